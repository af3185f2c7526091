/*
 * Picks one photo, previews it, uploads it and finishes with the uploaded URL. A tap on img starts
 * the picker, and onActivityResult stores the picked path and shows it. A tap on sure uploads the
 * file, or asks for a photo if none has been picked. onSuccess reads the URL from the reply and
 * returns it to the caller. Failures close the loader and keep the screen open.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.ImageUtils;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * The team-authentication photo: a picked photo is shown in img, and sure uploads it and returns
 * its URL as RESULT_OK with "bean".
 */
public class UserTeamAuUpdatePhotoActivity extends BaseActivity implements BaseView {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.txt_shili)
    TextView txtShili;
    @BindView(R.id.tv_bian)
    TextView tvBian;
    @BindView(R.id.sure)
    LinearLayout sure;

    private BaseRequestModelImpl mPresenter;
    /** Local path of the picked photo; null until one is picked. */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_photo);
        // Binding happens here, before txtShili is used below.
        ButterKnife.bind(this);
        setTitle("车队认证照片");
        txtShili.setText("请上传车队认证照片");
        mPresenter = new BaseRequestModelImpl(mContext, this);
    }

    /**
     * ButterKnife routes taps on both views to this method.
     */
    @OnClick({R.id.img, R.id.sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img:
                ImageUtils.selectPhoto(this);
                break;
            case R.id.sure:
                // Until a photo has been picked, sure only shows a warning.
                if (imagePath == null) {
                    ToastShowShort("请上传图片");
                    return;
                }
                loading(true);
                mParams.clear();
                mParams.put("file", new File(imagePath));
                // what 0 is the only tag this screen sends; onSuccess does not check it.
                mPresenter.postRequest("UpdateImage", BaseUrl.UpdateImage, mParams, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null path leaves imagePath and the preview as they were.
        String path = ImageUtils.pickedPath(this, requestCode, resultCode, data);
        if (path != null) {
            imagePath = path;
            Glide.with(this).load(path).into(img);
        }
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSuccess(String result, int what) {
        loading(false);
        try {
            // The upload answers the stored file's URL in "data".
            Intent intent = new Intent();
            intent.putExtra("bean", new JSONObject(result).getString("data"));
            setResult(RESULT_OK, intent);
            // finish runs only after the URL parsed, so a reply without string data leaves the
            // screen open with no result set.
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(StatusValues statusValues, int what) {
        // The picked path is kept, so pressing sure again retries the same file.
        loading(false);
    }
}
