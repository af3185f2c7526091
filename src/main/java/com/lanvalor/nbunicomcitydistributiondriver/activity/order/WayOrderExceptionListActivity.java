/*
 * Loads the exception records of one detail and lists them. getData sends the "code" extra as
 * detailCode; onSuccess replaces the whole shared list with the returned "data" array and toggles
 * between the list and the no-data view. Pull to refresh repeats the same request, and onError
 * only ends the loading and refresh states.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The exceptions reported on one detail ("code"), from CtmsOrderExceptionList; pull to reload.
 */
public class WayOrderExceptionListActivity extends BaseActivity implements BaseView {

    private BaseRequestModelImpl mPresenter;
    /**
     * The adapter is built on this same list object, so it is changed in place and the adapter is
     * then told to redraw.
     */
    private List<JSONObject> list = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    private RecyclerView recyclerView;
    private LinearLayout layNoData;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_listview);
        setTitle("异常列表");
        mPresenter = new BaseRequestModelImpl(mContext, this);
        recyclerView = findViewById(R.id.recyclerView);
        layNoData = findViewById(R.id.lay_no_data);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_order_record, list) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // optString returns an empty string for a missing key, so an incomplete record
                // shows blank text instead of failing.
                helper.setText(R.id.txt_title, item.optString("exceptionTypeName"));
                helper.setText(R.id.txt_content, item.optString("remark"));
                helper.setText(R.id.txt_time, item.optString("gmtCreated"));
            }
        };
        recyclerView.setAdapter(adapter);
        // The list is not paged.
        refreshLayout.setEnableLoadMore(false);
        // A refresh sends the same single request again; there is no page number to reset.
        refreshLayout.setOnRefreshListener(refresh -> getData());
        // The loading view is shown only for the first load; pulls rely on the refresh header.
        loading(true);
        getData();
    }

    private void getData() {
        mParams.clear();
        mParams.put("detailCode", getIntent().getStringExtra("code"));
        // Type 0 is ignored by both callbacks, which handle every answer the same way.
        mPresenter.getRequest("CtmsOrderExceptionList", BaseUrl.CtmsOrderExceptionList, mParams, 0);
    }

    @Override
    public void onStart(int type) {
    }

    @Override
    public void onSuccess(String result, int type) {
        loading(false);
        refreshLayout.finishRefresh(true);
        // Cleared before parsing, so a body that fails to parse ends with an empty list and the
        // no-data view.
        list.clear();
        try {
            // optJSONArray gives null when "data" is missing or not an array; the loop's null
            // check then adds nothing.
            JSONArray array = new JSONObject(result).optJSONArray("data");
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        layNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(StatusValues values, int type) {
        // The current list is kept unchanged; only the spinner and the refresh header are ended.
        loading(false);
        refreshLayout.finishRefresh(false);
    }
}
