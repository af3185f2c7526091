/*
 * Collects a free-text complaint, refuses it when blank, and posts it together with the order and
 * shipment codes taken from the starting intent and the signed-in driver's code. On success it
 * shows the server's message, sets result 7654 and closes. On error it only hides the loading
 * indicator, so the screen stays open with the text kept and the user can submit again.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;

/**
 * Complaint about an order ("ordercode") against its shipper ("shipmentCode"), sent with
 * CtmsOrderComplaint; answers 7654.
 */
public class OrderComplaintActivity extends BaseActivity implements BaseView {

    private BaseRequestModelImpl mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_complaint);
        setTitle("投诉");
        mPresenter = new BaseRequestModelImpl(mContext, this);
        EditText edtContent = findViewById(R.id.edt_content);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // The text is trimmed before the check, so a complaint of only spaces is refused and
            // no request goes out.
            String content = edtContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastShowShort("请填写投诉内容");
                return;
            }
            loading(true);
            mParams.clear();
            // The extras are read when submit is tapped, not in onCreate; an absent extra puts a
            // null value into the map.
            mParams.put("orderCode", getIntent().getStringExtra("ordercode"));
            mParams.put("shipmentCode", getIntent().getStringExtra("shipmentCode"));
            mParams.put("driverCode", Constant.getCode());
            mParams.put("complaintContent", content);
            mPresenter.postRequest("CtmsOrderComplaint", BaseUrl.CtmsOrderComplaint, mParams, 0);
        });
    }

    @Override
    public void onStart(int type) {
    }

    @Override
    public void onSuccess(String result, int type) {
        loading(false);
        ToastShowShort(JsonUtils.GsonToBean(result, StatusValues.class).getMsg());
        // The result is set before finish() so the starting activity receives 7654 when this
        // screen closes.
        setResult(7654);
        finish();
    }

    @Override
    public void onError(StatusValues values, int type) {
        loading(false);
    }
}
