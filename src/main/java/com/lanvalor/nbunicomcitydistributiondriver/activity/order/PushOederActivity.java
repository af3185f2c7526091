/*
 * Shows a pushed delivery order to a driver, draws its driving route on an AMap map, and lets the
 * driver accept or ignore it. The order comes from an intent extra and, when flag is 1 or a push
 * event arrives, is fetched again by its code; every path fills the same text views and start,
 * waypoint and end lists. mPresenter sends the accept, fetch and ignore requests and reports back
 * through onSuccess and onError with request type 0, 1 or 2. A route is calculated in
 * onInitNaviSuccess for flag 0 or after a fetch succeeds, and AMapNavi calls
 * onCalculateRouteSuccess, which draws the first route. Results are posted as EventBean refresh
 * flags over EventBus.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Utils;
import com.lanvalor.nbunicomcitydistributiondriver.View.AddressDialog;
import com.lanvalor.nbunicomcitydistributiondriver.View.MyDialog;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.EventBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.HomeOrderBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.HomeOrderDetailBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.PushEventBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.autonavi.tbt.TrafficFacilityInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BaseView to receive request results and AMapNaviListener to receive navigation
 * callbacks; only a few of the listener methods carry logic.
 */
public class PushOederActivity extends BaseActivity implements BaseView, AMapNaviListener {

    @BindView(R.id.navi_view)
    MapView naviView;
    @BindView(R.id.colors)
    ImageView colors;
    /**
     * Sends the HTTP requests; its last argument is the request type that comes back to onSuccess
     * or onError, so 0, 1 and 2 must stay in step with the switch statements there.
     */
    private BaseRequestModelImpl mPresenter;
    /**
     * Also decides in onInitNaviSuccess whether the route is calculated at once (0) or only after
     * the fetch returns (1).
     */
    private int flag; //0：使用传入的订单数据；1：重新请求订单数据
    @BindView(R.id.txt_qiangdan)
    TextView txtQiangdan;
    @BindView(R.id.txt_hulue)
    TextView txtHulue;
    @BindView(R.id.txt_peice)
    TextView txtPeice;
    @BindView(R.id.txt_all_distance)
    TextView txtAllDistance;
    @BindView(R.id.txt_start_address)
    TextView txtStartAddress;
    @BindView(R.id.txt_end_address)
    TextView txtEndAddress;
    @BindView(R.id.txt_start_address2)
    TextView txtStartAddress2;
    @BindView(R.id.txt_end_address2)
    TextView txtEndAddress2;
    @BindView(R.id.txt_push_go_map)
    TextView txtPushGoMap;
    @BindView(R.id.txt_push_go_check)
    TextView txtPushGoCheck;
    @BindView(R.id.txt_push_go_detail)
    TextView txtPushGoDetail;
    @BindView(R.id.txt_push_time)
    TextView txtPushTime;
    @BindView(R.id.txt_push_pay)
    TextView txtPushPay;
    @BindView(R.id.txt_push_cartype)
    TextView txtPushCartype;
    @BindView(R.id.txt_push_remak)
    TextView txtPushRemak;
    @BindView(R.id.lay_map)
    LinearLayout layMap;
    @BindView(R.id.lay_detail)
    LinearLayout layDetail;
    /**
     * Replaced by a parsed push payload in onEventMainThread and by the fetched data in onSuccess
     * case 1, so accept and ignore always use the latest bean.
     */
    HomeOrderBean.DataBean.RecordsBean orderDetailBean; //传来的orderdetailbean
    /**
     * Held in a field so the confirm listener created in onViewClicked can dismiss the same dialog
     * it belongs to.
     */
    MyDialog myDialog;
    /**
     * Held in a field for the same reason: both dialog listeners dismiss it from inside their own
     * callbacks.
     */
    AddressDialog addressDialog;

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible again, so the check stops a second
        // register call; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //透传消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PushEventBean eventBean) {
        // Only events flagged for order refresh are handled; others are ignored.
        if (eventBean.isPushorderShuaxin()) {
            // Without a login the order cannot be shown, so the screen closes after the toast.
            if (!isLogin()) {
                ToastShowShort("您有新的消息，请登陆后查看");
                finish();
            } else {
                // An empty payload leaves the current order and view unchanged.
                if (!TextUtils.isEmpty(eventBean.getPushextras())) {
                    orderDetailBean = JsonUtils.GsonToBean(eventBean.getPushextras(), HomeOrderBean.DataBean.RecordsBean.class);
                    // Marking the data as needing a fetch keeps onInitNaviSuccess from calculating
                    // a route from lists that were built for the previous order.
                    flag = 1;
                    txtPeice.setText(orderDetailBean.getTotalDriverFreight() == null ? "" : "¥" + orderDetailBean.getTotalDriverFreight());
                    txtAllDistance.setText(orderDetailBean.getAllDistance() == null ? "" : orderDetailBean.getAllDistance());
                    if (TextUtils.isEmpty(orderDetailBean.getLoadingAddressName())) {
                        txtStartAddress.setText(orderDetailBean.getLoadingAddress());
                        txtStartAddress2.setVisibility(View.GONE);
                    } else {
                        txtStartAddress.setText(orderDetailBean.getLoadingAddressName());
                        txtStartAddress2.setVisibility(View.VISIBLE);
                        txtStartAddress2.setText(orderDetailBean.getLoadingAddress());
                    }

                    if (TextUtils.isEmpty(orderDetailBean.getDeliveryAddressName())) {
                        txtEndAddress.setText(orderDetailBean.getDeliveryAddress());
                        txtEndAddress2.setVisibility(View.GONE);
                    } else {
                        txtEndAddress.setText(orderDetailBean.getDeliveryAddressName());
                        txtEndAddress2.setVisibility(View.VISIBLE);
                        txtEndAddress2.setText(orderDetailBean.getDeliveryAddress());
                    }
                    txtPushTime.setText((orderDetailBean.getIsReserve() == 0 ? "实时：" : "预约：") + (orderDetailBean.getReserveTime() == null ? Utils.NowTimes() : orderDetailBean.getReserveTime()));
                    // Pay types 0 to 5 each map to a fixed label; any other value shows an empty
                    // string.
                    txtPushPay.setText(orderDetailBean.getPayType() == 0 ? "发货方现金支付" : (orderDetailBean.getPayType() == 1 ? "收货现金支付" : (orderDetailBean.getPayType() == 2 ? "发货在线支付" : (orderDetailBean.getPayType() == 3 ? "收货在线支付" : (orderDetailBean.getPayType() == 4 ? "发货方月结" : (orderDetailBean.getPayType() == 5 ? "收货方月结" : ""))))));
                    txtPushCartype.setText(orderDetailBean.getVehicleType() == null ? "" : orderDetailBean.getVehicleType());
                    txtPushRemak.setText(orderDetailBean.getRemark() == null ? "" : orderDetailBean.getRemark());

                    // 获取联盟订单
                    loading(true);
                    mParams.clear();
                    // The order code is appended to the path, so a code of ABC gives the relation
                    // URL followed by /ABC; the reply is handled in onSuccess case 1, which
                    // rebuilds the route.
                    mPresenter.getRequest("CtmsDriverSideAPPReceiveOrder", BaseUrl.CtmsDriverSideAPPgetOrderRelation + "/" + orderDetailBean.getCode(), mParams, 1);
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_order);
        ButterKnife.bind(this);
        // The bean is read before the flag check because both branches render from it.
        orderDetailBean = (HomeOrderBean.DataBean.RecordsBean) getIntent().getSerializableExtra("orderbean");
        flag = getIntent().getIntExtra("flag", 0);
        // The presenter must exist before the flag 1 branch below issues its fetch request.
        mPresenter = new BaseRequestModelImpl(mContext, this);
        if (flag == 0) {
            // The price gets a ¥ prefix only when present; a null freight shows empty text rather
            // than a lone symbol.
            txtPeice.setText(orderDetailBean.getTotalDriverFreight() == null ? "" : "¥" + orderDetailBean.getTotalDriverFreight());
            txtAllDistance.setText(orderDetailBean.getAllDistance() == null ? "" : orderDetailBean.getAllDistance());
            // When a named place exists, the name is the main line and the raw address goes in the
            // second line; otherwise the address is the main line and the second line is hidden.
            if (TextUtils.isEmpty(orderDetailBean.getLoadingAddressName())) {
                txtStartAddress.setText(orderDetailBean.getLoadingAddress());
                txtStartAddress2.setVisibility(View.GONE);
            } else {
                txtStartAddress.setText(orderDetailBean.getLoadingAddressName());
                txtStartAddress2.setVisibility(View.VISIBLE);
                txtStartAddress2.setText(orderDetailBean.getLoadingAddress());
            }

            if (TextUtils.isEmpty(orderDetailBean.getDeliveryAddressName())) {
                txtEndAddress.setText(orderDetailBean.getDeliveryAddress());
                txtEndAddress2.setVisibility(View.GONE);
            } else {
                txtEndAddress.setText(orderDetailBean.getDeliveryAddressName());
                txtEndAddress2.setVisibility(View.VISIBLE);
                txtEndAddress2.setText(orderDetailBean.getDeliveryAddress());
            }
            // Order type prefix is chosen by isReserve (0 for immediate, anything else for
            // reserved); a null reserve time falls back to the value of Utils.NowTimes().
            txtPushTime.setText((orderDetailBean.getIsReserve() == 0 ? "实时：" : "预约：") + (orderDetailBean.getReserveTime() == null ? Utils.NowTimes() : orderDetailBean.getReserveTime()));
            txtPushPay.setText(orderDetailBean.getPayType() == 0 ? "发货方现金支付" : (orderDetailBean.getPayType() == 1 ? "收货现金支付" : (orderDetailBean.getPayType() == 2 ? "发货在线支付" : (orderDetailBean.getPayType() == 3 ? "收货在线支付" : (orderDetailBean.getPayType() == 4 ? "发货方月结" : (orderDetailBean.getPayType() == 5 ? "收货方月结" : ""))))));
            txtPushCartype.setText(orderDetailBean.getVehicleType() == null ? "" : orderDetailBean.getVehicleType());
            txtPushRemak.setText(orderDetailBean.getRemark() == null ? "" : orderDetailBean.getRemark());


            //订单途径点
            startList.clear();
            endList.clear();
            wayList.clear();
            // The first loading point becomes the route start and every later loading point a
            // waypoint, in list order.
            for (int i = 0; i < orderDetailBean.getCtmsOrderList().size(); i++) {
                if (i == 0) {
                    NaviLatLng naviLatLng = new NaviLatLng(orderDetailBean.getCtmsOrderList().get(i).getLoadingLatitude(), orderDetailBean.getCtmsOrderList().get(i).getLoadingLongitude());
                    startList.add(naviLatLng);
                } else {
                    NaviLatLng naviLatLng = new NaviLatLng(orderDetailBean.getCtmsOrderList().get(i).getLoadingLatitude(), orderDetailBean.getCtmsOrderList().get(i).getLoadingLongitude());
                    wayList.add(naviLatLng);
                }
            }
            // The last delivery point becomes the route end and earlier ones are waypoints after
            // the loading ones; for 2 loading and 3 delivery points this gives start [L0], ways
            // [L1, D0, D1], end [D2].
            for (int i = 0; i < orderDetailBean.getCtmsOrderDetailList().size(); i++) {
                if (i == orderDetailBean.getCtmsOrderDetailList().size() - 1) {
                    NaviLatLng naviLatLng = new NaviLatLng(orderDetailBean.getCtmsOrderDetailList().get(i).getDeliveryLatitude(), orderDetailBean.getCtmsOrderDetailList().get(i).getDeliveryLongitude());
                    endList.add(naviLatLng);
                } else {
                    NaviLatLng naviLatLng = new NaviLatLng(orderDetailBean.getCtmsOrderDetailList().get(i).getDeliveryLatitude(), orderDetailBean.getCtmsOrderDetailList().get(i).getDeliveryLongitude());
                    wayList.add(naviLatLng);
                }
            }
        }else {
            txtPeice.setText(orderDetailBean.getTotalDriverFreight() == null ? "" : "¥" + orderDetailBean.getTotalDriverFreight());
            txtAllDistance.setText(orderDetailBean.getAllDistance() == null ? "" : orderDetailBean.getAllDistance());
            if (TextUtils.isEmpty(orderDetailBean.getLoadingAddressName())) {
                txtStartAddress.setText(orderDetailBean.getLoadingAddress());
                txtStartAddress2.setVisibility(View.GONE);
            } else {
                txtStartAddress.setText(orderDetailBean.getLoadingAddressName());
                txtStartAddress2.setVisibility(View.VISIBLE);
                txtStartAddress2.setText(orderDetailBean.getLoadingAddress());
            }

            if (TextUtils.isEmpty(orderDetailBean.getDeliveryAddressName())) {
                txtEndAddress.setText(orderDetailBean.getDeliveryAddress());
                txtEndAddress2.setVisibility(View.GONE);
            } else {
                txtEndAddress.setText(orderDetailBean.getDeliveryAddressName());
                txtEndAddress2.setVisibility(View.VISIBLE);
                txtEndAddress2.setText(orderDetailBean.getDeliveryAddress());
            }
            txtPushTime.setText((orderDetailBean.getIsReserve() == 0 ? "实时：" : "预约：") + (orderDetailBean.getReserveTime() == null ? Utils.NowTimes() : orderDetailBean.getReserveTime()));
            txtPushPay.setText(orderDetailBean.getPayType() == 0 ? "发货方现金支付" : (orderDetailBean.getPayType() == 1 ? "收货现金支付" : (orderDetailBean.getPayType() == 2 ? "发货在线支付" : (orderDetailBean.getPayType() == 3 ? "收货在线支付" : (orderDetailBean.getPayType() == 4 ? "发货方月结" : (orderDetailBean.getPayType() == 5 ? "收货方月结" : ""))))));
            txtPushCartype.setText(orderDetailBean.getVehicleType() == null ? "" : orderDetailBean.getVehicleType());
            txtPushRemak.setText(orderDetailBean.getRemark() == null ? "" : orderDetailBean.getRemark());


            // 获取联盟订单
            mParams.clear();
            mPresenter.getRequest("CtmsDriverSideAPPReceiveOrder", BaseUrl.CtmsDriverSideAPPgetOrderRelation + "/" + orderDetailBean.getCode(), mParams, 1);
        }

        // The map view must receive onCreate with the saved state before getMap, and later every
        // lifecycle call below.
        mRouteMapView = (MapView) this.findViewById(R.id.navi_view);
        mRouteMapView.onCreate(savedInstanceState);
        mAmap = mRouteMapView.getMap();
        // The listener is added after the lists are built so that onInitNaviSuccess, for flag 0,
        // finds the points in place.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);


    }


    /**
     * 对图面的清理
     */
    private void clearRoute() {
        // Each overlay is taken off the map before the array is emptied; clearing the array alone
        // would leave the old route drawn.
        for (int i = 0; i < routeOverlays.size(); i++) {
            RouteOverLay routeOverlay = routeOverlays.valueAt(i);
            routeOverlay.removeFromMap();
        }
        routeOverlays.clear();
    }

    /**
     * requestType is the last argument of the request: 0 accepts the order, 1 fetches the order, 2
     * ignores the order.
     */
    @Override
    public void onSuccess(String data, int requestType) {
        // Each case hides the spinner first because every request here was started with
        // loading(true).
        switch (requestType) {
            case 0: //接单
                loading(false);
                // The server message is shown whatever it says, since this branch only runs on
                // success.
                StatusValues statusValues = JsonUtils.GsonToBean(data, StatusValues.class);
                ToastShowShort(statusValues.getMsg());
                // Three refresh flags are set on one event; other screens subscribed on EventBus
                // decide what to reload from them.
                EventBean flushEventBean = new EventBean();
                flushEventBean.setMyshuaxin(true);
                flushEventBean.setShuaxin(true);
                flushEventBean.setDenglu(true);
                EventBus.getDefault().post(flushEventBean);
                // The ignore button was disabled when accepting started and is enabled again here.
                txtHulue.setClickable(true);
                Intent intent = new Intent(this, SingleOrderActivity.class);
                // The current bean, possibly replaced by a fetch or push, is passed to the next
                // screen before this one closes.
                intent.putExtra("orderbean", orderDetailBean);
                startActivity(intent);
                finish();
                break;
            case 1: //获取订单
                loading(false);
                HomeOrderDetailBean homeOrderDetailBean = JsonUtils.GsonToBean(data, HomeOrderDetailBean.class);
                // A response without data keeps the previously shown order and draws no new route.
                if (homeOrderDetailBean.getData() != null) {
                    orderDetailBean = homeOrderDetailBean.getData();
                    txtPeice.setText(orderDetailBean.getTotalDriverFreight() == null ? "" : "¥" + orderDetailBean.getTotalDriverFreight());
                    txtAllDistance.setText(orderDetailBean.getAllDistance() == null ? "" : orderDetailBean.getAllDistance());
                    if (TextUtils.isEmpty(orderDetailBean.getLoadingAddressName())) {
                        txtStartAddress.setText(orderDetailBean.getLoadingAddress());
                        txtStartAddress2.setVisibility(View.GONE);
                    } else {
                        txtStartAddress.setText(orderDetailBean.getLoadingAddressName());
                        txtStartAddress2.setVisibility(View.VISIBLE);
                        txtStartAddress2.setText(orderDetailBean.getLoadingAddress());
                    }

                    if (TextUtils.isEmpty(orderDetailBean.getDeliveryAddressName())) {
                        txtEndAddress.setText(orderDetailBean.getDeliveryAddress());
                        txtEndAddress2.setVisibility(View.GONE);
                    } else {
                        txtEndAddress.setText(orderDetailBean.getDeliveryAddressName());
                        txtEndAddress2.setVisibility(View.VISIBLE);
                        txtEndAddress2.setText(orderDetailBean.getDeliveryAddress());
                    }
                    txtPushTime.setText((orderDetailBean.getIsReserve() == 0 ? "实时：" : "预约：") + (orderDetailBean.getReserveTime() == null ? Utils.NowTimes() : orderDetailBean.getReserveTime()));
                    txtPushPay.setText(orderDetailBean.getPayType() == 0 ? "发货方现金支付" : (orderDetailBean.getPayType() == 1 ? "收货现金支付" : (orderDetailBean.getPayType() == 2 ? "发货在线支付" : (orderDetailBean.getPayType() == 3 ? "收货在线支付" : (orderDetailBean.getPayType() == 4 ? "发货方月结" : (orderDetailBean.getPayType() == 5 ? "收货方月结" : ""))))));
                    txtPushCartype.setText(orderDetailBean.getVehicleType() == null ? "" : orderDetailBean.getVehicleType());
                    txtPushRemak.setText(orderDetailBean.getRemark() == null ? "" : orderDetailBean.getRemark());

                    //订单途径点
                    startList.clear();
                    endList.clear();
                    wayList.clear();
                    // Same split as in onCreate: first loading point is the start, later loading
                    // points and all but the last delivery point are waypoints.
                    for (int i = 0; i < orderDetailBean.getCtmsOrderList().size(); i++) {
                        if (i == 0) {
                            NaviLatLng naviLatLng = new NaviLatLng(orderDetailBean.getCtmsOrderList().get(i).getLoadingLatitude(), orderDetailBean.getCtmsOrderList().get(i).getLoadingLongitude());
                            startList.add(naviLatLng);
                        } else {
                            NaviLatLng naviLatLng = new NaviLatLng(orderDetailBean.getCtmsOrderList().get(i).getLoadingLatitude(), orderDetailBean.getCtmsOrderList().get(i).getLoadingLongitude());
                            wayList.add(naviLatLng);
                        }
                    }
                    for (int i = 0; i < orderDetailBean.getCtmsOrderDetailList().size(); i++) {
                        if (i == orderDetailBean.getCtmsOrderDetailList().size() - 1) {
                            NaviLatLng naviLatLng = new NaviLatLng(orderDetailBean.getCtmsOrderDetailList().get(i).getDeliveryLatitude(), orderDetailBean.getCtmsOrderDetailList().get(i).getDeliveryLongitude());
                            endList.add(naviLatLng);
                        } else {
                            NaviLatLng naviLatLng = new NaviLatLng(orderDetailBean.getCtmsOrderDetailList().get(i).getDeliveryLatitude(), orderDetailBean.getCtmsOrderDetailList().get(i).getDeliveryLongitude());
                            wayList.add(naviLatLng);
                        }
                    }
                    // Old overlays are removed before a new calculation so the map shows only the
                    // route for this order.
                    clearRoute();
                    // The strategy value 10 is passed to AMapNavi as is; the result arrives in
                    // onCalculateRouteSuccess or onCalculateRouteFailure.
                    mAMapNavi.calculateDriveRoute(startList, endList, wayList, 10);
                }

                break;

            case 2: //忽略订单
                loading(false);
                // Only the list refresh flag is set, since ignoring changes no order the driver
                // holds.
                EventBean flushEventBean2 = new EventBean();
                flushEventBean2.setShuaxin(true);
                EventBus.getDefault().post(flushEventBean2);
                txtHulue.setClickable(true);
                finish();
                break;
        }
    }

    /**
     * requestType uses the same codes as in onSuccess.
     */
    @Override
    public void onError(StatusValues statusValues, int requestType) {
        // Every case hides the spinner first, matching the loading(true) that started each
        // request.
        switch (requestType) {
            case 0:
                loading(false);
                // A failed accept still asks other screens to refresh, then closes this one.
                EventBean flushEventBean = new EventBean();
                flushEventBean.setShuaxin(true);
                EventBus.getDefault().post(flushEventBean);
                finish();
                break;
            case 1:
                loading(false);
                // A fetch failure closes the screen only for that exact status string; any other
                // status keeps the order shown from the intent or push.
                if (statusValues.getStatus().equals("21332")) {
                    finish();
                }
                break;
            case 2:
                // A failed ignore leaves the screen open so the driver can try again.
                loading(false);

                break;
        }
    }

    @Override
    public void setStatusBarColor(Activity activity, int color) {
        //5.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//大于5.0
            Window window = activity.getWindow();
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Fullscreen plus stable layout flags let the content draw under the status bar while
            // keeping insets steady when bars change.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //5.0以下
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @OnClick({R.id.colors, R.id.txt_hulue, R.id.txt_qiangdan, R.id.txt_push_go_map, R.id.txt_push_go_detail, R.id.txt_push_go_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.colors:
                finish();
                break;
            case R.id.txt_qiangdan:
                //多点装货且需选择收货地址
                txtHulue.setClickable(false);
                // The address dialog appears only when there are several orders and the charter
                // requirement is above 1; both must hold.
                if (orderDetailBean.getCtmsOrderList() != null && orderDetailBean.getCtmsOrderList().size() > 1 && orderDetailBean.getCharterRequirement() > 1) {
                    addressDialog = new AddressDialog(this, R.style.CustomDialog, orderDetailBean.getCtmsOrderList(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tag holds the codes of the chosen delivery orders; an empty tag
                            // means none were chosen and the dialog stays open.
                            String orderCodes = view.getTag().toString();
                            if (TextUtils.isEmpty(orderCodes)) {
                                txtHulue.setClickable(true);
                                ToastShowShort("请选择收货地址，根据实际情况可多选");
                            } else {
                                addressDialog.dismiss();
                                loading(true);
                                mParams.clear();
                                mParams.put("relationCode", orderDetailBean.getCode());
                                mParams.put("state", "1");
                                mParams.put("orderCode", orderCodes);
                                mParams.put("driverUserCode", Constant.getCode());
                                // Type 0 routes the reply to the accept cases of onSuccess and
                                // onError.
                                mPresenter.PutRequest("CtmsDriverSideAPPReceiveOrder", BaseUrl.CtmsDriverSideAPPReceiveOrder, mParams, 0);

                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel restores the ignore button because no accept request was
                            // sent.
                            txtHulue.setClickable(true);
                            addressDialog.dismiss();
                        }
                    });
                    addressDialog.show();

                } else { //不是多点装货
                    loading(true);
                    mParams.clear();
                    mParams.put("relationCode", orderDetailBean.getCode());
                    mParams.put("driverUserCode", Constant.getCode());
                    // Without the dialog, state is 1 for multi-order relations and 0 otherwise; a
                    // list of 2 with charter requirement 1 sends 1, a single order or null list
                    // sends 0.
                    if (orderDetailBean.getCtmsOrderList() != null && orderDetailBean.getCtmsOrderList().size() > 1) {
                        mParams.put("state", "1");
                    } else {
                        mParams.put("state", "0");
                    }
                    mPresenter.PutRequest("CtmsDriverSideAPPReceiveOrder", BaseUrl.CtmsDriverSideAPPReceiveOrder, mParams, 0);
                }
                break;
            case R.id.txt_hulue:
                // The ignore request is sent only after the driver confirms in this dialog.
                myDialog = new MyDialog(this, R.style.CustomDialog, "操作提醒", "订单忽略后将不再显示确认忽略？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myDialog.dismiss();
                        loading(true);
                        mParams.clear();
                        mParams.put("code", orderDetailBean.getCode());
                        mParams.put("driverUserCode", Constant.getCode());
                        // Type 2 routes the reply to the ignore cases, which close the screen on
                        // success.
                        mPresenter.PutRequest("CtmsDriverSideAPPIgnore", BaseUrl.CtmsDriverSideAPPIgnore, mParams, 2);
                    }
                });
                myDialog.show();
                break;
            case R.id.txt_push_go_map:
                // The map and detail tabs swap visibility of the two panels and highlight the
                // chosen tab text in blue.
                layMap.setVisibility(View.VISIBLE);
                layDetail.setVisibility(View.GONE);
                txtPushGoMap.setTextColor(getResources().getColor(R.color.colorBlue));
                txtPushGoCheck.setTextColor(getResources().getColor(R.color.colorNormal));
                txtPushGoDetail.setTextColor(getResources().getColor(R.color.colorNormal));
                break;
            case R.id.txt_push_go_detail:
                layMap.setVisibility(View.GONE);
                layDetail.setVisibility(View.VISIBLE);
                txtPushGoMap.setTextColor(getResources().getColor(R.color.colorNormal));
                txtPushGoCheck.setTextColor(getResources().getColor(R.color.colorNormal));
                txtPushGoDetail.setTextColor(getResources().getColor(R.color.colorBlue));
                break;
            case R.id.txt_push_go_check:
                // The confirmation screen opens on top without closing this one, so the driver can
                // return and accept or ignore.
                Intent intent = new Intent(this, ConfirmationOrderActivity.class);
                intent.putExtra("orderbean", orderDetailBean);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The AMap view needs each lifecycle call forwarded to manage its rendering; skipping one
        // can leave the map stalled or leaking.
        mRouteMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRouteMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map view state so onCreate can restore it from the same bundle.
        mRouteMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Local lists and the overlay array are emptied first, then the map view is destroyed.
        startList.clear();
        wayList.clear();
        endList.clear();
        routeOverlays.clear();
        mRouteMapView.onDestroy();
        // The listener is removed before the shared navigation instance is destroyed so no
        // callback reaches this closing screen.
        mAMapNavi.removeAMapNaviListener(this);
        mAMapNavi.destroy();
        // Pairs with the register in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void StatusBarLightMode(Activity activity) {

    }

    /**
     * Among the listener callbacks, only onInitNaviSuccess, the integer onCalculateRouteFailure
     * and the array onCalculateRouteSuccess act; the rest are required by the interface and left
     * empty.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {
        // With flag 1 the lists are still empty or stale here; the route is instead calculated in
        // onSuccess case 1 once fetched data arrives.
        if (flag == 0)
            mAMapNavi.calculateDriveRoute(startList, endList, wayList, 10);
    }

    @Override
    public void onStart(int type) {

    }

    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onGetNavigationText(int type, String text) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        // Resets the flag that drawRoutes sets, so it only reads true after a route has been
        // drawn.
        calculateSuccess = false;
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int wayID) {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * This result-object variant is left empty; drawing happens in the variant taking an id array.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }


    /**
     * The shared navigation instance used to calculate routes and read the planned paths by id.
     */
    private AMapNavi mAMapNavi;
    /**
     * 导航view
     */
    private MapView mRouteMapView;
    /**
     * The map taken from mRouteMapView that route overlays draw on.
     */
    private AMap mAmap;
    /**
     * 是否成功规划了路径
     */
    private boolean calculateSuccess = false;

    /**
     * Holds at most one point, the first loading location, as the route start.
     */
    private List<NaviLatLng> startList = new ArrayList<NaviLatLng>();

    /**
     * Loading waypoints come first, then delivery waypoints, in the order AMapNavi receives them.
     */
    private List<NaviLatLng> wayList = new ArrayList<NaviLatLng>();

    /**
     * Holds at most one point, the last delivery location.
     */
    private List<NaviLatLng> endList = new ArrayList<NaviLatLng>();
    /**
     * 保存当前算好的路线
     */

    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<RouteOverLay>();


    /**
     * 计算成功后，绘制路线的方法
     */
    private void drawRoutes(int routeId, AMapNaviPath path) {
        calculateSuccess = true;

        // Tilt is reset to zero so the drawn route is seen flat from above.
        mAmap.moveCamera(CameraUpdateFactory.changeTilt(0));
        RouteOverLay routeOverLay = new RouteOverLay(
                mAmap, path, this);
        routeOverLay.setTrafficLightsVisible(false); // 交通灯
        routeOverLay.addToMap();
        // Moves the camera to fit the whole route on screen.
        routeOverLay.zoomToSpan();

        // Stored so a later clearRoute can take this overlay off the map.
        routeOverlays.put(routeId, routeOverLay);
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        // The array is emptied before drawing the new route.
        routeOverlays.clear();
        // 计算成功，只绘制第一条路径
        HashMap<Integer, AMapNaviPath> paths = mAMapNavi.getNaviPaths();
        // Only index 0 is drawn, and only if AMapNavi has a path for it; when the first id has no
        // path nothing is drawn, even if later ids do.
        for (int i = 0; i < ids.length; i++) {
            AMapNaviPath path = paths.get(ids[i]);
            if (path != null) {
                if (i == 0)
                    drawRoutes(ids[0], path);
            }
        }
    }


}
