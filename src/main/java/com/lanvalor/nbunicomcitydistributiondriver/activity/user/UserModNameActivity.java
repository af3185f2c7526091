/*
 * Lets the user edit a name, prefilled from the launching intent's "name" extra, and posts it to
 * BaseUrl.PartyUpdateMe through BaseRequestModelImpl. The presenter calls back onStart, onSuccess
 * or onError on this view. onStart disables the apply button while the request runs, and both
 * result callbacks enable it again. On success the server's message is shown, result code 5444 is
 * set for the caller and the screen closes.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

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
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;

public class UserModNameActivity extends BaseActivity implements BaseView {

    @BindView(R.id.txt_name)
    EditText txtName;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    private BaseRequestModelImpl mPresenter;

    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modtel);
        ButterKnife.bind(this);
        mPresenter = new BaseRequestModelImpl(mContext, this);
        setTitle("修改姓名");

        // A missing extra gives null, which setText shows as an empty field.
        name = getIntent().getStringExtra("name");
        txtName.setText(name);
    }

    @OnClick({R.id.tv_apply})
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.tv_apply) {
            // Only emptiness is checked, so a name made of spaces passes and is sent as typed.
            if (TextUtils.isEmpty(txtName.getText())) {
                ToastShowShort("请填写姓名");
                return;
            } else {
                // mParams is reused across requests, so it is cleared first and only the name key
                // is sent.
                mParams.clear();
                mParams.put("name", txtName.getText().toString());
                mPresenter.postRequest("PartyUpdateMe", BaseUrl.PartyUpdateMe, mParams, 0);
            }
        }
    }

    @Override
    public void onStart(int what) {
        loading(true);
        tvApply.setClickable(false);
    }

    @Override
    public void onSuccess(String result, int what) {
        loading(false);
        tvApply.setClickable(true);
        // The response is parsed as StatusValues only to read its message for the toast.
        StatusValues statusValues = JsonUtils.GsonToBean(result, StatusValues.class);
        ToastShowShort(statusValues.getMsg());
        setResult(5444);
        finish();
    }

    @Override
    public void onError(StatusValues statusValues, int what) {

        // On failure the screen stays open with the typed name, so the user can tap apply again.
        tvApply.setClickable(true);
        loading(false);
    }
}
