package com.lanvalor.nbunicomcitydistributiondriver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Utils;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.EventBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;

/**
 * Login with phone and password. On success the session is stored in Constant, the push alias
 * and tags are bound as StartActivity does, and every screen is told to reload. The class name is
 * checked as a string by PersonalFragment and BaseRequestModelImpl, so it must not move.
 */
public class LoginActivity extends BaseActivity implements BaseView {

    private EditText etPhone;
    private EditText etPassword;
    private BaseRequestModelImpl mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("登录");
        mPresenter = new BaseRequestModelImpl(mContext, this);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        // ForgetActivity is reached only from here.
        findViewById(R.id.tv_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ForgetActivity.class);
            }
        });
    }

    /**
     * Checks the phone first, then the password; the first failing check shows a toast and stops.
     */
    private void login() {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (!Utils.isMobile(phone)) {
            ToastShowShort("请输入正确手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastShowShort("请输入密码");
            return;
        }
        loading(true);
        mParams.clear();
        mParams.put("phone", phone);
        mParams.put("password", password);
        mPresenter.postRequest("Login", BaseUrl.Login, mParams, 0);
    }

    /**
     * Same binding as StartActivity.setALiasAndTags: alias = driver code (sequence 101), tags =
     * the branch code (sequence 102), the numbers the logout uses to delete them.
     */
    private void setALiasAndTags() {
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
        JPushInterface.setAlias(this, 101, Constant.getCode());
        HashSet<String> tags = new HashSet<>();
        tags.add(Constant.getBranchCode());
        JPushInterface.setTags(this, 102, tags);
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSuccess(String result, int what) {
        loading(false);
        try {
            JSONObject data = new JSONObject(result).getJSONObject("data");
            Constant.setToken(data.optString("token"));
            Constant.setCode(data.optString("code"));
            Constant.setPhone(data.optString("phone"));
            Constant.setDriverType(data.optString("driverType"));
            Constant.setCAuthStatus(data.optInt("authStatus"));
            // The track ids, stored as PersonalFragment stores them, so that the denglu event below
            // starts the track.
            if (!TextUtils.isEmpty(data.optString("amapSid"))) {
                Constant.setServiceId(Long.parseLong(data.optString("amapSid")));
            }
            if (!TextUtils.isEmpty(data.optString("amapTid"))) {
                Constant.setTerminalId(Long.parseLong(data.optString("amapTid")));
            }
            if (!TextUtils.isEmpty(data.optString("amapTrid"))) {
                Constant.setTrackId(Long.parseLong(data.optString("amapTrid")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        setALiasAndTags();
        // The same three flags the logout posts: MainActivity shows the bubble and starts the
        // track, and both order lists and the personal tab reload for the new session. The bond
        // flag makes MainActivity check the new driver's bond (nothing else starts that check).
        EventBean eventBean = new EventBean();
        eventBean.setDenglu(true);
        eventBean.setShuaxin(true);
        eventBean.setMyshuaxin(true);
        eventBean.setBond(true);
        EventBus.getDefault().post(eventBean);
        finish();
    }

    @Override
    public void onError(StatusValues statusValues, int what) {
        // BaseRequestModelImpl has already shown the server's message.
        loading(false);
    }
}
