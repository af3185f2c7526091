/*
 * Changes the user's password. The old password, the new one and its repeat are checked locally,
 * then oldPwd and newPwd are posted to BaseUrl.UpdatePass. The modify button is made unclickable
 * before the request and clickable again in both onSuccess and onError, so a second tap does not
 * send another request while one is pending. On success the server's message is shown and the
 * screen closes.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

public class UserModPassActivity extends BaseActivity implements BaseView {
    @BindView(R.id.old_pass)
    EditText old_pass;
    @BindView(R.id.new_pass)
    EditText new_pass;
    @BindView(R.id.again_pass)
    EditText again_pass;
    @BindView(R.id.btn_mod)
    Button btnMod;
    private BaseRequestModelImpl mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modword);
        ButterKnife.bind(this);
        mPresenter = new BaseRequestModelImpl(mContext, this);
        setTitle("修改密码");
    }

    @OnClick(R.id.btn_mod)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_mod) {

            String oldtext = old_pass.getText().toString();
            String newtext = new_pass.getText().toString();
            String againtext = again_pass.getText().toString();
            // Each of the three fields must be non-empty; whitespace counts as content.
            if (TextUtils.isEmpty(oldtext) || TextUtils.isEmpty(newtext) || TextUtils.isEmpty(againtext)) {

                ToastShowShort("请填写完整");
                return;
            }

            // The repeat must match the new password exactly, including case and spaces; a
            // mismatch stops here with nothing sent.
            if (!newtext.equals(againtext)) {
                ToastShowShort("两次密码输入不一样");
                return;
            }
            // The button is disabled before the request is posted, not in onStart; onSuccess and
            // onError are what enable it again.
            btnMod.setClickable(false);
            mParams.clear();
            mParams.put("oldPwd", oldtext);
            mParams.put("newPwd", newtext);
            mPresenter.postRequest("PartyUpdateMe", BaseUrl.UpdatePass, mParams, 0);
        }
    }

    @Override
    public void onStart(int what) {
        loading(true);
    }

    @Override
    public void onSuccess(String result, int what) {
        loading(false);
        btnMod.setClickable(true);
        // Only the message is read from the response; the screen then closes whatever that message
        // says.
        StatusValues statusValues = JsonUtils.GsonToBean(result, StatusValues.class);
        ToastShowShort(statusValues.getMsg());
        finish();
    }

    @Override
    public void onError(StatusValues statusValues, int what) {
        // On failure the typed passwords stay in place, so the user can retry at once.
        loading(false);
        btnMod.setClickable(true);
    }
}
