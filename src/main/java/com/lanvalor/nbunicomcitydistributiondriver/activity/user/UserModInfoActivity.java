/*
 * Shows the driver's name, phone and head image and offers changing them or logging out. getData
 * asks UserCenter, and onSuccess tells the replies apart by what: 0 fills the views, 1 is the
 * head-image upload whose URL is posted with PartyUpdateMe as what 2, and 2 shows the server
 * message and reloads. onActivityResult serves the name screen under request 7788 with result
 * 5444; any other result goes to the photo branch. The head-image chain runs picker, upload,
 * profile update and reload in that order, each step starting from the previous reply.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.GlideUtils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.View.RoundImageView;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.ImageUtils;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.lanvalor.nbunicomcitydistributiondriver.bean.UserInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Personal information: name, phone and head image from UserCenter. The head image is replaced by
 * picking a photo, uploading it and saving its URL with PartyUpdateMe; the name and password have
 * their own screens; the button logs out.
 */
public class UserModInfoActivity extends BaseActivity implements BaseView {

    /**
     * ButterKnife.bind in onCreate fills these fields, which is why they are not private; they are
     * null before that call.
     */
    @BindView(R.id.img_head)
    RoundImageView imgHead;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.tel)
    TextView tel;

    private BaseRequestModelImpl mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_mod_info);
        // This must follow setContentView, since ButterKnife looks the views up in the layout set
        // there.
        ButterKnife.bind(this);
        setTitle("个人信息");
        // The presenter is created before getData, which sends through it.
        mPresenter = new BaseRequestModelImpl(mContext, this);
        getData();
    }

    private void getData() {
        mParams.clear();
        // what 0 marks the profile load for onSuccess.
        mPresenter.getRequest("UserCenter", BaseUrl.UserCenter, mParams, 0);
    }

    /**
     * ButterKnife routes taps on these four views here.
     */
    @OnClick({R.id.img_head, R.id.btn, R.id.LL_info, R.id.modword})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_head:
                ImageUtils.selectPhoto(this);
                break;
            case R.id.LL_info:
                // UserModNameActivity answers 5444 after saving, which reloads this screen.
                Intent intent = new Intent(UserModInfoActivity.this, UserModNameActivity.class);
                // The name shown now is handed over as the starting value.
                intent.putExtra("name", username.getText().toString());
                startActivityForResult(intent, 7788);
                break;
            case R.id.modword:
                openActivity(UserModPassActivity.class);
                break;
            case R.id.btn:
                // The one logout of the app: it clears the session, unbinds push, tells the
                // screens to reload and opens the login screen.
                mPresenter.handleTokenFailure();
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other combination, including the name screen closed without
        // saving, falls to the photo branch and uploads only if a path comes back.
        if (requestCode == 7788 && resultCode == 5444) {
            getData();
        } else {
            // The compressed copy of the picked photo is what gets uploaded.
            String path = ImageUtils.pickedPath(this, requestCode, resultCode, data);
            if (path != null) {
                loading(true);
                mParams.clear();
                mParams.put("file", new File(path));
                // what 1 tags the upload so onSuccess goes on to post the URL.
                mPresenter.postRequest("UpdateImage", BaseUrl.UpdateImage, mParams, 1);
            }
        }
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSuccess(String result, int what) {
        // Every reply closes the loader, including the profile load, which never opened it.
        loading(false);
        switch (what) {
            case 0:
                UserInfoBean bean = JsonUtils.GsonToBean(result, UserInfoBean.class);
                if (bean != null && bean.getData() != null) {
                    username.setText(bean.getData().getName());
                    tel.setText(bean.getData().getPhone());
                    GlideUtils.loadImageView(mContext, bean.getData().getHeadImg(), R.mipmap.denglu_login, imgHead);
                }
                break;
            case 1:
                // The upload answers the stored file's URL in "data"; it becomes the head image.
                try {
                    String url = new JSONObject(result).getString("data");
                    // The loader is reopened because the loading(false) above already closed it
                    // for this reply.
                    loading(true);
                    mParams.clear();
                    mParams.put("headImg", url);
                    mPresenter.postRequest("PartyUpdateMe", BaseUrl.PartyUpdateMe, mParams, 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // After a head-image change, this toast shows the PartyUpdateMe message, and
                // getData reloads the profile so the views show what the server now holds.
                ToastShowShort(JsonUtils.GsonToBean(result, StatusValues.class).getMsg());
                getData();
                break;
        }
    }

    @Override
    public void onError(StatusValues statusValues, int what) {
        // A failure at any step ends the chain there, and the views keep the last loaded profile.
        loading(false);
    }
}
