/*
 * Collects a name and an account and saves them to the profile as either Alipay or WeChat details.
 * flag, read once in onCreate, chooses the title, the hints and the two parameter keys. Submit
 * checks both fields and posts PartyUpdateMe. onSuccess shows the server message and finishes with
 * result 7654. Errors close the loader and keep the entries for another try.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;

/**
 * Binds the withdrawal account that UserWithdrawlActivity found missing: "flag" 0 Alipay, 1
 * WeChat. The name and account are saved with PartyUpdateMe under the keys UserCenter returns;
 * success answers 7654.
 */
public class UserWithdrawlZhiFuBaoActivity extends BaseActivity implements BaseView {

    private EditText etName;
    private EditText etAccount;
    private BaseRequestModelImpl mPresenter;
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_withdrawl_zhifubao);
        mPresenter = new BaseRequestModelImpl(mContext, this);
        // Any value other than 1, including a missing extra, is treated as Alipay.
        flag = getIntent().getIntExtra("flag", 0);
        etName = findViewById(R.id.et_name);
        etAccount = findViewById(R.id.et_account);
        if (flag == 1) {
            setTitle("绑定微信");
            etName.setHint("请输入微信实名姓名");
            etAccount.setHint("请输入微信账号");
        } else {
            setTitle("绑定支付宝");
            etName.setHint("请输入支付宝实名姓名");
            etAccount.setHint("请输入支付宝账号");
        }
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so text made only of spaces counts as empty.
                String name = etName.getText().toString().trim();
                String account = etAccount.getText().toString().trim();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(account)) {
                    ToastShowShort("请填写完整");
                    return;
                }
                loading(true);
                mParams.clear();
                // For example, flag 1 sends wechatName and aopenId, while flag 0 sends aliName and
                // alipayAccount.
                mParams.put(flag == 1 ? "wechatName" : "aliName", name);
                mParams.put(flag == 1 ? "aopenId" : "alipayAccount", account);
                mPresenter.postRequest("PartyUpdateMe", BaseUrl.PartyUpdateMe, mParams, 0);
            }
        });
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSuccess(String result, int what) {
        loading(false);
        ToastShowShort(JsonUtils.GsonToBean(result, StatusValues.class).getMsg());
        // 7654 is set without checking the reply further, for every reply that reaches onSuccess.
        setResult(7654);
        finish();
    }

    @Override
    public void onError(StatusValues statusValues, int what) {
        // The screen stays open with both fields filled, so submit can be pressed again.
        loading(false);
    }
}
