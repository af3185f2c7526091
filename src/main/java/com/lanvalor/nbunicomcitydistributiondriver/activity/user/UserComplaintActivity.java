/*
 * Lists the driver's complaints in pages, with pull-to-refresh and load-more. getData builds the
 * query from the shared page counters and the optional order code. onSuccess either replaces or
 * extends dataList, which the adapter reads directly, and switches between the list and the empty
 * view. A refresh resets page to 1 and a load-more advances it. An empty later page steps page
 * back, so the next load-more asks for the same page again. Errors only close the loading dialog
 * and the refresh indicators.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * My complaints, paged from CtmsOrderComplaintList. Opened from the personal tab (all of them) or
 * from an order detail with "ordercode" (only that order's).
 */
public class UserComplaintActivity extends BaseActivity implements BaseView {

    private RecyclerView recyclerView;
    private LinearLayout layNoData;
    private SmartRefreshLayout refreshLayout;
    /** The adapter holds this same list, so it is only cleared or appended to. */
    private List<JSONObject> dataList = new ArrayList<>();
    private ComplaintAdapter adapter;
    private BaseRequestModelImpl mPresenter;
    /**
     * This is null or empty when the screen opens without "ordercode"; in that case no orderCode
     * filter is sent.
     */
    private String orderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_listview);
        setTitle("我的投诉");
        mPresenter = new BaseRequestModelImpl(mContext, this);
        orderCode = getIntent().getStringExtra("ordercode");
        recyclerView = findViewById(R.id.recyclerView);
        layNoData = findViewById(R.id.lay_no_data);
        refreshLayout = findViewById(R.id.refreshLayout);
        // The adapter is built on dataList itself, so later changes need only
        // notifyDataSetChanged.
        adapter = new ComplaintAdapter(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The first load runs before the listeners are set and uses page and pagesize as
        // BaseActivity holds them.
        getData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // This reset makes onSuccess clear dataList before adding the new first page.
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // onSuccess steps page back if this page comes back empty.
                page += 1;
                getData();
            }
        });
    }

    private void getData() {
        loading(true);
        // It is cleared first because every request of this activity shares mParams.
        mParams.clear();
        // For example, with ordercode "A1", page 2 and a pagesize of 10, the query holds
        // driverCode, orderCode=A1, pageNum=2 and pageSize=10.
        mParams.put("driverCode", Constant.getCode());
        if (!TextUtils.isEmpty(orderCode)) {
            mParams.put("orderCode", orderCode);
        }
        mParams.put("pageNum", "" + page);
        mParams.put("pageSize", "" + pagesize);
        mPresenter.getRequest("CtmsOrderComplaintList", BaseUrl.CtmsOrderComplaintList, mParams, 0);
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSuccess(String result, int what) {
        loading(false);
        // Both indicators are finished whichever gesture started the request.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        // Page 1 replaces the list and later pages append to it.
        if (page == 1) {
            dataList.clear();
        }
        try {
            // The reply must hold data.records; otherwise the exception is logged, and on page 1
            // the already-cleared list makes the empty view show.
            JSONArray records = new JSONObject(result).getJSONObject("data").getJSONArray("records");
            for (int i = 0; i < records.length(); i++) {
                dataList.add(records.getJSONObject(i));
            }
            // For example, on page 3 an empty records array sets page back to 2, so the next
            // load-more asks for page 3 again.
            if (records.length() == 0 && page != 1) {
                page--;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Visibility follows the accumulated list, not just this page.
        layNoData.setVisibility(dataList.size() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(dataList.size() > 0 ? View.VISIBLE : View.GONE);
        // A full rebind is used because page 1 may have removed rows as well as added them.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(StatusValues statusValues, int what) {
        // dataList and the views stay as they were after a failed request.
        loading(false);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    /**
     * One complaint: order code, text, time and status ("0" pending, "1" handled).
     */
    static class ComplaintAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        /**
         * Binds each JSONObject in the given list to an item_user_complaint row.
         */
        ComplaintAdapter(List<JSONObject> data) {
            super(R.layout.item_user_complaint, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            // optString gives an empty string for a missing key, so an absent field binds as blank
            // text instead of throwing.
            helper.setText(R.id.txt_order_code, "订单号：" + item.optString("orderCode"));
            helper.setText(R.id.txt_content, item.optString("complaintContent"));
            helper.setText(R.id.txt_time, item.optString("gmtCreated"));
            // Any status other than "1", such as "2" or a missing one, shows as 待处理.
            helper.setText(R.id.txt_status, "1".equals(item.optString("status")) ? "已处理" : "待处理");
        }
    }
}
