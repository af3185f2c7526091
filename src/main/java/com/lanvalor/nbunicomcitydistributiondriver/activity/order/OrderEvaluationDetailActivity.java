/*
 * Shows the comment for one order in either direction, with two tabs to switch between. onCreate
 * reads the order and shipment codes, then inintview labels the tabs and calls getData. getData
 * sends a GET to CtmsOrderCommentGetCommentDetail with the current commentType and request code 1.
 * onSuccess parses the reply into PingJiaBean and fills either the driver section (one rating bar)
 * or the shipment section (two bars), depending on commentType. Empty data or any error shows the
 * no-data panel instead, with a hint pointing at the other tab.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.PingJiaBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;

//评价详情
public class OrderEvaluationDetailActivity extends BaseActivity implements BaseView {

    private BaseRequestModelImpl mPresenter;
    @BindView(R.id.txt_tousu_my)
    TextView txtTousuMy;
    @BindView(R.id.txt_tousu_other)
    TextView txtTousuOther;
    @BindView(R.id.txt_tishi)
    TextView txtTishi;
    @BindView(R.id.lay_shipment)
    LinearLayout layShipment;
    @BindView(R.id.lay_driver)
    LinearLayout layDriver;
    @BindView(R.id.lay_yes)
    LinearLayout layYes;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;
    @BindView(R.id.tv_cont)
    TextView tvCont;
    String ordercode;
    /**
     * Both codes come from Intent extras and are sent unchanged as query parameters on every
     * fetch.
     */
    String shipmentCode;//货源标识
    @BindView(R.id.ratingBar_hots)
    RatingBar ratingBarHots;
    @BindView(R.id.ratingBar_anquan)
    RatingBar ratingBarAnquan;
    @BindView(R.id.ratingBar_xiaolv)
    RatingBar ratingBarXiaolv;

    /**
     * Sent as commentType, as "1" or "0". It starts at 1, so the first load
     * shows the driver's own comment.
     */
    private int commentType = 1;//1我对货主,0 货主对我

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_order);
        ButterKnife.bind(this);
        ordercode = getIntent().getStringExtra("ordercode");
        shipmentCode = getIntent().getStringExtra("shipmentCode");
        mPresenter = new BaseRequestModelImpl(mContext, this);
        inintview();
    }

    private void inintview() {
        txtTousuMy.setText("我评价的");
        txtTousuOther.setText("评价我的");
        getData();
    }

    private void getData() {
        loading(true);
        // mParams is inherited and shared, so it is cleared before each fetch to drop any earlier
        // request's keys.
        mParams.clear();
        mParams.put("orderCode", ordercode);
        mParams.put("driverCode", Constant.getCode());
        mParams.put("shipmentCode", shipmentCode);
        mParams.put("commentType", commentType + "");
        // Request code 1 is never checked in the callbacks, so every reply is handled as this
        // detail response.
        mPresenter.getRequest("CtmsOrderCommentGetCommentDetail", BaseUrl.CtmsOrderCommentGetCommentDetail, mParams, 1);
    }

    /**
     * A tab click always refetches, even when that tab is already selected. The background and
     * text-colour swaps mark which tab is active.
     */
    @OnClick({R.id.img_back, R.id.txt_tousu_my, R.id.txt_tousu_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Each tab sets commentType before calling getData, so the new request carries the
            // new commentType.
            case R.id.txt_tousu_my:
                commentType = 1;
                txtTousuMy.setBackgroundResource(R.drawable.bg_tousu_my);
                txtTousuOther.setBackgroundResource(R.drawable.bg_tousu_other_no);
                txtTousuMy.setTextColor(getResources().getColor(R.color.colorWrite));
                txtTousuOther.setTextColor(getResources().getColor(R.color.colorBlue));
                getData();
                break;
            case R.id.txt_tousu_other:
                commentType = 0;
                txtTousuMy.setBackgroundResource(R.drawable.bg_tousu_my_no);
                txtTousuOther.setBackgroundResource(R.drawable.bg_tousu_other);
                txtTousuMy.setTextColor(getResources().getColor(R.color.colorBlue));
                txtTousuOther.setTextColor(getResources().getColor(R.color.colorWrite));
                getData();
                break;
        }
    }

    @Override
    public void onStart(int requestCode) {
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        // commentType is read here when the response arrives, not when the request was sent. A
        // tab switch in between changes how an earlier response is shown.
        loading(false);
        PingJiaBean bean = JsonUtils.GsonToBean(response, PingJiaBean.class);
        // A reply whose data is null is treated like "no comment yet", which is the same display
        // as an error.
        if (bean.getData() != null) {
            if (commentType == 1) {
                layShipment.setVisibility(View.GONE);
                layDriver.setVisibility(View.VISIBLE);
                // With commentType 1, serviceGrade goes on ratingBarHots. With commentType 0,
                // speedGrade goes on ratingBarAnquan and serviceGrade on ratingBarXiaolv; for
                // example, serviceGrade 4 fills ratingBarXiaolv with 4.
                ratingBarHots.setRating(bean.getData().getServiceGrade());
                tvCont.setText(bean.getData().getCommentContent());
            } else {
                layShipment.setVisibility(View.VISIBLE);
                layDriver.setVisibility(View.GONE);
                ratingBarAnquan.setRating(bean.getData().getSpeedGrade());
                ratingBarXiaolv.setRating(bean.getData().getServiceGrade());
                tvCont.setText(bean.getData().getCommentContent());
            }
            // Both branches end here, so the content panel replaces any no-data panel left by an
            // earlier fetch.
            layYes.setVisibility(View.VISIBLE);
            layNoData.setVisibility(View.GONE);
        } else {
            layYes.setVisibility(View.GONE);
            layNoData.setVisibility(View.VISIBLE);
            // The hint points at the tab not currently shown. With commentType 1 it suggests
            // checking the shipper's comment about the driver.
            if (commentType == 1) {
                txtTishi.setText("暂无评价，点击导航切换看看货主对我的评价吧");
            } else {
                txtTishi.setText("暂无评价，点击导航切换看看我对货主的评价吧");
            }
        }
    }

    @Override
    public void onError(StatusValues values, int requestCode) {
        // Errors reuse the no-data display, which also hides any content that an earlier
        // successful fetch had shown.
        loading(false);
        layYes.setVisibility(View.GONE);
        layNoData.setVisibility(View.VISIBLE);
        if (commentType == 1) {
            txtTishi.setText("暂无评价，点击导航切换看看货主对我的评价吧");
        } else {
            txtTishi.setText("暂无评价，点击导航切换看看我对货主的评价吧");
        }
    }

}
