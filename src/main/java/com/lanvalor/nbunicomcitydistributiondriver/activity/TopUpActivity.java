package com.lanvalor.nbunicomcitydistributiondriver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.ZXingUtils;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.EventBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.ScanPayBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;

import org.greenrobot.eventbus.EventBus;

/**
 * Bond top-up: shows the amount due ("money" from MainActivity's bond check) and asks the backend
 * for a bond payment, whose QR code and answer are shown as they come. Closing the screen makes MainActivity
 * check the bond again.
 */
public class TopUpActivity extends BaseActivity implements BaseView {

    private BaseRequestModelImpl mPresenter;
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);
        setTitle("充值保证金");
        mPresenter = new BaseRequestModelImpl(mContext, this);
        money = getIntent().getStringExtra("money");
        ((TextView) findViewById(R.id.tv_money)).setText("¥" + (money == null ? "0" : money));
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading(true);
                mParams.clear();
                mParams.put("money", money == null ? "0" : money);
                mPresenter.getRequest("CtmsDriverBondPay", BaseUrl.CtmsDriverBondPay, mParams, 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBean eventBean = new EventBean();
        eventBean.setBond(true);
        EventBus.getDefault().post(eventBean);
        super.onDestroy();
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSuccess(String result, int what) {
        loading(false);
        // The payment service answers the QR to pay with and whether the bond arrived; its message
        // is shown as it is.
        ScanPayBean scanPayBean = JsonUtils.GsonToBean(result, ScanPayBean.class);
        ToastShowShort(scanPayBean.getMsg());
        if (scanPayBean.getData() != null) {
            ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(ZXingUtils.createQRImage(scanPayBean.getData().getCode_url(), 260, 260));
        }
    }

    @Override
    public void onError(StatusValues statusValues, int what) {
        loading(false);
    }
}
