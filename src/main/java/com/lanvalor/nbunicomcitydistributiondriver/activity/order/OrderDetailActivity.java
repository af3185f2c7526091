/*
 * Shows one order relation to a driver and lets them act on each order inside it. inintdata
 * fetches the relation by the Code extra, and onSuccess case 0 fills the header views. It then
 * flattens every order's detail rows into listbean, the list the adapter draws. Row buttons and
 * header buttons either open other screens with request code 7788 or send requests through
 * mPresenter. Each request clears the shared mParams and tags its call with a requestCode, and
 * onSuccess and onError switch on that code. A result of 7654 from any child screen makes this
 * screen reload and pass 7654 on to its own caller. loadinghandler shows and hides the loading
 * indicator around each request.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.Map.RestRouteShowActivity;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.GlideUtils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.ImageUtils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.PhoneInfo;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Utils;
import com.lanvalor.nbunicomcitydistributiondriver.View.MyDialog;
import com.lanvalor.nbunicomcitydistributiondriver.View.RoundImageView;
import com.lanvalor.nbunicomcitydistributiondriver.View.ZhuangHuoDialog;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserComplaintActivity;
import com.lanvalor.nbunicomcitydistributiondriver.adapter.MyOrderDetailAdatper;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.EventBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.OrderDetailBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.ShipmentBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BaseView so that mPresenter can call onStart, onSuccess and onError back with the
 * requestCode of each request. Those codes are 0 for loading the relation, 1 for the image upload,
 * 2 for the zhuanghuo submit, 3 for delete, 4 for arrival and 5 for the call binding.
 */
public class OrderDetailActivity extends BaseActivity implements BaseView {
    @BindView(R.id.danhao)
    TextView danhao;
    @BindView(R.id.txt_states)
    TextView txtStates;
    @BindView(R.id.txt_order_detail_time)
    TextView txtOrderDetailTime;
    @BindView(R.id.txt_order_detail_carltype)
    TextView txtOrderDetailCarltype;
    @BindView(R.id.txt_order_all_price_states)
    TextView txtOrderAllPriceStates;
    @BindView(R.id.txt_order_all_price)
    TextView txtOrderAllPrice;
    @BindView(R.id.txt_order_all_distance)
    TextView txtOrderAllDistance;
    @BindView(R.id.txt_order_all_daishou)
    TextView txtOrderAllDaishou;
    @BindView(R.id.img_heard)
    RoundImageView imgHeard;
    @BindView(R.id.txt_ship_name)
    TextView txtShipName;
    @BindView(R.id.txt_ship_orderCount)
    TextView txtShipOrderCount;
    @BindView(R.id.txt_ship_pingfen)
    TextView txtShipPingfen;
    @BindView(R.id.txt_ship_phone)
    TextView txtShipPhone;
    @BindView(R.id.txt_order_all_pay_type)
    LinearLayout txtOrderAllPayType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_checktousu)
    TextView tvChecktousu;
    @BindView(R.id.tv_tousu)
    TextView tvTousu;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_daohang)
    TextView tvDaohang;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_pai_order)
    TextView tvPaiOrder;
    @BindView(R.id.tv_allot)
    TextView tvAllot;

    /**
     * Holds the last parsed relation response. It stays null until the first request 0 succeeds,
     * and the click handlers read the shipment code, phone and order list from it.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Flattened detail rows of all orders. This same list instance is handed to the adapter, so
     * case 0 refreshes the screen by clearing and refilling it in place and then calling
     * notifyDataSetChanged.
     */
    private List<OrderDetailBean.CtmsOrderDetailVOListBean> listbean = new ArrayList<>();
    private MyOrderDetailAdatper orderAddressListAdapter;
    /**
     * Sends every request for this screen and reports the outcome back through onSuccess or
     * onError with the requestCode given at the call site.
     */
    private BaseRequestModelImpl mPresenter;


    /**
     * Relation code read from the launching intent. It is used as the URL path suffix of the
     * detail request and is passed as the order code to the complaint, evaluation, navigation,
     * delete and dispatch actions.
     */
    private String Code;
    /**
     * Kept as a field so that the dialog's own click listener can dismiss it. The arrival
     * confirmation and the delete confirmation both reuse it.
     */
    MyDialog myDialog;

    /**
     * Registration is guarded because onStart runs every time the activity becomes visible, and
     * EventBus throws if the same subscriber is registered twice.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Pairs with the registration in onStart so that the bus drops its reference to this activity
     * once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it triggers inintdata, which touches views through
     * loadinghandler. It reloads only when the event carries the refresh flag and the user is
     * logged in, and it resets the inherited page counter first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBean eventBean) {//订单刷新
        if (eventBean.isMyshuaxin()) {
            if (isLogin()) {
                page = 1;
                inintdata();//开始请求数据
            }
        }
    }

    /**
     * ButterKnife.bind must run before anything touches the bound views. The adapter receives
     * listbean itself rather than a copy, and the child-click listener is attached before the
     * first load starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        mPresenter = new BaseRequestModelImpl(mContext, this);
        //请求类
        Code = getIntent().getStringExtra("Code");
        setTitle("配送详情");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //创建适配器
        orderAddressListAdapter = new MyOrderDetailAdatper(R.layout.item_order_detail_list, R.layout.item_order_detail_top_list, listbean);
        //绑定适配器
        recyclerView.setAdapter(orderAddressListAdapter);

        // Each branch keys on the id of the tapped child view and reads its data from listbean at
        // the tapped adapter position.
        orderAddressListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Asks for confirmation before sending request 4. getMindrivercode is filled only
                // on the first row of each order, in onSuccess case 0, so this branch relies on
                // that header row carrying the button.
                if (view.getId() == R.id.tv_daoda) {//确认已到达装货地
                    myDialog = new MyDialog(OrderDetailActivity.this, R.style.CustomDialog, "操作提醒", "确定已到达装货地?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                            loadinghandler.sendEmptyMessage(0);
                            mParams.clear();
                            mParams.put("orderCode", listbean.get(position).getMindrivercode());
                            mParams.put("currLonLat", Constant.getCurrLonLat());
                            // Uses the combined coordinate string if there is one, otherwise joins
                            // longitude then latitude. For example, longitude "120.1" and latitude
                            // "30.2" give "120.1,30.2".
                            if (TextUtils.isEmpty(listbean.get(position).getLoadingLnglat())) {
                                mParams.put("loadLonLat", listbean.get(position).getLoadingLongitude() + "," + listbean.get(position).getLoadingLatitude());
                            } else {
                                mParams.put("loadLonLat", listbean.get(position).getLoadingLnglat());
                            }
                            // On success, case 4 hides the loading indicator, shows a toast and
                            // reloads the relation so that the row reflects the arrival.
                            mPresenter.PutRequest("CtmsDriverSideAPPArrive", BaseUrl.CtmsDriverSideAPPArrive, mParams, 4);
                        }
                    });
                    myDialog.show();

                } else if (view.getId() == R.id.tv_yichang_list) {//查看异常列表
                    Intent intent = new Intent(OrderDetailActivity.this, WayOrderExceptionListActivity.class);
                    intent.putExtra("code", listbean.get(position).getCode());
                    // Every child screen opened with 7788 can return result 7654, and
                    // onActivityResult then reloads this screen.
                    startActivityForResult(intent, 7788);
                } else if (view.getId() == R.id.tv_jiedian) {//轨迹节点
                    Intent intent = new Intent(OrderDetailActivity.this, WaybillTrajectoryActivity.class);
                    intent.putExtra("code", listbean.get(position).getCode());
                    startActivityForResult(intent, 7788);
                } else if (view.getId() == R.id.tv_guiji) {//轨迹追踪
                    Intent intent = new Intent(OrderDetailActivity.this, WayCheckbillTrajectoryActivity.class);
                    intent.putExtra("code", listbean.get(position).getCode());
                    intent.putExtra("loadingAddress", listbean.get(position).getLoadingAddress());
                    intent.putExtra("loadingAddressName", listbean.get(position).getLoadingAddressName());
                    intent.putExtra("deliveryAddress", listbean.get(position).getDeliveryAddress());
                    intent.putExtra("deliveryAddressName", listbean.get(position).getDeliveryAddressName());
                    startActivityForResult(intent, 7788);
                } else if (view.getId() == R.id.tv_daohang) {//导航
                    // Picks the target by load state: a row with getIsLoading 0 navigates to its
                    // loading point, and any other value navigates to its delivery point. Both
                    // branches pass flag 1, unlike the header navigation button, which passes flag
                    // 2.
                    if (listbean.get(position).getIsLoading() == 0) {
                        Intent intent = new Intent(OrderDetailActivity.this, RestRouteShowActivity.class);
                        // When the separate latitude is empty, coordinates come from the combined
                        // "lng,lat" string. For example, "120.1,30.2" gives Longitude 120.1 and
                        // Latitude 30.2. A string with no comma, or an empty one, adds no
                        // coordinate extras at all.
                        if (TextUtils.isEmpty(listbean.get(position).getLoadingLatitude())) {
                            if (!TextUtils.isEmpty(listbean.get(position).getLoadingLnglat())) {
                                String[] strs = listbean.get(position).getLoadingLnglat().split(",");
                                if (strs.length > 1) {
                                    intent.putExtra("Latitude", strs[1]);
                                    intent.putExtra("Longitude", strs[0]);
                                }
                            }
                        } else {
                            intent.putExtra("Latitude", listbean.get(position).getLoadingLatitude());
                            intent.putExtra("Longitude", listbean.get(position).getLoadingLongitude());
                        }
                        intent.putExtra("Address", listbean.get(position).getLoadingAddress());
                        intent.putExtra("AddressName", listbean.get(position).getLoadingAddressName());
                        intent.putExtra("People", listbean.get(position).getLoadingPeople());
                        intent.putExtra("PeoplePhone", listbean.get(position).getLoadingPeoplePhone());
                        intent.putExtra("flag", 1);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(OrderDetailActivity.this, RestRouteShowActivity.class);
                        intent.putExtra("Latitude", listbean.get(position).getDeliveryLatitude());
                        intent.putExtra("Longitude", listbean.get(position).getDeliveryLongitude());
                        intent.putExtra("Address", listbean.get(position).getDeliveryAddress());
                        intent.putExtra("AddressName", listbean.get(position).getDeliveryAddressName());
                        intent.putExtra("People", listbean.get(position).getDeliveryName());
                        intent.putExtra("PeoplePhone", listbean.get(position).getDeliveryPhone());
                        intent.putExtra("flag", 1);
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.tv_zhuanghuo) {//装货
                    // Records which order is being handled for the later SetData call.
                    // zhuanghuotype is 0 only when relationType is 0 and charterRequirement is
                    // above 1. For example, relationType 0 with charterRequirement 2 gives 0,
                    // while charterRequirement 1 gives 1. Type 0 makes the submit require selected
                    // detail codes.
                    zhuanghuoCode = listbean.get(position).getMindrivercode();
                    if (orderDetailBean.getData().getRelationType() == 0 && orderDetailBean.getData().getCharterRequirement() > 1) {
                        zhuanghuotype = 0;
                    } else {
                        zhuanghuotype = 1;
                    }
                    // The dialog lists the detail rows of the tapped order. It reports its result
                    // through view tags: tag_second holds the chosen photo path and tag_first the
                    // selected delivery codes.
                    List<OrderDetailBean.CtmsOrderDetailVOListBean> orderRows = orderDetailBean.getData().getCtmsOrderVOList().get(0).getCtmsOrderDetailVOList();
                    // Starts from the first order's rows and replaces them with the rows of the
                    // order whose code matches zhuanghuoCode. If no order matches, the first
                    // order's rows are shown, and if several match, the last one wins.
                    for (OrderDetailBean.CtmsOrderVOListBean order : orderDetailBean.getData().getCtmsOrderVOList()) {
                        if (order.getCode().equals(zhuanghuoCode)) {
                            orderRows = order.getCtmsOrderDetailVOList();
                        }
                    }
                    zhuangHuoDialog = new ZhuangHuoDialog(OrderDetailActivity.this, R.style.CustomDialog,
                            zhuanghuotype, orderRows, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty photo path stops the submit with a toast. When
                            // zhuanghuotype is 0, an empty selection of detail codes also stops
                            // it, and the dialog stays open so the driver can finish.
                            String path = v.getTag(R.id.tag_second).toString();
                            if (TextUtils.isEmpty(path)) {
                                ToastShowShort("请上传装货图片");
                            } else {
                                if (zhuanghuotype == 0) {//需选择收货地址
                                    String code = v.getTag(R.id.tag_first).toString();
                                    if (TextUtils.isEmpty(code)) {
                                        ToastShowShort("请选择收货地址，根据实际情况可多选");
                                        return;
                                    }
                                    // Set only for type 0. SetData sends the detail code only for
                                    // type 0, so a value left over from an earlier tap is never
                                    // sent for a type 1 order.
                                    zhuanghuoDetailCode = code;
                                }

                                zhuangHuoDialog.dismiss();
                                // Starts the two-step submit: request 1 uploads the file, then
                                // case 1 sends the returned URL through SetData as request 2.
                                updataImage(path);

                            }
                        }
                    });
                    zhuangHuoDialog.show();
                } else if (view.getId() == R.id.tv_qianshou) {//签收
                    Intent intent = new Intent(OrderDetailActivity.this, ZhuangHuoActivity.class);
                    intent.putExtra("code", listbean.get(position).getCode());
                    intent.putExtra("flag", 1);
                    startActivityForResult(intent, 7788);
                } else if (view.getId() == R.id.tv_huidan) {//回单
                    Intent intent = new Intent(OrderDetailActivity.this, ZhuangHuoActivity.class);
                    intent.putExtra("code", listbean.get(position).getCode());
                    intent.putExtra("flag", 2);
                    startActivityForResult(intent, 7788);
                } else if (view.getId() == R.id.tv_yichang) {//上报异常
                    Intent intent = new Intent(OrderDetailActivity.this, OrderExceptionReportingActivity.class);
                    intent.putExtra("detailcode", listbean.get(position).getCode());
                    intent.putExtra("orderType", listbean.get(position).getTransportType());
                    startActivityForResult(intent, 7788);
                } else if (view.getId() == R.id.tv_phtoto) {//查看照片
                    Intent intent = new Intent(OrderDetailActivity.this, OrderDetailCheckPhotoActivity.class);
                    intent.putExtra("isLoading", listbean.get(position).getIsLoading());
                    intent.putExtra("isSign", listbean.get(position).getIsSign());
                    intent.putExtra("returnStatus", listbean.get(position).getReturnStatus());
                    intent.putExtra("fillImageUrl", listbean.get(position).getFillImageUrl());
                    intent.putExtra("signImageUrl", listbean.get(position).getSignImageUrl());
                    intent.putExtra("ticketImageUrl", listbean.get(position).getTicketImageUrl());
                    startActivityForResult(intent, 7788);
                } else if (view.getId() == R.id.tv_shoukuan) {//收代收
                    // Adds up what the driver should collect for this row. The collection amount
                    // counts only while its receive status is 0, and the driver freight counts
                    // only when both paymentType and payStatus are 0. For example, "12.5" and "30"
                    // give 42.5, which is formatted as "42.50", and when neither applies the money
                    // passed on is "0.00".
                    double collectionDelivery = 0f;
                    if (listbean.get(position).getCollectionDeliveryReceiveStatus() == 0 && !TextUtils.isEmpty(listbean.get(position).getCollectionDelivery())) {
                        collectionDelivery = Double.parseDouble(listbean.get(position).getCollectionDelivery());
                    }

                    double driverFreight = 0f;//司机运费
                    if (listbean.get(position).getPaymentType() == 0 && listbean.get(position).getPayStatus() == 0 && !TextUtils.isEmpty(listbean.get(position).getDriverFreight())) {
                        driverFreight = Double.parseDouble(listbean.get(position).getDriverFreight());
                    }

                    double total = collectionDelivery + driverFreight;
                    // The pattern keeps at least one integer digit and exactly two decimals, so
                    // 0.5 becomes "0.50".
                    DecimalFormat df = new DecimalFormat("#0.00");
                    String price = df.format(total);
                    Intent intent = new Intent(OrderDetailActivity.this, PayQrCodeActivity.class);
                    intent.putExtra("code", listbean.get(position).getCode());
                    intent.putExtra("money", price);
                    intent.putExtra("flag", 0);
                    startActivityForResult(intent, 7788);
                }
            }
        });
        // The first load runs only after the adapter and its listener are in place.
        inintdata();//开始请求数据
    }

    /**
     * Shows the loading indicator and leaves it up. It is hidden only in case 1 when parsing
     * fails, in case 2, or in onError.
     */
    private void updataImage(String path) {
        loadinghandler.sendEmptyMessage(0);
        mParams.clear();
        mParams.put("file", new File(path));
        mPresenter.postRequest("UpdateImage", BaseUrl.UpdateImage, mParams, 1);
    }

    /**
     * Second step of the zhuanghuo submit, called from case 1 with the uploaded image URL. It
     * relies on zhuanghuoCode and zhuanghuotype having been set when the row button was tapped.
     */
    private void SetData(String path) {
        mParams.clear();
        mParams.put("orderCode", zhuanghuoCode);
        mParams.put("fillImageUrl", path);
        if (zhuanghuotype == 0) {
            mParams.put("detailCode", zhuanghuoDetailCode);
        }
        mPresenter.PutRequest("CtmsDriverSideAPPLTLLoading", BaseUrl.CtmsDriverSideAPPLTLLoading, mParams, 2);
    }

    /**
     * Handles two separate results. A 7654 from a 7788 child passes 7654 up to this activity's
     * caller and reloads. A picker result with REQUEST_CODE_SELECT saves the first picked image
     * and gives the saved path to the zhuanghuo dialog, but only while that dialog is still
     * showing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7788) {
            if (resultCode == 7654) {
                setResult(7654);
                inintdata();
            }
        }
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    String path = ImageUtils.saveBitmap(this, images.get(0).path);
                    if (zhuangHuoDialog.isShowing()) {
                        zhuangHuoDialog.setFilePath(path);
                    }
                }
            }
        }
    }

    /**
     * Loads or reloads the whole relation. Code goes both into the URL path and into the
     * parameters, together with the driver code, and the response arrives as request 0.
     */
    private void inintdata() {
        loadinghandler.sendEmptyMessage(0);
        mParams.clear();
        mParams.put("code", Code);
        mParams.put("driverUserCode", Constant.getCode());
        mPresenter.getRequest("CtmsOrderRelation", BaseUrl.CtmsOrderRelation + "/" + Code, mParams, 0);
    }

    /**
     * BaseView callback for when a request starts. It is separate from the lifecycle onStart()
     * above, and this screen does nothing here.
     */
    @Override
    public void onStart(int requestCode) {
    }

    /**
     * Dispatches on the requestCode given when each request was sent. Case 0 rebuilds the whole
     * screen, cases 2 and 4 reload after an action, case 1 chains into SetData, case 3 closes the
     * screen and case 5 places a call.
     */
    @Override
    public void onSuccess(String result, int requestCode) {

        switch (requestCode) {
            case 0:
                orderDetailBean = JsonUtils.GsonToBean(result, OrderDetailBean.class);
                danhao.setText(orderDetailBean.getData().getRelationNumber());

                // The dispatch buttons appear only for driver type "1" on relations that are
                // neither finished nor cancelled. A single relation, with isSingle 1, shows
                // tv_allot, and any other value shows tv_pai_order.
                if (Constant.getDriverType().equals("1")) {
                    if (orderDetailBean.getData().getIsFinished() == 1 || orderDetailBean.getData().getIsCancel() == 1) {//完成或取消
                        tvPaiOrder.setVisibility(View.GONE);
                        tvAllot.setVisibility(View.GONE);
                    } else {
                        if (orderDetailBean.getData().getIsSingle() == 1) {//调单
                            tvAllot.setVisibility(View.VISIBLE);
                            tvPaiOrder.setVisibility(View.GONE);
                        } else {//派单
                            tvAllot.setVisibility(View.GONE);
                            tvPaiOrder.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    tvPaiOrder.setVisibility(View.GONE);
                    tvAllot.setVisibility(View.GONE);
                }


                // paymentType 1 selects one label and every other value selects the other.
                if (orderDetailBean.getData().getPaymentType() == 1) {
                    txtOrderAllPriceStates.setText("现付");
                } else {
                    txtOrderAllPriceStates.setText("到付");
                }

                // Finished relations hide the navigation button and map status 4, 5, 6 and 7 to
                // their own labels, with any other status falling back to the completed style.
                // Unfinished relations map status 0 and 1 to the waiting style, and every other
                // status gets the same in-transit text and colour.
                if (orderDetailBean.getData().getIsFinished() == 1) {//已结束的
                    tvDaohang.setVisibility(View.GONE);
                    if (orderDetailBean.getData().getStatus() == 4) {//已取消
                        txtStates.setText("已取消");
                        txtStates.setTextColor(mContext.getResources().getColor(R.color.OedrtListBlueck));
                        txtStates.setBackgroundResource(R.drawable.bg_null_ordet_list_blue);
                    } else if (orderDetailBean.getData().getStatus() == 5) {//异常结束
                        txtStates.setText("异常结束");
                        txtStates.setTextColor(mContext.getResources().getColor(R.color.OedrtLisRed));
                        txtStates.setBackgroundResource(R.drawable.bg_null_ordet_list_red);
                    } else if (orderDetailBean.getData().getStatus() == 6) {//取货失败
                        txtStates.setText("取货失败");
                        txtStates.setTextColor(mContext.getResources().getColor(R.color.OedrtLisRed));
                        txtStates.setBackgroundResource(R.drawable.bg_null_ordet_list_red);
                    } else if (orderDetailBean.getData().getStatus() == 7) {//送货失败
                        txtStates.setText("送货失败");
                        txtStates.setTextColor(mContext.getResources().getColor(R.color.OedrtLisRed));
                        txtStates.setBackgroundResource(R.drawable.bg_null_ordet_list_red);
                    } else {
                        txtStates.setText("已完成");
                        txtStates.setTextColor(mContext.getResources().getColor(R.color.OedrtListGreen));
                        txtStates.setBackgroundResource(R.drawable.bg_null_ordet_list_geeen);
                    }
                } else {//未结束的
                    tvDaohang.setVisibility(View.VISIBLE);
                    if (orderDetailBean.getData().getStatus() == 1 || orderDetailBean.getData().getStatus() == 0) {
                        txtStates.setText("待运输");
                        txtStates.setTextColor(mContext.getResources().getColor(R.color.OedrtListOrange));
                        txtStates.setBackgroundResource(R.drawable.bg_null_ordet_list_oring);
                    } else if (orderDetailBean.getData().getStatus() == 2) {
                        txtStates.setText("运输中");
                        txtStates.setTextColor(mContext.getResources().getColor(R.color.OedrtListBlueck));
                        txtStates.setBackgroundResource(R.drawable.bg_null_ordet_list_blue);
                    } else if (orderDetailBean.getData().getStatus() == 3) {
                        txtStates.setText("运输中");
                        txtStates.setTextColor(mContext.getResources().getColor(R.color.OedrtListBlueck));
                        txtStates.setBackgroundResource(R.drawable.bg_null_ordet_list_blue);
                    } else {
                        txtStates.setText("运输中");
                        txtStates.setTextColor(mContext.getResources().getColor(R.color.OedrtListBlueck));
                        txtStates.setBackgroundResource(R.drawable.bg_null_ordet_list_blue);
                    }
                }

                // Both complaint buttons are shown for every loaded relation, whatever its status.
                tvChecktousu.setVisibility(View.VISIBLE);
                tvTousu.setVisibility(View.VISIBLE);

                // The reservation time is used when isReserve is 1, and the creation time
                // otherwise. A null time leaves the field blank instead of showing a bare prefix.
                if (orderDetailBean.getData().getIsReserve() == 1) {
                    // A reserved order shows its reservation time, as the other order screens do.
                    txtOrderDetailTime.setText(orderDetailBean.getData().getReserveTime() == null ? "" : "预约：" + orderDetailBean.getData().getReserveTime());
                } else {
                    txtOrderDetailTime.setText(orderDetailBean.getData().getGmtCreated() == null ? "" : "实时：" + orderDetailBean.getData().getGmtCreated());
                }
                txtOrderDetailCarltype.setText(orderDetailBean.getData().getVehicleType() == null ? "" : orderDetailBean.getData().getVehicleType());
                txtOrderAllPrice.setText(orderDetailBean.getData().getTotalDriverFreight() == null ? "" : "\u00a5" + orderDetailBean.getData().getTotalDriverFreight());
                txtOrderAllDistance.setText(orderDetailBean.getData().getAllDistance() == null ? "" : orderDetailBean.getData().getAllDistance() + "km");
                txtOrderAllDaishou.setText(orderDetailBean.getData().getCollectionDeliveryTotal() == null ? "" : "\u00a5" + orderDetailBean.getData().getCollectionDeliveryTotal());

                // The shipment block is filled only when the response has a shipment. Otherwise
                // the views keep whatever they showed before. An empty shipment name is shown as
                // an empty string with no label.
                if (orderDetailBean.getData().getShipment() != null) {
                    ShipmentBean shipmentBean = orderDetailBean.getData().getShipment();
                    if (TextUtils.isEmpty(shipmentBean.getShipmentName())) {
                        txtShipName.setText(shipmentBean.getShipmentName() == null ? "" : shipmentBean.getShipmentName());
                    } else {
                        txtShipName.setText("货主姓名：" + shipmentBean.getShipmentName());
                    }
                    txtShipPhone.setText(Utils.getPhoneXing(shipmentBean.getShipmentPhone()));
                    txtShipOrderCount.setText(shipmentBean.getShipmentScore() == null ? "" : "评分：" + shipmentBean.getShipmentScore());
                    txtShipPingfen.setText(shipmentBean.getShipmentOrderNum() == null ? "" : "历史订单：" + shipmentBean.getShipmentOrderNum());
                    GlideUtils.loadImageView(this, shipmentBean.getShipmentPhoto(), R.mipmap.denglu_login, imgHeard);
                }

                // The evaluate button shows only for a finished relation, isFinished not 0, that
                // this driver has not yet commented on, isComment not 1.
                if (orderDetailBean.getData().getIsFinished() != 0 && orderDetailBean.getData().getIsComment() != 1) {//是否完成
                    tvEvaluate.setVisibility(View.VISIBLE);
                } else {
                    tvEvaluate.setVisibility(View.GONE);
                }

                // The evaluation-details button shows when either side has commented, that is when
                // isComment or isShipmentComment is 1.
                if (orderDetailBean.getData().getIsComment() != 1 && orderDetailBean.getData().getIsShipmentComment() != 1) {//是否已评论
                    tvCheck.setVisibility(View.GONE);
                } else {
                    tvCheck.setVisibility(View.VISIBLE);
                }


                // Rebuilds the flat list. The first detail row of each order becomes a header
                // carrying that order's code and its load, receive and arrive flags, which the row
                // handlers read back through getMindrivercode. For example, orders with 2 and 3
                // rows give 5 entries, with headers at positions 0 and 2. An order with no rows
                // adds nothing.
                listbean.clear();
                if (orderDetailBean.getData().getCtmsOrderVOList() != null) {
                    if (orderDetailBean.getData().getCtmsOrderVOList().size() > 0) {
                        for (int i = 0; i < orderDetailBean.getData().getCtmsOrderVOList().size(); i++) {
                            List<OrderDetailBean.CtmsOrderDetailVOListBean> detailRows = orderDetailBean.getData().getCtmsOrderVOList().get(i).getCtmsOrderDetailVOList();

                            if (detailRows.size() > 0) {
                                detailRows.get(0).setHeader(true);
                                detailRows.get(0).setMindrivercode(orderDetailBean.getData().getCtmsOrderVOList().get(i).getCode());

                                detailRows.get(0).setIsDriverLoad(orderDetailBean.getData().getCtmsOrderVOList().get(i).getIsLoad());
                                detailRows.get(0).setIsDricerReceive(orderDetailBean.getData().getCtmsOrderVOList().get(i).getIsReceive());
                                detailRows.get(0).setIsArriveLoadAddress(orderDetailBean.getData().getCtmsOrderVOList().get(i).getIsArriveLoadAddress());

                            }
                            listbean.addAll(detailRows);
                        }
                    }
                }

                orderAddressListAdapter.notifyDataSetChanged();
                // The loading indicator is hidden only after the list has been refreshed.
                loadinghandler.sendEmptyMessage(1);
                break;

            // Reads the uploaded image URL from the response's "data" field and goes straight on
            // to request 2, keeping the loading indicator up. If parsing fails, the chain stops
            // and the indicator is hidden.
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String fillImageUrl = jsonObject.getString("data");
                    SetData(fillImageUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadinghandler.sendEmptyMessage(1);
                }
                break;
            // The submit is done, so the relation is reloaded to show the new load state of the
            // row.
            case 2:
                loadinghandler.sendEmptyMessage(1);
                ToastShowShort("提交成功");
                inintdata();//开始请求数据
                break;
            // After a successful delete, the button is enabled again, and this activity returns
            // 7654 to its caller and then closes.
            case 3:
                tvDelete.setClickable(true);
                loadinghandler.sendEmptyMessage(1);
                ToastShowShort("取消订单成功");
                setResult(7654);
                finish();
                break;

            case 4:

                loadinghandler.sendEmptyMessage(1);
                ToastShowShort("已到达装货地附近，请联系货主装货");
                inintdata();//开始请求数据
                break;
            // Works out the number to dial from the binding response. telX falls back to "", and
            // Tel, when present, takes precedence over telX. So a data object holding only telX
            // dials telX, and one holding both dials Tel. Nothing is dialled when "data" is
            // missing.
            case 5:
                try {
                    loading(false);
                    JSONObject jsonObject = new JSONObject(result);
                    String phone = "";

                    if (jsonObject.has("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String telX;
                        if (data.has("telX")) {
                            telX = data.getString("telX");
                        } else {
                            telX = phone;
                        }
                        if (data.has("Tel")) {
                            phone = data.getString("Tel");
                        } else {
                            phone = telX;
                        }
                        Utils.call(this, phone);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Every failure hides the loading indicator and enables the delete button again, which undoes
     * the disabling done in the delete dialog. A failed load (request 0) closes the screen, a
     * failed upload (request 1) shows a toast, and other failures get no further handling here.
     */
    @Override
    public void onError(StatusValues values, int requestCode) {

        loadinghandler.sendEmptyMessage(1);
        tvDelete.setClickable(true);

        switch (requestCode) {
            case 0:
                finish();
                break;
            case 1:
                ToastShowShort("上传图片失败，请重新上传");
                break;
        }
    }

    /**
     * Binds the driver's number to the shipper's number through request 5, and case 5 then dials
     * the number it returns. The device's own number is used when it can be read, and the stored
     * login phone otherwise. Both the call and phone-state permissions are required, and if either
     * is missing the screen asks for both instead of sending the request.
     */
    private void callShipperWithPermission(String phone) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            PhoneInfo phoneInfo = new PhoneInfo(this);
            String telA = TextUtils.isEmpty(phoneInfo.getNativePhoneNumber()) ? Constant.getPhone() : phoneInfo.getNativePhoneNumber();
            //授权

            mParams.clear();
            mParams.put("telA", telA);
            mParams.put("telB", phone);
            mPresenter.postRequest("BindMethodAXB", BaseUrl.BindMethodAXB, mParams, 5);
            loading(true);//开始请求数据
        } else {
            //未授权，申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }


    /**
     * Handles the activity's own buttons, as opposed to row buttons. This tv_daohang is the header
     * view bound above, and it navigates the whole relation by its code with flag 2.
     */
    @OnClick({R.id.img_phone, R.id.tv_daohang, R.id.tv_tousu, R.id.tv_checktousu, R.id.tv_check, R.id.tv_evaluate, R.id.tv_delete, R.id.tv_pai_order, R.id.tv_allot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_phone:
                callShipperWithPermission(orderDetailBean.getData().getShipmentPhone());
                break;
            case R.id.tv_daohang://导航
                Intent intent1 = new Intent(this, RestRouteShowActivity.class);
                intent1.putExtra("orderRelationCode", Code);
                intent1.putExtra("flag", 2);
                startActivity(intent1);
                break;
            // Both complaint screens receive the same relation code and shipment code and differ
            // only in the activity opened. Like the other children, they are started with 7788 so
            // that a 7654 result reloads this screen.
            case R.id.tv_tousu://投诉
                Intent intent = new Intent(this, OrderComplaintActivity.class);
                intent.putExtra("ordercode", Code);
                intent.putExtra("shipmentCode", orderDetailBean.getData().getShipmentCode());
                startActivityForResult(intent, 7788);
                break;
            case R.id.tv_checktousu:
                Intent intent2 = new Intent(this, UserComplaintActivity.class);
                intent2.putExtra("ordercode", Code);
                intent2.putExtra("shipmentCode", orderDetailBean.getData().getShipmentCode());
                startActivityForResult(intent2, 7788);
                break;
            case R.id.tv_check://评价详情
                Intent intent3 = new Intent(this, OrderEvaluationDetailActivity.class);
                intent3.putExtra("ordercode", Code);
                intent3.putExtra("shipmentCode", orderDetailBean.getData().getShipmentCode());
                startActivityForResult(intent3, 7788);
                break;
            case R.id.tv_evaluate:
                Intent intent4 = new Intent(this, OrderEvaluationActivity.class);
                intent4.putExtra("ordercode", Code);
                intent4.putExtra("shipmentCode", orderDetailBean.getData().getShipmentCode());
                startActivityForResult(intent4, 7788);
                break;
            // The confirm listener disables tvDelete before sending request 3 so that repeated
            // taps cannot send the request twice. Case 3 or onError enables it again.
            case R.id.tv_delete:
                myDialog = new MyDialog(OrderDetailActivity.this, R.style.CustomDialog, "操作提醒", "确定删除此订单吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        tvDelete.setClickable(false);
                        loadinghandler.sendEmptyMessage(0);
                        mParams.clear();
                        mParams.put("orderRelationCode", Code);
                        mParams.put("driverUserCode", Constant.getCode());
                        mPresenter.PutRequest("CtmsDriverSideAPPCancelReceiveOrder", BaseUrl.CtmsDriverSideAPPCancelReceiveOrder, mParams, 3);
                    }
                });
                myDialog.show();
                break;

            // Dispatch and allot open the same activity with the relation code under "bar". Only
            // the flag differs: 0 for tv_pai_order and 1 for tv_allot.
            case R.id.tv_pai_order:
                ToastShowShort("点击了派单");
                Intent intent6 = new Intent(this, OrderPaiDanActivity.class);
                intent6.putExtra("bar", Code);
                intent6.putExtra("flag", 0);
                startActivityForResult(intent6, 7788);
                break;
            case R.id.tv_allot:
                ToastShowShort("点击了调单");
                Intent intent7 = new Intent(this, OrderPaiDanActivity.class);
                intent7.putExtra("bar", Code);
                intent7.putExtra("flag", 1);
                startActivityForResult(intent7, 7788);
                break;

        }
    }

    /**
     * Set by the row's zhuanghuo button and read later by SetData, after the upload has finished.
     */
    private String zhuanghuoCode;
    private String zhuanghuoDetailCode;
    /**
     * Defaults to 1, in which case the submit needs no detail codes. It is recomputed on every
     * zhuanghuo tap.
     */
    int zhuanghuotype = 1;//为 0 时装货需选择收货地址

    /**
     * Kept as a field so that onActivityResult can give the picked photo path to the dialog while
     * it is open.
     */
    ZhuangHuoDialog zhuangHuoDialog;


    /**
     * What 0 and 1 mean: 0 shows the loading indicator, 1 hides it, and other values are ignored.
     * The Handler is created while the activity is constructed, so it runs on the thread that
     * builds the activity. Because the calls go through the message queue, the indicator changes
     * after the current callback has returned.
     */
    Handler loadinghandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        loading(true);
                        break;
                    case 1:
                        loading(false);
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Last result from the image picker. onActivityResult uses only its first item.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Request code that onActivityResult checks before reading a picker result. It is public and
     * static, so code outside this activity can start the picker with the same value.
     */
    public static final int REQUEST_CODE_SELECT = 100;
}
