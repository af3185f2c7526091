/*
 * Shows a payment QR code for one detail and confirms that the money has arrived. onCreate reads
 * the "code" and "money" extras, wires both pay buttons to requestQr and asks for a WeChat QR
 * straight away. onSuccess draws each returned QR and records its channel in payType and its
 * out_trade_no in mMessage. The confirm button sends those two values to the status check, and
 * paid() can also be reached from an EventBus string or from a "已支付" answer. Every request clears
 * and refills the shared mParams before sending, so only one request's parameters exist at a time.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.ZXingUtils;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.AliScanBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.ScanPayBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Collects a detail's amount ("code", "money") by WeChat or Alipay QR code, as QianShouActivity's
 * payment block does; a WeChat QR is asked for on opening. "确认收款" checks the payment and
 * answers 7654 once it has arrived. Request types: 3 WeChat QR, 4 Alipay QR, 6 payment check.
 */
public class PayQrCodeActivity extends BaseActivity implements BaseView {

    /**
     * Sends every request; the type number given to getRequest comes back to onSuccess and
     * onError, which switch on it.
     */
    private BaseRequestModelImpl mPresenter;
    /**
     * The detail code from the intent, sent as orderDetailCode in QR requests and as detailCode in
     * the check.
     */
    private String code;
    /**
     * Kept as the raw extra string: shown after "¥" and sent unchanged as the money parameter.
     */
    private String money;
    private TextView tvWeixin;
    private TextView tvZfb;
    private LinearLayout layPay;
    private LinearLayout layPayStates;
    private ImageView ivQrCode;
    /**
     * out_trade_no of the last QR shown, sent as transactionId in the check.
     */
    private String mMessage = "";
    /**
     * True once a QR was asked for; cleared when the pay request answers "已支付".
     */
    private boolean isprice = false;
    /**
     * Set only when a QR answer is handled, so the check goes to the status endpoint of the last
     * shown QR. A failed Alipay answer leaves the previous value, and before any answer it stays
     * 2.
     */
    private int payType = 2; // 1支付宝支付 2微信支付

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen comes back to the front, so this guard stops a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration lasts until destroy, so a push posted while the screen is stopped is still
        // delivered.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery lets paid() show a toast and finish directly; every String posted on the
     * default bus arrives here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        // "3001" is the push that says the payment was received.
        if (msg.equals("3001")) {
            paid();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_qr_code);
        setTitle("收款");
        // Must exist before the requestQr call at the end of onCreate.
        mPresenter = new BaseRequestModelImpl(mContext, this);
        code = getIntent().getStringExtra("code");
        money = getIntent().getStringExtra("money");
        tvWeixin = findViewById(R.id.tv_weixin);
        tvZfb = findViewById(R.id.tv_zfb);
        layPay = findViewById(R.id.lay_pay);
        layPayStates = findViewById(R.id.lay_pay_states);
        ivQrCode = findViewById(R.id.iv_qr_code);
        ((TextView) findViewById(R.id.txt_money)).setText("¥" + money);
        // 3 and 4 are the request types that pick the WeChat or Alipay branch in onSuccess and
        // onError.
        tvWeixin.setOnClickListener(v -> requestQr(BaseUrl.WeChatPay, 3));
        tvZfb.setOnClickListener(v -> requestQr(BaseUrl.AliPayFaceToFace, 4));
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (!isprice) {
                // The pay request answered "已支付".
                paid();
                return;
            }
            loading(true);
            mParams.clear();
            mParams.put("detailCode", code);
            // If no QR answer has been handled yet, this is still the empty initial value.
            mParams.put("transactionId", mMessage);
            // Type 6 routes the answer to notPaidOr, whether it comes back as success or as a
            // "收款失败" error.
            mPresenter.getRequest("findDetailPayedStatus", payType == 1 ? BaseUrl.aliPayfindWeiDetailPayedStatus : BaseUrl.weChatPayfindWeiDetailPayedStatus, mParams, 6);
        });
        // Because this runs on opening, isprice is true from the start and the first confirm press
        // runs a check.
        requestQr(BaseUrl.WeChatPay, 3);
    }

    private void requestQr(String url, int type) {
        loading(true);
        // Set before the answer arrives; only a "已支付" error in onError clears it again.
        isprice = true;
        mParams.clear();
        mParams.put("orderDetailCode", code);
        mParams.put("driverUserCode", Constant.getCode());
        mParams.put("money", money);
        // Any type other than 3 is tagged "AliPay".
        mPresenter.getRequest(type == 3 ? "WeChatPay" : "AliPay", url, mParams, type);
    }

    /**
     * Reached from three paths: the "3001" push, the confirm button after "已支付", and a check whose
     * message is not "收款失败".
     */
    private void paid() {
        ToastShowShort("收款成功");
        setResult(7654);
        finish();
    }

    @Override
    public void onStart(int type) {
    }

    @Override
    public void onSuccess(String response, int type) {
        // The loading state is cleared first for every type, including unknown ones.
        loading(false);
        switch (type) {
            case 3://微信支付
                layPayStates.setVisibility(View.GONE);
                layPay.setVisibility(View.VISIBLE);
                ScanPayBean scanPayBean = JsonUtils.GsonToBean(response, ScanPayBean.class);
                String qrContent = scanPayBean.getData().getCode_url();
                if (TextUtils.isEmpty(qrContent)) {
                    // Only a toast; the branch still goes on to set payType, mMessage and the
                    // image from the same answer.
                    ToastShowShort(scanPayBean.getData().getErr_code_des());
                }
                payType = 2;
                tvWeixin.setTextColor(getResources().getColor(R.color.colorBlue));
                tvZfb.setTextColor(getResources().getColor(R.color.colorNormal));
                mMessage = scanPayBean.getData().getOut_trade_no();
                ivQrCode.setImageBitmap(ZXingUtils.createQRImage(qrContent, 260, 260));
                break;
            case 4://支付宝支付
                layPayStates.setVisibility(View.GONE);
                layPay.setVisibility(View.VISIBLE);
                // Stays null if either parse throws, which the check below treats as failure.
                AliScanBean.QrCode aliOrBean = null;
                try {
                    // The Alipay answer is a JSON string inside data, parsed a second time.
                    aliOrBean = JsonUtils.GsonToBean(JsonUtils.GsonToBean(response, AliScanBean.class).data, AliScanBean.QrCode.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // "10000" is Alipay's success code; otherwise the old QR stays.
                if (aliOrBean == null || aliOrBean.alipay_trade_precreate_response == null || !"10000".equals(aliOrBean.alipay_trade_precreate_response.code)) {
                    ToastShowShort("请重试或更换支付方式");
                    return;
                }
                // Reached only with code "10000", so the channel and transaction id change only
                // for a usable Alipay QR.
                payType = 1;
                tvZfb.setTextColor(getResources().getColor(R.color.colorBlue));
                tvWeixin.setTextColor(getResources().getColor(R.color.colorNormal));
                mMessage = aliOrBean.alipay_trade_precreate_response.out_trade_no;
                ivQrCode.setImageBitmap(ZXingUtils.createQRImage(aliOrBean.alipay_trade_precreate_response.qr_code, 260, 260));
                break;
            case 6:
                // The message alone decides; for example "收款失败" keeps the screen open, any other
                // message closes it.
                notPaidOr(JsonUtils.GsonToBean(response, StatusValues.class).getMsg());
                break;
        }
    }

    /**
     * Only the message "收款失败" means the money has not arrived.
     */
    private void notPaidOr(String msg) {
        // Any other message, null included, counts as paid and calls paid().
        if ("收款失败".equals(msg)) {
            ToastShowShort("收款未到账无法完成收款");
        } else {
            paid();
        }
    }

    @Override
    public void onError(StatusValues bean, int type) {
        loading(false);
        switch (type) {
            case 3:
            case 4:
                // A QR request refused with "已支付" switches to the payment-state panel and lets the
                // confirm button close the screen without a check.
                if ("已支付".equals(bean.getMsg())) {
                    isprice = false;
                    layPayStates.setVisibility(View.VISIBLE);
                    layPay.setVisibility(View.GONE);
                } else {
                    layPayStates.setVisibility(View.GONE);
                    layPay.setVisibility(View.VISIBLE);
                    // Any other refusal shows the placeholder image; isprice stays true and
                    // mMessage keeps the previous out_trade_no.
                    ivQrCode.setImageResource(R.mipmap.image_normal);
                }
                break;
            case 6:
                // The check may also answer "收款失败" as an error; other errors were shown by the presenter.
                if ("收款失败".equals(bean.getMsg())) {
                    notPaidOr(bean.getMsg());
                }
                break;
        }
    }
}
