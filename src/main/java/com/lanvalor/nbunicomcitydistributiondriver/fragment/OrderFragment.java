/*
 * Shows the driver's orders one page at a time. getList sends driverUserCode, pageNum and
 * pageSize. A type 0 reply replaces the list on page 1 or appends to it on later pages, then
 * switches between the list and the no-data view. page is shared state: a refresh, an EventBus
 * event, result 7654 or a successful delete reset it to 1 through initData; load more raises it;
 * an empty later page or a failed list request lowers it. One mParams instance serves both request
 * types, so it is cleared before each request.
 */
package com.lanvalor.nbunicomcitydistributiondriver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.MainActivity;
import com.lanvalor.nbunicomcitydistributiondriver.Map.RestRouteShowActivity;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.View.MyDialog;
import com.lanvalor.nbunicomcitydistributiondriver.activity.order.OrderDetailActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.order.OrderEvaluationActivity;
import com.lanvalor.nbunicomcitydistributiondriver.adapter.MyOrderListAdapter;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseFragment;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.EventBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.OrderListBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab "订单": the driver's own orders, paged, with pull to refresh and load more. A row opens its
 * OrderDetailActivity; the row buttons rate, delete (cancel the acceptance) or navigate. Request
 * types: 0 order list, 1 delete.
 */
public class OrderFragment extends BaseFragment implements BaseView {

    /**
     * Looked up with findViewById in onCreateView rather than bound by ButterKnife.
     */
    RelativeLayout rbTopView;
    LinearLayout layNoData;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private BaseRequestModelImpl mPresenter;
    private MyOrderListAdapter adapter;
    // The adapter holds this list, so it is changed in place.
    private List<OrderListBean.DataBean.RecordsBean> list = new ArrayList<>();
    /**
     * Kept in a field so the confirm lambda can dismiss it; each delete tap builds a new dialog.
     */
    MyDialog myDialog;

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground; EventBus rejects a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The only unregister, so the fragment keeps receiving events while stopped or hidden
        // until it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBean eventBean) {
        // Posted after an accept, a signing, a pickup or a logout: the list restarts at page 1.
        if (eventBean.isMyshuaxin()) {
            page = 1;
            initData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // Created only once and then reused, because the view can be rebuilt while this instance
        // lives on.
        if (mParams == null) {
            mParams = new HttpParams();
        }
        mView = LayoutInflater.from(mContext).inflate(R.layout.fragment_order, container, false);
        rbTopView = mView.findViewById(R.id.rb_top_view);
        layNoData = mView.findViewById(R.id.lay_no_data);
        recyclerView = mView.findViewById(R.id.recyclerView);
        refreshLayout = mView.findViewById(R.id.refreshLayout);
        // Runs before the presenter and adapter exist, which is fine because it touches only
        // rbTopView.
        setTopView();
        mPresenter = new BaseRequestModelImpl(mContext, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyOrderListAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("Code", list.get(position).getCode());
            // OrderDetailActivity answers 7654 after a cancel or a change made by its children.
            startActivityForResult(intent, 7788);
        });
        // MyOrderListAdapter does not register its buttons itself.
        adapter.addChildClickViewIds(R.id.tv_evaluate, R.id.tv_delete, R.id.tv_daohang);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Read before branching so the delete lambda captures this row's code, not a position
            // that may shift after a reload.
            String code = list.get(position).getCode();
            if (view.getId() == R.id.tv_evaluate) {
                Intent intent = new Intent(getActivity(), OrderEvaluationActivity.class);
                intent.putExtra("ordercode", code);
                startActivityForResult(intent, 7788);
            } else if (view.getId() == R.id.tv_delete) {
                // The request goes out from the dialog's confirm callback, not from the tap on the
                // button itself.
                myDialog = new MyDialog(getActivity(), R.style.CustomDialog, "操作提醒", "确定删除此订单吗?", v -> {
                    myDialog.dismiss();
                    loading(true);
                    // Cleared first because mParams may still hold the list request's pageNum and
                    // pageSize.
                    mParams.clear();
                    mParams.put("orderRelationCode", code);
                    mParams.put("driverUserCode", Constant.getCode());
                    // Type 1 comes back in onSuccess, which shows the reply's msg and reloads from
                    // page 1.
                    mPresenter.PutRequest("CtmsDriverSideAPPCancelReceiveOrder", BaseUrl.CtmsDriverSideAPPCancelReceiveOrder, mParams, 1);
                });
                myDialog.show();
            } else if (view.getId() == R.id.tv_daohang) {
                // flag 2 routes through every point of this relation.
                Intent intent = new Intent(getActivity(), RestRouteShowActivity.class);
                intent.putExtra("orderRelationCode", code);
                intent.putExtra("flag", 2);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(refresh -> {
            page = 1;
            initData();
        });
        refreshLayout.setOnLoadMoreListener(refresh -> {
            // page goes up before the request; an empty later page lowers it again.
            if (isLogin()) {
                page++;
                getList();
            } else {
                // When logged out, the footer is finished at once so it does not keep spinning,
                // and page is left unchanged.
                refresh.finishLoadMore(true);
            }
        });
        // First load; rows appear only when the type 0 reply arrives.
        initData();
        return mView;
    }

    // Showing a hidden tab does not call onResume, so the status-bar band is set up again.
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setTopView();
        }
    }

    // 0 gives a white band, 1 a blue one, 2 hides it (see GetOrderFragment).
    private void setTopView() {
        int statusBarMode = MainActivity.StatusBarLightMode(getActivity(), true, false);
        if (statusBarMode == 0) {
            rbTopView.setBackgroundColor(getResources().getColor(R.color.colorWrite));
            rbTopView.setVisibility(View.VISIBLE);
        } else if (statusBarMode == 1) {
            rbTopView.setBackgroundColor(getResources().getColor(R.color.colorBlue));
            rbTopView.setVisibility(View.VISIBLE);
        } else if (statusBarMode == 2) {
            rbTopView.setVisibility(View.GONE);
        }
    }

    // Logged out, the list is emptied and the no-data view shown; nothing is requested.
    private void initData() {
        // Returns before the views exist, because adapter, refreshLayout and layNoData would still
        // be null.
        if (recyclerView == null) {
            return;
        }
        if (isLoginNotost()) {
            // The loading indicator is hidden again in onSuccess or onError.
            loading(true);
            getList();
        } else {
            list.clear();
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh(true);
            layNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void getList() {
        mParams.clear();
        mParams.put("driverUserCode", Constant.getCode());
        mParams.put("pageNum", page + "");
        mParams.put("pageSize", pagesize + "");
        mPresenter.getRequest("CtmsDriverSideAPPMyOrderList", BaseUrl.CtmsDriverSideAPPMyOrderList, mParams, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other codes, such as a child closed without setting a result, leave the list as it is.
        if (requestCode == 7788 && resultCode == 7654) {
            page = 1;
            initData();
        }
    }

    @Override
    public void onStart(int type) {
    }

    @Override
    public void onSuccess(String result, int type) {
        loading(false);
        switch (type) {
            case 0:
                // Both are finished because one reply may answer either a refresh or a load more.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                // Cleared only when the reply arrives, so the old rows stay visible while a
                // refresh is pending.
                if (page == 1) {
                    list.clear();
                }
                OrderListBean bean = JsonUtils.GsonToBean(result, OrderListBean.class);
                // Example: on page 3, an empty records list moves page back to 2 and shows the
                // toast. On page 1, an empty reply leaves list empty, and the no-data view is
                // shown below.
                if (bean.getData() != null && bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                    list.addAll(bean.getData().getRecords());
                } else if (page != 1) {
                    // Undoes the load-more page++, so the next pull asks for the same page again.
                    page--;
                    ToastShowShort("没有更多数据了");
                }
                layNoData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                recyclerView.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                break;
            case 1:
                // After the reply's msg is shown, the list reloads from page 1 so the removed
                // order disappears.
                ToastShowShort(JsonUtils.GsonToBean(result, StatusValues.class).getMsg());
                page = 1;
                initData();
                break;
        }
    }

    @Override
    public void onError(StatusValues statusValues, int type) {
        // The presenter has already shown the error message.
        loading(false);
        // Only the list request touches the refresh layout and page; a failed delete leaves the
        // list untouched.
        if (type == 0) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            // page > 1 means a load more failed after its page++. Page 1 is left alone, so page
            // never drops to 0.
            if (page > 1) {
                page--;
            }
        }
    }
}
