/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more.
 * inintview attaches the adapter to dataList and requests the first page, and both listeners
 * change the inherited page counter before calling getData. onSuccess parses the whole reply into
 * UserWithdrawalRecordBean through JsonUtils, clears dataList on page 1, appends the records, and
 * steps page back when a later page is empty. onError steps page back in the same way, so page
 * stays on the last page that actually loaded.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.adapter.UserWithdrawalRecordAdapter;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.lanvalor.nbunicomcitydistributiondriver.bean.UserWithdrawalRecordBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UserWithdrawalRecordActivity extends BaseActivity implements BaseView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the nested record type. It is shared with the adapter by reference, so it is changed
     * in place.
     */
    private List<UserWithdrawalRecordBean.DataBean.RecordsBean> dataList = new ArrayList<>();
    private BaseRequestModelImpl mPresenter;
    UserWithdrawalRecordAdapter userWithdrawalRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_listview);
        ButterKnife.bind(this);
        setTitle("提现记录");
        mPresenter = new BaseRequestModelImpl(mContext, this);
        // Runs after mPresenter is set, because it issues the first request.
        inintview();
    }

    private void inintview() {
        userWithdrawalRecordAdapter = new UserWithdrawalRecordAdapter(this, dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(userWithdrawalRecordAdapter);
        getData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh goes back to page 1, so onSuccess clears the list before appending.
                page = 1;
                getData();
                // Closed as soon as the request is sent; onSuccess closes it again when the reply
                // arrives.
                refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The next page is appended. onSuccess steps page back if that page comes back
                // empty, and onError if it fails.
                page += 1;
                getData();
                refreshLayout.finishLoadMore(true);
            }
        });
    }

    private void getData() {
        loading(true);
        // The inherited map is reused across requests, so earlier keys are cleared first.
        mParams.clear();
        mParams.put("pageNum", "" + page);
        mParams.put("pageSize", "" + pagesize);
        // Only the two paging parameters are sent with this request.
        mPresenter.getRequest("CtmsTransferApply", BaseUrl.CtmsTransferApply, mParams, 0);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        loading(false);
        // Page 1 replaces the shown rows; later pages are appended to them.
        if (page == 1) {
            dataList.clear();
        }
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        List<UserWithdrawalRecordBean.DataBean.RecordsBean> temparr;
        UserWithdrawalRecordBean userWithdrawalRecordBean = JsonUtils.GsonToBean(result, UserWithdrawalRecordBean.class);
        // Records are read from data.records of the parsed reply.
        temparr = userWithdrawalRecordBean.getData().getRecords();
        if (temparr != null && temparr.size() > 0) {
            dataList.addAll(temparr);
        } else {
            // E.g. on page 3 with an empty reply, page drops to 2, so the next load-more asks for
            // page 3 again. Page never drops below 1.
            if (page != 1) {
                page--;
            }
        }

        // The empty view appears only when nothing at all has been accumulated.
        if (dataList.size() > 0) {
            layNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            layNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        userWithdrawalRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(StatusValues result, int requestCode) {
        // Only the indicator is hidden; dataList and the view visibility stay unchanged.
        loading(false);
        // A failed later page is asked for again by the next load-more.
        if (page != 1) {
            page--;
        }
    }

    @Override
    public void onStart(int requestCode) {

    }
}
