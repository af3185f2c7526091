/*
 * Builds a drive route from point lists and draws it over an AMap view. The point lists come
 * either from the intent extras (one point) or from request 0. They land in startdataList and
 * enddataList, which the list screen may replace in onActivityResult. showPoints rebuilds points
 * from the lists, and drawRoute passes points to the shared AMapNavi. Two flags gate the flow:
 * naviReady delays the calculation until onInitNaviSuccess, and routeAsked makes sure only this
 * screen's own calculation is drawn in onCalculateRouteSuccess. The navigator is taken in
 * onResume, which runs after onCreate, so a route built in onCreate waits for the init callback.
 */
package com.lanvalor.nbunicomcitydistributiondriver.Map;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.lanvalor.nbunicomcitydistributiondriver.Map.order.PickupAddressActivity;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.activity.order.PushOederActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.EventBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.HomeOrderBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.MapTaketoSendBean.DataBean.DeliveryAddressBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.MapTaketoSendBean.DataBean.LoadingAddressBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.MapTaketoSendBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.PushEventBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.autonavi.tbt.TrafficFacilityInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Route to the driver's pending points. flag 1 shows the one point passed in the extras and the
 * route from the driver's position to it. Otherwise (no extras, or flag 2 for one relation) the
 * pickup and delivery points come from CtmsDriverSideAPPOrderAddress (request 0) and the route runs
 * from the driver through every pickup, then every delivery. Two entries open those lists in
 * PickupAddressActivity, which hands them back as the driver left them.
 */
public class RestRouteShowActivity extends BaseActivity implements BaseView, AMapNaviListener {

    /**
     * These request codes let onActivityResult tell whether "dataList" holds pickups or
     * deliveries.
     */
    private static final int REQUEST_PICKUP = 1;
    private static final int REQUEST_DELIVERY = 2;

    /**
     * Answers to its requests arrive in onSuccess and onError of this screen.
     */
    private BaseRequestModelImpl mPresenter;
    /**
     * 0 when the extra is absent. 1 means a single point from the extras, 2 a request for one
     * relation. The value is also passed to the list screen.
     */
    private int flag;
    /**
     * Null unless passed in. It is sent to the server only with flag 2, but it is always handed to
     * the list screen.
     */
    private String orderRelationCode;
    private MapView mapView;
    private AMap mAmap;
    /**
     * Null until the first onResume and replaced when the shared instance changes.
     */
    private AMapNavi mAMapNavi;
    /**
     * Null whenever no route is drawn; drawRoute removes it before each new request.
     */
    private RouteOverLay routeOverLay;
    private TextView txtPickupList;
    private TextView txtDeliveryList;
    // Set once AMapNavi reports its init; a route asked for earlier is calculated then.
    private boolean naviReady;
    // The navigator is shared with PushOederActivity: only answers to this screen's request count.
    private boolean routeAsked;
    // Route points in order: the first is the start, the last the end, the rest waypoints.
    private List<NaviLatLng> points = new ArrayList<>();
    /**
     * Pickups in route order, filled by onSuccess and replaced by the list screen's answer.
     */
    private ArrayList<LoadingAddressBean> startdataList = new ArrayList<>();
    private ArrayList<DeliveryAddressBean> enddataList = new ArrayList<>();

    /**
     * onStart runs on every return to this screen, while unregistering happens only in onDestroy;
     * EventBus rejects registering the same subscriber twice, hence the check.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // NtoccJPushMessageReceiver posts new orders here while this screen runs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PushEventBean eventBean) {
        // Only push events marked as new orders are handled; the rest are ignored.
        if (eventBean.isPushorderShuaxin()) {
            if (!isLogin()) {
                ToastShowShort("您有新的消息，请登陆后查看");
            } else if (!TextUtils.isEmpty(eventBean.getPushextras())) {
                Intent intent = new Intent(this, PushOederActivity.class);
                // GsonToBean throws on malformed push JSON, which would surface here on the main
                // thread.
                intent.putExtra("orderbean", JsonUtils.GsonToBean(eventBean.getPushextras(), HomeOrderBean.DataBean.RecordsBean.class));
                intent.putExtra("flag", 1);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rest_route_show);
        setTitle("路线");
        mPresenter = new BaseRequestModelImpl(mContext, this);
        // A missing extra gives 0, which takes the request branch below, like flag 2 without a
        // relation code.
        flag = getIntent().getIntExtra("flag", 0);
        orderRelationCode = getIntent().getStringExtra("orderRelationCode");
        txtPickupList = findViewById(R.id.txt_pickup_list);
        txtDeliveryList = findViewById(R.id.txt_delivery_list);
        // pointType 0 opens the pickup list and 1 the delivery list; openList maps them to the
        // request codes.
        txtPickupList.setOnClickListener(v -> openList(0));
        txtDeliveryList.setOnClickListener(v -> openList(1));
        mapView = findViewById(R.id.map_view);
        // The map view must receive the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        mAmap = mapView.getMap();
        // MainActivity hides its floating bubble while this screen is open (daohang shows it again).
        EventBean eventBean = new EventBean();
        eventBean.setDaohanggone(true);
        EventBus.getDefault().post(eventBean);
        if (flag == 1) {
            findViewById(R.id.lay_point_lists).setVisibility(View.GONE);
            TextView txtPointInfo = findViewById(R.id.txt_point_info);
            txtPointInfo.setVisibility(View.VISIBLE);
            // text() turns each missing extra into "", so the info never reads "null".
            txtPointInfo.setText(text("AddressName") + "\n" + text("Address") + "\n" + text("People") + "  " + text("PeoplePhone"));
            addDriverPoint();
            // If these coordinates do not parse, only the driver point remains and drawRoute asks
            // for nothing.
            addPoint(getIntent().getStringExtra("Latitude"), getIntent().getStringExtra("Longitude"));
            // naviReady is still false here, so nothing is calculated yet; onInitNaviSuccess later
            // uses the points built now.
            drawRoute();
        } else {
            // The loading view is hidden again in both onSuccess and onError.
            loading(true);
            // Clearing drops parameters left over from an earlier request, so the relation code
            // goes out only with flag 2.
            mParams.clear();
            if (flag == 2) {
                mParams.put("orderRelationCode", orderRelationCode);
            }
            mParams.put("driverUserCode", Constant.getCode());
            mParams.put("driverLocation", Constant.getCurrLonLat());
            // Type 0 is the only request this screen sends; onSuccess does not check the type.
            mPresenter.getRequest("CtmsDriverSideAPPOrderAddress", BaseUrl.CtmsDriverSideAPPOrderAddress, mParams, 0);
        }
    }

    private String text(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    private void openList(int pointType) {
        Intent intent = new Intent(this, PickupAddressActivity.class);
        intent.putExtra("pointType", pointType);
        // flag and relation code travel along so the list screen can ask for the same data.
        intent.putExtra("flag", flag);
        intent.putExtra("orderRelationCode", orderRelationCode);
        // Copies: the list screen changes its own list, and its answer replaces these.
        if (pointType == 0) {
            intent.putExtra("stardataList", new ArrayList<>(startdataList));
        } else {
            intent.putExtra("enddataList", new ArrayList<>(enddataList));
        }
        // The request code chosen here decides which list onActivityResult reads from "dataList".
        startActivityForResult(intent, pointType == 0 ? REQUEST_PICKUP : REQUEST_DELIVERY);
    }

    /**
     * PickupAddressActivity answers 7788 with "dataList" (its list, reordered and without the
     * points done) and, from the pickup list, "enddataList" when it reloaded the deliveries.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or no data, leaves both lists and the drawn route as they are.
        if (resultCode != 7788 || data == null) {
            return;
        }
        // Stays null when the answer carries no delivery list, so the current deliveries are kept.
        List<DeliveryAddressBean> ends = null;
        if (requestCode == REQUEST_PICKUP) {
            List<LoadingAddressBean> starts = (List<LoadingAddressBean>) data.getSerializableExtra("dataList");
            // A missing list keeps the current pickups instead of emptying them.
            if (starts != null) {
                startdataList.clear();
                startdataList.addAll(starts);
            }
            // Only the pickup screen may send the deliveries as well, under this second key.
            ends = (List<DeliveryAddressBean>) data.getSerializableExtra("enddataList");
        } else if (requestCode == REQUEST_DELIVERY) {
            ends = (List<DeliveryAddressBean>) data.getSerializableExtra("dataList");
        }
        if (ends != null) {
            enddataList.clear();
            enddataList.addAll(ends);
        }
        // Both the list labels and the route are rebuilt from the updated lists.
        showPoints();
    }

    /**
     * For example, a driver fix, 2 pickups and 1 delivery give 4 points: the driver is the start,
     * the two pickups are waypoints and the delivery is the end.
     */
    private void showPoints() {
        txtPickupList.setText("取货列表 (" + startdataList.size() + ")");
        txtDeliveryList.setText("送货列表 (" + enddataList.size() + ")");
        // Without clearing, each refresh would append a second copy of every stop.
        points.clear();
        addDriverPoint();
        for (LoadingAddressBean bean : startdataList) {
            addPoint(bean.getLatitude(), bean.getLongitude());
        }
        for (DeliveryAddressBean bean : enddataList) {
            addPoint(bean.getLatitude(), bean.getLongitude());
        }
        drawRoute();
    }

    // The driver's last fix is stored as "lng,lat"; without one the route starts at the first stop.
    private void addDriverPoint() {
        // An empty stored value splits into one empty element, so the length check skips the
        // driver point.
        String[] lnglat = Constant.getCurrLonLat().split(",");
        if (lnglat.length > 1) {
            // The index order swaps the stored longitude-first value into latitude and longitude.
            addPoint(lnglat[1], lnglat[0]);
        }
    }

    // Points with empty or broken coordinates are left out of the route.
    private void addPoint(String lat, String lng) {
        try {
            // A missing coordinate string makes parseDouble throw NullPointerException, hence the
            // two caught types.
            points.add(new NaviLatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        } catch (NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    // Removes the drawn route and asks for a new one when there are two points or more.
    private void drawRoute() {
        // The old overlay is removed even when no new route is asked for, so a stale route never
        // stays on the map.
        if (routeOverLay != null) {
            routeOverLay.removeFromMap();
            routeOverLay = null;
        }
        int n = points.size();
        // Fewer than two usable points means no route. With n == 2 the waypoint list below is
        // empty.
        if (naviReady && n > 1) {
            // Set before the call so that the success callback recognises this request.
            routeAsked = true;
            // subList returns views of points, which showPoints clears later, so each part is
            // copied. With n = 4 the start is points[0], the end points[3] and the waypoints
            // points[1..2].
            mAMapNavi.calculateDriveRoute(new ArrayList<>(points.subList(0, 1)), new ArrayList<>(points.subList(n - 1, n)),
                    new ArrayList<>(points.subList(1, n - 1)), 10);
        }
    }

    @Override
    public void onStart(int type) {
    }

    /**
     * Parses the reply and rebuilds the lists from scratch.
     */
    @Override
    public void onSuccess(String result, int type) {
        loading(false);
        MapTaketoSendBean bean = JsonUtils.GsonToBean(result, MapTaketoSendBean.class);
        // Both lists are emptied first, so missing data leaves only the driver point and draws no
        // route.
        startdataList.clear();
        enddataList.clear();
        if (bean.getData() != null) {
            if (bean.getData().getLoadingAddress() != null) {
                startdataList.addAll(bean.getData().getLoadingAddress());
            }
            if (bean.getData().getDeliveryAddress() != null) {
                enddataList.addAll(bean.getData().getDeliveryAddress());
            }
        }
        showPoints();
    }

    @Override
    public void onError(StatusValues statusValues, int type) {
        loading(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // PushOederActivity, opened from here on a push, destroys the shared navigator when it
        // closes; a new one is then taken and reports its init again.
        AMapNavi navi = AMapNavi.getInstance(getApplicationContext());
        // On the first resume mAMapNavi is null, so a navigator is always taken then. The listener
        // is added only on a change, so it is never registered twice.
        if (navi != mAMapNavi) {
            mAMapNavi = navi;
            // A new instance must report its init before drawRoute may calculate again.
            naviReady = false;
            mAMapNavi.addAMapNaviListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MainActivity shows its floating bubble again.
        EventBean eventBean = new EventBean();
        eventBean.setDaohang(true);
        EventBus.getDefault().post(eventBean);
        // The map view needs each lifecycle call forwarded, including this last one.
        mapView.onDestroy();
        // Taken in onResume, so a screen closed before it has none.
        if (mAMapNavi != null) {
            // The listener is removed before the shared navigator is destroyed.
            mAMapNavi.removeAMapNaviListener(this);
            mAMapNavi.destroy();
        }
        // Pairs with the register in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInitNaviSuccess() {
        // Calculates the route for points gathered before the navigator was ready.
        naviReady = true;
        drawRoute();
    }

    // Draws the first route found, fitted into view, as PushOederActivity does.
    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        // An empty id array gives no path and so draws nothing.
        AMapNaviPath path = ids.length > 0 ? mAMapNavi.getNaviPaths().get(ids[0]) : null;
        // While routeAsked is false, the answer belongs to another screen's request and is
        // ignored.
        if (routeAsked && path != null) {
            // Reset so later answers are ignored until drawRoute asks again.
            routeAsked = false;
            // A zero tilt keeps the map flat while the route is fitted into view.
            mAmap.moveCamera(CameraUpdateFactory.changeTilt(0));
            routeOverLay = new RouteOverLay(mAmap, path, this);
            routeOverLay.setTrafficLightsVisible(false);
            routeOverLay.addToMap();
            routeOverLay.zoomToSpan();
        }
    }

    // The other navigation callbacks are not used by this screen.
    @Override public void onInitNaviFailure() { }
    @Override public void onStartNavi(int type) { }
    @Override public void onTrafficStatusUpdate() { }
    @Override public void onLocationChange(AMapNaviLocation location) { }
    @Override public void onGetNavigationText(int type, String text) { }
    @Override public void onGetNavigationText(String s) { }
    @Override public void onEndEmulatorNavi() { }
    @Override public void onArriveDestination() { }
    /**
     * Clears the request so that a later, unrelated success is not drawn here.
     */
    @Override public void onCalculateRouteFailure(int errorInfo) { routeAsked = false; }
    @Override public void onCalculateRouteFailure(AMapCalcRouteResult result) { }
    @Override public void onReCalculateRouteForYaw() { }
    @Override public void onReCalculateRouteForTrafficJam() { }
    @Override public void onArrivedWayPoint(int wayID) { }
    @Override public void onGpsOpenStatus(boolean enabled) { }
    @Override public void onNaviInfoUpdate(NaviInfo naviinfo) { }
    @Override public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) { }
    @Override public void onNaviRouteNotify(AMapNaviRouteNotifyData data) { }
    @Override public void updateCameraInfo(AMapNaviCameraInfo[] infos) { }
    @Override public void updateIntervalCameraInfo(AMapNaviCameraInfo info, AMapNaviCameraInfo info1, int i) { }
    @Override public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) { }
    @Override public void showCross(AMapNaviCross cross) { }
    @Override public void hideCross() { }
    @Override public void showModeCross(AMapModelCross cross) { }
    @Override public void hideModeCross() { }
    @Override public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] background, byte[] recommended) { }
    @Override public void showLaneInfo(AMapLaneInfo laneInfo) { }
    @Override public void hideLaneInfo() { }
    /**
     * This screen draws only in the int-array overload above.
     */
    @Override public void onCalculateRouteSuccess(AMapCalcRouteResult result) { }
    @Override public void notifyParallelRoad(int i) { }
    @Override public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) { }
    @Override public void OnUpdateTrafficFacility(TrafficFacilityInfo info) { }
    @Override public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) { }
    @Override public void updateAimlessModeStatistics(AimLessModeStat stat) { }
    @Override public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) { }
    @Override public void onPlayRing(int i) { }
}
