/*
 * Shows a paged list of price structures, fetched from BaseUrl.CtmsPriceStructureList, in a
 * RecyclerView inside a SmartRefreshLayout. Pull-to-refresh resets page to 1 and load-more
 * increases it. getData sends the current page and pagesize, and onSuccess replaces the list on
 * page 1 or appends to it on later pages. dataList is the one list the adapter was built with, so
 * it is changed in place and the adapter is then told to redraw. When no rows are held at all, the
 * no-data layout replaces the list.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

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
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.adapter.UserPriceSystemAdapter;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.PeiceSystemBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UserPriceSystemActivity extends BaseActivity implements BaseView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;

    UserPriceSystemAdapter userPriceSystemAdapter;
    /**
     * The adapter holds this list from inintview on; assigning a new list here would leave the
     * adapter showing the old one.
     */
    private List<PeiceSystemBean.DataBean> dataList = new ArrayList<>();
    private BaseRequestModelImpl mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_price_system);
        ButterKnife.bind(this);

        mPresenter = new BaseRequestModelImpl(mContext, this);
        setTitle("价格体系");
        inintview();
    }

    private void inintview() {
        userPriceSystemAdapter = new UserPriceSystemAdapter(this, dataList);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(userPriceSystemAdapter);

        // The first page is requested as soon as the adapter is attached, before the refresh
        // listeners exist.
        getData();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
                // The refresh indicator is closed right away, not when the response arrives;
                // onSuccess calls finishRefresh again.
                refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page; the response is appended to the rows already shown, and an
                // error steps it back.
                page++;
                getData();
                refreshLayout.finishLoadMore(true);
            }
        });
    }

    private void getData() {
        mParams.clear();
        // Values are sent as strings: with page 3 and pagesize 10 the request carries pageNum "3"
        // and pageSize "10".
        mParams.put("pageNum", page + "");
        mParams.put("pageSize", pagesize + "");
        mPresenter.getRequest("CtmsPriceStructureList", BaseUrl.CtmsPriceStructureList, mParams, 0);
    }

    @Override
    public void onStart(int what) {
        loading(true);
    }

    @Override
    public void onSuccess(String result, int what) {
        loading(false);
        // Page 1 means a first load or a refresh, so old rows are dropped; later pages keep them
        // and add to them.
        if (page == 1) {
            dataList.clear();
        }
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        PeiceSystemBean peiceSystemBean = JsonUtils.GsonToBean(result, PeiceSystemBean.class);
        // A null or empty data list adds nothing, so on a later page the rows already shown stay
        // as they were.
        if (peiceSystemBean.getData() != null && peiceSystemBean.getData().size() > 0) {
            dataList.addAll(peiceSystemBean.getData());
        }

        // Visibility follows the total number of rows held, not this response alone: an empty page
        // 3 after 20 rows still shows the list.
        if (dataList.size() > 0) {
            layNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            layNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // One full redraw covers every case: rows cleared, rows appended, or both.
        userPriceSystemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(StatusValues statusValues, int what) {
        // The refresh indicators are not touched here, because the listeners already closed them
        // when the request was made.
        loading(false);
        // A failed later page is asked for again by the next load-more.
        if (page != 1) {
            page--;
        }
    }
}
