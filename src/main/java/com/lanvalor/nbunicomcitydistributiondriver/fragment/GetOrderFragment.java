/*
 * Shows the driver's home screen: a banner, today's figures and a paged list of open orders, while
 * tracking the driver's location. Every network call goes through one BaseRequestModelImpl with a
 * numeric type (0 banner, 1 today's figures, 2 order list, 3 location upload), and onSuccess and
 * onError branch on that type. Pull-to-refresh, load-more and EventBus refresh events all reload
 * the list, sharing the inherited page counter and the single mParams object, which is cleared and
 * refilled before each request. An AMap location client created with the view fills the address
 * line and, for qualifying drivers, posts the position; the refresh icon and its rotation
 * animation restart that client.
 */
package com.lanvalor.nbunicomcitydistributiondriver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.MainActivity;
import com.lanvalor.nbunicomcitydistributiondriver.Map.TrackSearchActivity;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.activity.NotificationMessageActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.WebViewActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.order.PushOederActivity;
import com.lanvalor.nbunicomcitydistributiondriver.adapter.BannerImageAdapter;
import com.lanvalor.nbunicomcitydistributiondriver.adapter.HomeOrderAdapter;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseFragment;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.BannerBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.EventBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.HomeOrderBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself as the BaseView when creating its presenter, so the results of its own requests
 * come back into onSuccess and onError here.
 */
public class GetOrderFragment extends BaseFragment implements BaseView {

    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;
    @BindView(R.id.banner)
    Banner homebanner;
    @BindView(R.id.lay_order_list)
    LinearLayout layOrderList;
    @BindView(R.id.lay_today_results)
    LinearLayout layTodayResults;
    @BindView(R.id.lay_today_order)
    LinearLayout layTodayOrder;
    @BindView(R.id.lay_today_time)
    LinearLayout layTodayTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.txt_today_time)
    TextView txtTodayTime;
    @BindView(R.id.txt_today_results)
    TextView txtTodayResults;
    @BindView(R.id.txt_today_order)
    TextView txtTodayOrder;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rb_top_view)
    RelativeLayout rbTopView;

    /**
     * Created anew in each onCreateView with this fragment as its view; all four request types go
     * through it.
     */
    private BaseRequestModelImpl mPresenter;
    /**
     * Built by refreshAnimation at the end of onCreateView and played when the refresh icon is
     * clicked.
     */
    private RotateAnimation mAnimation;
    /**
     * Today's figures as last received; they start at "0", and a later response that lacks a key
     * keeps the earlier value, which is then shown again.
     */
    String orderCount = "0";
    String allDistance = "0";
    String driverFee = "0";
    /**
     * Width in pixels, read in onCreateView; the banner height is derived from it.
     */
    private int screenWidth;
    /**
     * Banner records from the last banner response; the click listener indexes into it by banner
     * position, so it must stay in step with what the adapter shows.
     */
    private ArrayList<BannerBean.DataBean.RecordsBean> bannerImg = new ArrayList<>();
    ArrayList<String> bannerImgList = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Backing list handed to HomeOrderAdapter; it is cleared only when a page-1 response arrives
     * and appended to for later pages, and the row button reads from it by position.
     */
    private List<HomeOrderBean.DataBean.RecordsBean> homebeanlist = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in the fragment's life while unregistering only happens in
        // onDestroy, so the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The banner plays while the fragment is started and is stopped again in onStop.
        homebanner.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart; events keep arriving after onDestroyView until
        // this point, which is why the handler checks layNoData for null.
        EventBus.getDefault().unregister(this);
    }

    // 接收消息,处理消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBean eventBean) {
        // Only the order list is reloaded, from page 1; the banner and today's figures are left as
        // they are. Without a view there is nothing to reload.
        if (eventBean.isShuaxin() && layNoData != null) {
            // Logged out, the no-data view replaces the list and no request is sent.
            if (isLoginNotost()) {
                layNoData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                page = 1;
                // Same list parameters that initData and load-more build: the driver code,
                // isReceive 0, and page and size as strings.
                mParams.clear();
                mParams.put("pushDriverCode", Constant.getCode());
                mParams.put("isReceive", 0);
                mParams.put("pageNum", page + "");
                mParams.put("pageSize", pagesize + "");
                // Type 2 sends the response to the list branch of onSuccess, which clears
                // homebeanlist because page is 1.
                mPresenter.getRequest("CtmsDriverSideAPPLatestSourceList", BaseUrl.CtmsDriverSideAPPLatestSourceList, mParams, 2);
            } else {
                layNoData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The message area and its text both open the notification list, the refresh icon spins and
     * restarts location, and more04 opens track search expecting a result.
     */
    @OnClick({R.id.rl_layout, R.id.more04, R.id.tv_text, R.id.iv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_layout:
            case R.id.tv_text:
                startActivity(new Intent(getActivity(), NotificationMessageActivity.class));
                break;
            case R.id.iv_refresh:
                // Location is restarted here at once and again when the animation ends, about 2.4
                // s later.
                ivRefresh.startAnimation(mAnimation);
                if (mLocationClient != null) {
                    // The option is set again before stop and start so the new run uses the
                    // settings built in onCreateView.
                    mLocationClient.setLocationOption(mLocationOption);
                    mLocationClient.stopLocation();
                    mLocationClient.startLocation();
                }
                break;
            case R.id.more04:
                // 7788 is the request code that identifies this launch when a result comes back.
                startActivityForResult(new Intent(getActivity(), TrackSearchActivity.class), 7788);
                break;
        }
    }

    public GetOrderFragment() {

    }

    public static GetOrderFragment newInstance() {
        return new GetOrderFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mParams outlives view recreation: it is created only once and reused by every later
        // request.
        mContext = getActivity();
        if (mParams == null) {
            mParams = new HttpParams();
        }
        mView = LayoutInflater.from(mContext).inflate(R.layout.fragment_get_order, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // The width comes from the activity's default display, so the fragment must be attached
        // when its view is created.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // The returned mode picks the top strip: 0 gives it the colorWrite background, 1 the
        // colorBlue background, 2 hides it, and any other value leaves it as the layout set it.
        int statusBarMode = MainActivity.StatusBarLightMode(getActivity(), true, false);
        if (statusBarMode == 0) {
            rbTopView.setBackgroundColor(getActivity().getResources().getColor(R.color.colorWrite));
            rbTopView.setVisibility(View.VISIBLE);
        } else if (statusBarMode == 1) {
            rbTopView.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlue));
            rbTopView.setVisibility(View.VISIBLE);
        } else if (statusBarMode == 2) {
            rbTopView.setVisibility(View.GONE);
        }
        mPresenter = new BaseRequestModelImpl(mContext, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter holds homebeanlist itself, so changes to that list followed by
        // notifyDataSetChanged are what update the rows.
        homeOrderAdapter = new HomeOrderAdapter(getActivity(), homebeanlist);
        recyclerView.setAdapter(homeOrderAdapter);
        // Only the btn view inside a row reports clicks; the row's bean goes to PushOederActivity
        // under "orderbean".
        homeOrderAdapter.addChildClickViewIds(R.id.btn);
        homeOrderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.btn:
                        Intent intent = new Intent(getActivity(), PushOederActivity.class);
                        intent.putExtra("orderbean", homebeanlist.get(position));
                        startActivity(intent);
                        break;
                }
            }
        });
        // Runs after mPresenter and the adapter exist, since initData and the list response both
        // use them.
        initData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads banner, figures and page 1; the header is closed at once rather than
                // when the response arrives, and the list branch closes it again anyway.
                page = 1;
                initData();
                refreshLayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isLogin()) {
                    // page is raised before the request; if that page comes back empty the list
                    // branch lowers it again.
                    page++;
                    mParams.clear();
                    mParams.put("pushDriverCode", Constant.getCode());
                    mParams.put("isReceive", 0);
                    mParams.put("pageNum", page + "");
                    mParams.put("pageSize", pagesize + "");
                    mPresenter.getRequest("CtmsDriverSideAPPLatestSourceList", BaseUrl.CtmsDriverSideAPPLatestSourceList, mParams, 2);
                } else {
                    // Logged out, the footer is closed at once so it does not stay in its loading
                    // state.
                    refreshLayout.finishLoadMore(true);
                }
            }
        });
        // A fresh client each time the view is created, destroyed in onDestroyView; its option
        // asks for a fix every 1000 * 60 * 2 = 120000 ms with addresses, which the listener needs
        // before it shows or posts anything.
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位场景
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000 * 60 * 2);
        mLocationOption.setNeedAddress(true); // 设置是否返回地址信息
        mLocationOption.setMockEnable(true); // 设置是否允许模拟位置
        // Cache off so each start asks for a new fix rather than reusing a stored one.
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            // Stopping first makes startLocation begin a new run with the option just set, the
            // same pattern the refresh click and the animation end use.
            mLocationClient.stopLocation();
            //启动定位
            mLocationClient.startLocation();
        }
        // Built last; the refresh icon has no animation to play before this.
        refreshAnimation();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, which the null checks in initData,
        // onEventMainThread and the response branches guard against.
        unbinder.unbind();
        // Cancels OkGo requests whose tag is this fragment object.
        OkGo.getInstance().cancelTag(this);
        // The location client belongs to this view; a new view creates its own.
        mLocationClient.onDestroy();
    }

    /**
     * 隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//相当于生命周期方法中的 onResume
            // Each time the fragment is shown again the same mode-to-strip mapping as onCreateView
            // is applied; hiding it changes nothing.
            int statusBarMode = MainActivity.StatusBarLightMode(getActivity(), true, false);
            if (statusBarMode == 0) {
                rbTopView.setBackgroundColor(getActivity().getResources().getColor(R.color.colorWrite));
                rbTopView.setVisibility(View.VISIBLE);
            } else if (statusBarMode == 1) {
                rbTopView.setBackgroundColor(getActivity().getResources().getColor(R.color.colorBlue));
                rbTopView.setVisibility(View.VISIBLE);
            } else if (statusBarMode == 2) {
                rbTopView.setVisibility(View.GONE);
            }
        }
    }

    private void initData() {
        // Returns when no view is bound, since the visibility switches below need those views.
        if (refreshLayout == null || recyclerView == null || layNoData == null) {
            return;
        }
        // Loading ends with the list response when logged in, or with the banner response when
        // logged out; the figures request never ends it.
        loadinghandler.sendEmptyMessage(0);
        layNoData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        mParams.clear();
        mParams.put("type", "driver");
        // An empty branch code is replaced by partyGroupCode and stored back, so later calls see
        // the stored value.
        if (TextUtils.isEmpty(Constant.getBranchCode())) {
            Constant.setBranchCode(Constant.partyGroupCode);
        }
        mParams.put("branchCode", Constant.getBranchCode());
        // The banner is requested whether or not the driver is logged in.
        mPresenter.getRequest("Banner", BaseUrl.Banner, mParams, 0);
        if (isLoginNotost()) {
            // Cleared before each request so keys from the previous one are not sent; TodayWork is
            // sent with no parameters.
            mParams.clear();
            mPresenter.getRequest("TodayWork", BaseUrl.TodayWork, mParams, 1);
            mParams.clear();
            mParams.put("pushDriverCode", Constant.getCode());
            mParams.put("isReceive", 0);
            mParams.put("pageNum", page + "");
            mParams.put("pageSize", pagesize + "");
            mPresenter.getRequest("CtmsDriverSideAPPLatestSourceList", BaseUrl.CtmsDriverSideAPPLatestSourceList, mParams, 2);
        } else {
            layNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart(int type) {

    }

    @Override
    public void onSuccess(String result, int type) {
        // type is the last argument given to getRequest or postRequestNoTost; type 3, the location
        // upload, has no case, so its result is ignored here.
        switch (type) {
            case 0:
                BannerBean bannerBean = JsonUtils.GsonToBean(result, BannerBean.class);
                // A null data leaves the previous banner as it was.
                if (bannerBean.getData() != null) {
                    bannerImg.clear();
                    bannerImgList.clear();
                    bannerImg.addAll(bannerBean.getData().getRecords());
                    for (int i = 0; i < bannerImg.size(); i++) {
                        bannerImgList.add(bannerImg.get(i).getImg());
                    }
                    // Skipped when the banner view is gone. Logged out, the banner is the only
                    // request, so it ends the loading state; logged in, the list response does
                    // that.
                    if (homebanner != null) {
                        if (!isLoginNotost())
                            loadinghandler.sendEmptyMessage(1);
                        // Height keeps a 155:375 ratio to the width, e.g. 1080 px wide gives 1080
                        // * 155 / 375 = 446 px after integer division.
                        homebanner.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth * 155 / 375));
                        // With no records one record with a fixed img value is added so the banner
                        // is never empty; it has no url, so clicking it does nothing.
                        if (bannerImg.size() == 0) {
                            BannerBean.DataBean.RecordsBean record = new BannerBean.DataBean.RecordsBean();
                            record.setImg("2131492872");
                            bannerImg.add(record);
                        }
                        homebanner.setAdapter(new BannerImageAdapter(bannerImg));
                        homebanner.setIndicator(new CircleIndicator(getActivity()));
                        //Banner点击事件
                        homebanner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(Object data, int position) {
                                // Only records with a url open a page; WebViewActivity gets the
                                // url, flag 4 and the record's title.
                                if (!TextUtils.isEmpty(bannerImg.get(position).getUrl())) {
                                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                    intent.putExtra("url", bannerImg.get(position).getUrl());
                                    intent.putExtra("flag", 4);
                                    intent.putExtra("title", bannerImg.get(position).getTitle());
                                    startActivity(intent);
                                }
                            }
                        });
                        // Started here as well as in onStart, because the adapter is only set once
                        // this response arrives.
                        homebanner.start();
                    }
                } else if (!isLoginNotost()) {
                    loadinghandler.sendEmptyMessage(1);
                }
                break;

            case 1:
                // The response can arrive after the view is unbound; then nothing is updated.
                if (txtTodayResults == null || txtTodayOrder == null || txtTodayTime == null) {
                    return;
                }
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.has("data")) {
                        JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                        // Each value is replaced only when its key is present and each TextView
                        // only when the value is non-empty; allDistance goes to txtTodayTime and
                        // driverFee to txtTodayResults.
                        if (dataJsonObject.has("allDistance")) {
                            allDistance = dataJsonObject.getString("allDistance");
                        }
                        if (dataJsonObject.has("driverFee")) {
                            driverFee = dataJsonObject.getString("driverFee");
                        }
                        if (dataJsonObject.has("orderCount")) {
                            orderCount = dataJsonObject.getString("orderCount");
                        }
                        if (!TextUtils.isEmpty(allDistance)) {
                            txtTodayTime.setText(allDistance);
                        }
                        if (!TextUtils.isEmpty(driverFee)) {
                            txtTodayResults.setText(driverFee);
                        }
                        if (!TextUtils.isEmpty(orderCount)) {
                            txtTodayOrder.setText(orderCount);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON leaves the figures as they were.
                    e.printStackTrace();
                }
                break;
            case 2:
                if (refreshLayout == null || recyclerView == null || layNoData == null) {
                    return;
                }
                // Closes the loading state and both the refresh header and the load-more footer,
                // whichever started this request.
                loadinghandler.sendEmptyMessage(1);
                // A page-1 response replaces the list; later pages append to it.
                if (page == 1) {
                    homebeanlist.clear();
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                HomeOrderBean homeOrderBean = JsonUtils.GsonToBean(result, HomeOrderBean.class);
                if (homeOrderBean.getData().getRecords() != null && homeOrderBean.getData().getRecords().size() > 0) {
                    homebeanlist.addAll(homeOrderBean.getData().getRecords());
                } else {
                    // An empty later page undoes load-more's increment, so the next load-more asks
                    // for the same page again: page 3 empty sets page back to 2 and the next load
                    // asks for 3. An empty page 1 only leaves the list empty.
                    if (page != 1) {
                        page--;
                        ToastShowShort("没有更多数据了");
                    }
                }
                // The no-data view is chosen from the whole accumulated list, not only this page.
                if (homebeanlist.size() > 0) {
                    layNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    layNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                homeOrderAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with homebanner.start in onStart.
        homebanner.stop();
    }

    @Override
    public void onError(StatusValues statusValues, int type) {
        switch (type) {
            // Mirrors the success branch: only when logged out does the banner end the loading
            // state.
            case 0:
                if (!isLoginNotost())
                    loadinghandler.sendEmptyMessage(1);
                break;
            // A failed list request ends the loading state; failures of types 1 and 3 change
            // nothing.
            case 2:
                if (refreshLayout == null || recyclerView == null || layNoData == null) {
                    return;
                }
                loadinghandler.sendEmptyMessage(1);
                break;
        }

    }

    HomeOrderAdapter homeOrderAdapter;

    /**
     * Turns message 0 into loading(true) and 1 into loading(false); other values are ignored.
     * Created with no Looper argument, it is bound to the looper of the thread that creates the
     * fragment.
     */
    Handler loadinghandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    loading(true);
                    break;
                case 1:
                    loading(false);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Created in onCreateView and destroyed in onDestroyView; the click and animation-end paths
     * check it for null.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Error code 0 marks a successful fix; failed fixes and fixes without an address leave
            // the screen and the server untouched.
            if (null != amapLocation && amapLocation.getErrorCode() == 0) {
                //解析定位结果
                if (!TextUtils.isEmpty(amapLocation.getAddress())) {
                    tvAddress.setText(amapLocation.getAddress());
                    // getTime is in milliseconds since the epoch and is shown in 24-hour form.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //24小时制
                    Date date = new Date(amapLocation.getTime());
                    tvTime.setText(format.format(date));
                    // Stored as "longitude,latitude", longitude first.
                    Constant.setCurrLonLat(amapLocation.getLongitude() + "," + amapLocation.getLatitude());
                    // The position is posted only for a logged-in driver whose type is not "1" and
                    // whose CAuthStatus is 3; mParams is cleared first so list keys are not sent
                    // along.
                    if (isLoginNotost()) {
                        if (!Constant.getDriverType().equals("1")) {
                            if (Constant.getCAuthStatus() == 3) {
                                mParams.clear();
                                mParams.put("latitude", amapLocation.getLatitude());
                                mParams.put("longitude", amapLocation.getLongitude());
                                mPresenter.postRequestNoTost("CtmsDriverSaveLocation", BaseUrl.CtmsDriverSaveLocation, mParams, 3);
                            }
                        }
                    }
                }
            }
        }

    };
    /**
     * Built in onCreateView and set on the client again on every refresh click.
     */
    public AMapLocationClientOption mLocationOption = null;

    private void refreshAnimation() {
        // One full turn around the icon's centre.
        mAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // A repeat count of 2 means three turns in all, 3 × 800 ms = 2400 ms.
        mAnimation.setRepeatCount(2);//动画的重复次数
        mAnimation.setDuration(800);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the spin ends, location is restarted once more.
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                    mLocationClient.startLocation();
                }
            }
        });
    }
}
