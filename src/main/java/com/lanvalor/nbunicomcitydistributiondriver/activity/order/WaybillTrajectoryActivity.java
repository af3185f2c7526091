/*
 * Pages through the track nodes of one detail. page and pagesize are inherited fields: refresh
 * resets page to 1, and load more raises it before getData sends detailCode, pageNum and pageSize.
 * onSuccess replaces the list on page 1 and appends otherwise, then steps page back when a later
 * page comes back empty. onError steps page back for any page above 1, so the next load more asks
 * for the same page again.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
 * The track nodes of one detail ("code"), paged from CtmsOrderDetailTrackList, with pull to
 * refresh and load more.
 */
public class WaybillTrajectoryActivity extends BaseActivity implements BaseView {

    /**
     * Package-private so Butter Knife's generated binding can assign them, the way the other
     * _ViewBinding classes assign their targets.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BaseRequestModelImpl mPresenter;
    private List<JSONObject> list = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_listview);
        // Must follow setContentView and come before recyclerView is used below, or the fields are
        // still null.
        ButterKnife.bind(this);
        setTitle("轨迹节点");
        mPresenter = new BaseRequestModelImpl(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_order_record, list) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // Track nodes have no title, so the title view of the shared item layout is
                // hidden.
                helper.setGone(R.id.txt_title, true);
                helper.setText(R.id.txt_content, item.optString("content"));
                helper.setText(R.id.txt_time, item.optString("gmtCreated"));
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refresh -> {
            // Resetting to 1 makes onSuccess clear the list instead of appending.
            page = 1;
            getData();
        });
        // page goes up before the request; an empty later page lowers it again.
        refreshLayout.setOnLoadMoreListener(refresh -> {
            page++;
            getData();
        });
        loading(true);
        getData();
    }

    private void getData() {
        mParams.clear();
        mParams.put("detailCode", getIntent().getStringExtra("code"));
        // Sent as strings because the shared parameter map holds string values.
        mParams.put("pageNum", page + "");
        mParams.put("pageSize", pagesize + "");
        mPresenter.getRequest("CtmsOrderDetailTrackList", BaseUrl.CtmsOrderDetailTrackList, mParams, 0);
    }

    @Override
    public void onStart(int type) {
    }

    @Override
    public void onSuccess(String result, int type) {
        loading(false);
        // Both are ended on every answer, since either a refresh or a load more may have started
        // the request.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        // For example, page 2 appends its records after those of page 1; only page 1 starts from
        // an empty list.
        if (page == 1) {
            list.clear();
        }
        JSONArray records = null;
        try {
            // A missing "data" object throws, so records stays null and the answer counts as an
            // empty page.
            records = new JSONObject(result).getJSONObject("data").optJSONArray("records");
            for (int i = 0; records != null && i < records.length(); i++) {
                list.add(records.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, a load more to page 3 that returns no records sets page back to 2, so the
        // next load more asks for page 3 again.
        if ((records == null || records.length() == 0) && page != 1) {
            page--;
            ToastShowShort("没有更多数据了");
        }
        layNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(StatusValues values, int type) {
        loading(false);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // Page 1 is never lowered; a failed load more returns to the last page that loaded.
        if (page > 1) {
            page--;
        }
    }
}
