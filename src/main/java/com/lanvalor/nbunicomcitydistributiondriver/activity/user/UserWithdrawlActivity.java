/*
 * Collects a withdrawal amount and an optional note and submits a withdrawal application. The two
 * buttons choose payStatus 1 or 2. onViewClicked reads and checks the fields into StringPrice and
 * StringNote and disables both buttons, then getData posts them. Both buttons are enabled again in
 * onSuccess and onError. Success shows a toast and closes the screen; an error whose message
 * equals one of two fixed texts opens UserWithdrawlZhiFuBaoActivity with flag 0 or 1.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.MoneyTextWatcher;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;

public class UserWithdrawlActivity extends BaseActivity implements BaseView {
    @BindView(R.id.txt_price)
    EditText txtPrice;
    @BindView(R.id.txt_note)
    EditText txtNote;
    @BindView(R.id.rb_zfb)
    TextView rbZfb;
    @BindView(R.id.rb_wx)
    TextView rbWx;
    private BaseRequestModelImpl mPresenter;
    /**
     * Filled by onViewClicked with the trimmed field text just before getData reads them.
     */
    private String StringPrice, StringNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_withdrawl);
        ButterKnife.bind(this);
        setTitle("提现申请");
        // The amount field gets a MoneyTextWatcher before any input can be typed.
        txtPrice.addTextChangedListener(new MoneyTextWatcher(txtPrice));
        mPresenter = new BaseRequestModelImpl(mContext, this);
    }

    private void getData(int payStatus) {
        loading(true);
        mParams.clear();
        mParams.put("money", "" + StringPrice);
        // An empty note is left out of the request entirely rather than sent as an empty remark.
        if (!TextUtils.isEmpty(StringNote)) {
            mParams.put("remark", "" + StringNote);
        }

        // 1 comes from the rb_zfb button and 2 from rb_wx.
        mParams.put("payStatus", "" + payStatus);
        mPresenter.postRequest("CtmsClearingTaskListWithdrawalsApply", BaseUrl.CtmsClearingTaskListWithdrawalsApply, mParams, 0);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        loading(false);
        ToastShowShort("申请成功");
        // Enabled again on both reply paths, because onViewClicked disables them while a request
        // is pending.
        rbWx.setClickable(true);
        rbZfb.setClickable(true);
        finish();
    }

    @Override
    public void onError(StatusValues result, int requestCode) {
        loading(false);
        rbWx.setClickable(true);
        rbZfb.setClickable(true);
        // Only these two exact messages open the follow-up screen; any other error just enables
        // the buttons again. Both open the same activity, and flag tells it which case applies.
        if (result.getMsg().equals("支付宝未认证")) {
            Intent intent = new Intent(UserWithdrawlActivity.this, UserWithdrawlZhiFuBaoActivity.class);
            intent.putExtra("flag", 0);
            // Started with request code 7788.
            startActivityForResult(intent, 7788);
        } else if (result.getMsg().equals("微信未认证")) {
            Intent intent = new Intent(UserWithdrawlActivity.this, UserWithdrawlZhiFuBaoActivity.class);
            intent.putExtra("flag", 1);
            startActivityForResult(intent, 7788);
        }
    }

    @Override
    public void onStart(int requestCode) {

    }

    @OnClick({R.id.rb_zfb, R.id.rb_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_zfb:
                StringPrice = txtPrice.getText().toString().trim();
                StringNote = txtNote.getText().toString().trim();
                if (TextUtils.isEmpty(StringPrice)) {
                    ToastShowShort("请输入提现金额");
                    return;
                }
                // Only the literal texts "0", "0.0" and "0.00" are rejected here.
                if (StringPrice.equals("0") || StringPrice.equals("0.0") || StringPrice.equals("0.00")) {
                    ToastShowShort("提现金额不能为0");
                    return;
                }

                // Disabled before sending so a second tap cannot submit another application while
                // one is pending.
                rbWx.setClickable(false);
                rbZfb.setClickable(false);
                getData(1);
                break;
            // Same checks as the rb_zfb case, but sends payStatus 2.
            case R.id.rb_wx:
                StringPrice = txtPrice.getText().toString().trim();
                StringNote = txtNote.getText().toString().trim();
                if (TextUtils.isEmpty(StringPrice)) {
                    ToastShowShort("请输入提现金额");
                    return;
                }
                if (StringPrice.equals("0") || StringPrice.equals("0.0") || StringPrice.equals("0.00")) {
                    ToastShowShort("提现金额不能为0");
                    return;
                }

                rbWx.setClickable(false);
                rbZfb.setClickable(false);
                getData(2);
                break;
        }
    }
}
