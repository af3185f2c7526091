/*
 * Shows a driver one dispatched order, read from the serializable "orderbean" intent extra, and
 * lets the driver phone its shipper. onCreate fills the header fields and builds the stop list for
 * the RecyclerView once. Tapping the phone icon checks two phone permissions, then posts the
 * driver's and shipper's numbers through the BaseRequestModelImpl presenter. The presenter reports
 * back to onSuccess or onError, which both hide the loading indicator; onSuccess also dials the
 * number taken from the response.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.GlideUtils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.PhoneInfo;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Utils;
import com.lanvalor.nbunicomcitydistributiondriver.View.RoundImageView;
import com.lanvalor.nbunicomcitydistributiondriver.adapter.DontOrderAddressListAdapter;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.CtmsOrderDetailListBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.CtmsOrderListBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.HomeOrderBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.OrderAddressListBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//订单信息
public class ConfirmationOrderActivity extends BaseActivity implements BaseView {

    @BindView(R.id.img_heard)
    RoundImageView imgHeard;
    @BindView(R.id.txt_order_detail_time)
    TextView txtOrderDetailTime;
    @BindView(R.id.txt_order_detail_leixing)
    TextView txtOrderDetailLeixing;
    @BindView(R.id.txt_order_detail_carltype)
    TextView txtOrderDetailCarltype;
    @BindView(R.id.txt_order_detail_fangshi)
    TextView txtOrderDetailFangshi;
    @BindView(R.id.txt_order_detail_remark)
    TextView txtOrderDetailRemark;
    @BindView(R.id.txt_order_all_distance)
    TextView txtOrderAllDistance;
    @BindView(R.id.txt_order_all_pay_type)
    TextView txtOrderAllPayType;
    @BindView(R.id.txt_order_all_price)
    TextView txtOrderAllPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_ship_name)
    TextView txtShipName;
    @BindView(R.id.txt_ship_phone)
    TextView txtShipPhone;
    /**
     * Built in onCreate with this activity as its BaseView, so request results arrive in onSuccess
     * and onError.
     */
    private BaseRequestModelImpl mPresenter;
    /**
     * Set once in onCreate and read again by the phone click, so it must stay non-null for the
     * activity's lifetime.
     */
    HomeOrderBean.DataBean.RecordsBean orderDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_distribution_detail);
        ButterKnife.bind(this);
        setTitle("订单信息");

        // The extra must be present: a null bean would throw at getIsReserve before anything is
        // shown.
        orderDetailBean = (HomeOrderBean.DataBean.RecordsBean) getIntent().getSerializableExtra("orderbean");

        mPresenter = new BaseRequestModelImpl(mContext, this);
        // An isReserve of 1 labels the time 预约 and any other value labels it 实时; in both cases a
        // null reserve time falls back to Utils.NowTimes().
        if (orderDetailBean.getIsReserve() == 1) {
            txtOrderDetailTime.setText("预约：" + (orderDetailBean.getReserveTime() == null ? Utils.NowTimes() : orderDetailBean.getReserveTime()));
        } else {
            txtOrderDetailTime.setText("实时：" + (orderDetailBean.getReserveTime() == null ? Utils.NowTimes() : orderDetailBean.getReserveTime()));
        }
        txtShipName.setText(orderDetailBean.getShipmentName());
        txtShipPhone.setText(Utils.getPhoneXing(orderDetailBean.getShipmentPhone()));

        GlideUtils.loadImageView(this, orderDetailBean.getShipmentPhoto(), R.mipmap.denglu_login, imgHeard);

        txtOrderDetailLeixing.setText(orderDetailBean.getTransportType() == 0 ? "包车" : "零担");
        txtOrderDetailCarltype.setText(orderDetailBean.getVehicleType() == null ? "" : orderDetailBean.getVehicleType());
        txtOrderDetailFangshi.setText(orderDetailBean.getIsRealTime() == 0 ? "实时送" : "当日达");
        // Pay type codes 0 to 5 map to six labels, for example 4 gives 发货方月结, and any other code
        // leaves the label empty.
        txtOrderAllPayType.setText(orderDetailBean.getPayType() == 0 ? "发货方现金支付" : orderDetailBean.getPayType() == 1 ? "收货现金支付" : (orderDetailBean.getPayType() == 2) ? "发货在线支付" : (orderDetailBean.getPayType() == 3) ? "收货在线支付" :orderDetailBean.getPayType()==4? "发货方月结":orderDetailBean.getPayType()==5? "收货方月结":"");
        txtOrderDetailRemark.setText(orderDetailBean.getRemark() == null ? "" : orderDetailBean.getRemark());
        // The currency sign and the "km" unit are added only when a value exists, so a null shows
        // a blank field rather than "¥null".
        txtOrderAllPrice.setText(orderDetailBean.getTotalDriverFreight() == null ? "" : "¥" + orderDetailBean.getTotalDriverFreight());
        txtOrderAllDistance.setText(orderDetailBean.getAllDistance() == null ? "" : orderDetailBean.getAllDistance() + "km");

        // Flattens the orders into one stop list: each order adds its loading address (isDelivery
        // 1), followed by its delivery addresses (isDelivery 0). For example, two orders with 3
        // and 1 details give 6 rows: load, 3 drops, load, 1 drop.
        List<OrderAddressListBean> listBeans = new ArrayList<>();
        OrderAddressListBean addressBean;
       // When the order list is null no adapter is attached, and the RecyclerView stays empty.
       if (orderDetailBean.getCtmsOrderList()!=null){
           for (int i = 0; i < orderDetailBean.getCtmsOrderList().size(); i++) {
               CtmsOrderListBean orderBean = orderDetailBean.getCtmsOrderList().get(i);

               addressBean = new OrderAddressListBean();
               addressBean.setAddress(orderBean.getLoadingAddress());
               addressBean.setAddressName(orderBean.getLoadingAddressName());
               addressBean.setIsDelivery(1);
               addressBean.setCode(orderBean.getCode());
               listBeans.add(addressBean);
               // Each order's detail list must be non-null, because size() is called on it without
               // a check.
               for (int j = 0; j < orderBean.getCtmsOrderDetailList().size(); j++) {
                   CtmsOrderDetailListBean detailBean = orderBean.getCtmsOrderDetailList().get(j);
                   addressBean = new OrderAddressListBean();
                   addressBean.setAddress(detailBean.getDeliveryAddress());
                   addressBean.setAddressName(detailBean.getDeliveryAddressName());
                   addressBean.setCode(detailBean.getCode());
                   addressBean.setIsDelivery(0);
                   listBeans.add(addressBean);
               }

           }
           // The adapter is created only after the loop, so it receives the complete list in a
           // single step.
           DontOrderAddressListAdapter adapter = new DontOrderAddressListAdapter(this, listBeans);
           LinearLayoutManager manager = new LinearLayoutManager(this);
           manager.setOrientation(RecyclerView.VERTICAL);
           recyclerView.setLayoutManager(manager);

           recyclerView.setAdapter(adapter);
       }

    }

    /**
     * Nothing happens here; the loading indicator is turned on by callShipperWithPermission
     * instead.
     */
    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSuccess(String response, int what) {
        try {
            // The indicator is hidden before parsing, so it also goes away when the response is
            // not valid JSON.
            loading(false);
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                // telX is the default and "Tel" overrides it when present. If neither key exists,
                // Utils.call receives an empty string, and if "data" is absent no call is placed
                // at all.
                String XTel = "";
                if (data.has("telX")) {
                    XTel = data.getString("telX");
                }
                String Tel = XTel;
                if (data.has("Tel")) {
                    Tel = data.getString("Tel");
                }
                Utils.call(ConfirmationOrderActivity.this, Tel);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(StatusValues status, int what) {
        // A failed request only hides the indicator; no call is placed and nothing is shown here.
        loading(false);
    }


    @OnClick(R.id.img_phone)
    public void onViewClicked() {
        // Passes the raw shipment phone, not the text shown in txtShipPhone.
        callShipperWithPermission(orderDetailBean.getShipmentPhone());
    }

    private void callShipperWithPermission(String phon) {
        // Both permissions are required. If either is missing, both are requested with request
        // code 1 and no request is sent on this tap.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            PhoneInfo info = new PhoneInfo(this);
            // The driver's number is the device number from PhoneInfo, or Constant.getPhone() when
            // that number is null or empty.
            String teiA = TextUtils.isEmpty(info.getNativePhoneNumber()) ? Constant.getPhone() : info.getNativePhoneNumber();
            // mParams is inherited and shared, so it is cleared to keep keys from earlier requests
            // out of this one.
            mParams.clear();
            mParams.put("telA",teiA);
            mParams.put("telB",phon);
            // Request code 0 is passed through, but onSuccess does not branch on it.
            mPresenter.postRequest("BindMethodAXB", BaseUrl.BindMethodAXB, mParams, 0);
            loading(true);

        } else {
            //没权限，去申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE}, 1);

        }
    }
}
