/*
 * Lets the user pick, preview and upload one identity photo, then hands its URL back to the
 * caller. onCreate reads the code and any earlier URL from the intent, titles the screen by the
 * code and shows the earlier image. A tap on img starts the picker, and onActivityResult keeps the
 * picked path and previews it. The confirm button uploads a picked file, returns the earlier URL
 * when nothing new was picked, or else asks for a photo. After an upload, onSuccess stores the
 * answered URL and back() finishes with it.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.GlideUtils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.ImageUtils;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * One ID photo for ForgetActivity: "CODE" "1" front, "2" back, "3" held in hand, and "image" the
 * URL chosen before (may be null). The photo is uploaded and returned as RESULT_OK with "code" (the
 * CODE received) and "bean" (its URL).
 */
public class UserForgetPasswordUpdatePhotoActivity extends BaseActivity implements BaseView {

    private ImageView img;
    private BaseRequestModelImpl mPresenter;
    /**
     * This is the "CODE" extra, echoed back unchanged as "code" so the caller can tell which photo
     * the URL belongs to.
     */
    private String code;
    /** URL passed in or returned by the upload. */
    private String imageUrl;
    /** Local path of a newly picked photo; null until one is picked. */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_photo);
        mPresenter = new BaseRequestModelImpl(mContext, this);
        code = getIntent().getStringExtra("CODE");
        imageUrl = getIntent().getStringExtra("image");
        // Any code other than "3" or "2" gets the front-photo name; for example, "1" or null gives
        // 身份证正面照片.
        String name = "3".equals(code) ? "手持身份证照片" : "2".equals(code) ? "身份证反面照片" : "身份证正面照片";
        setTitle(name);
        ((TextView) findViewById(R.id.txt_shili)).setText("请上传" + name);
        img = findViewById(R.id.img);
        // Without an earlier URL, img keeps its layout image until a photo is picked.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideUtils.loadImageView(mContext, imageUrl, R.mipmap.xiangji, img);
        }
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.selectPhoto(UserForgetPasswordUpdatePhotoActivity.this);
            }
        });
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A picked photo takes priority over the URL passed in, so picking replaces an
                // earlier choice.
                if (imagePath != null) {
                    loading(true);
                    mParams.clear();
                    // what 0 is the only tag this screen sends, so onSuccess needs no switch.
                    mParams.put("file", new File(imagePath));
                    mPresenter.postRequest("UpdateImage", BaseUrl.UpdateImage, mParams, 0);
                } else if (!TextUtils.isEmpty(imageUrl)) {
                    // The photo chosen before is returned as it is.
                    back();
                } else {
                    ToastShowShort("请上传图片");
                }
            }
        });
    }

    /**
     * Serves both paths: imageUrl is either the URL passed in or the one the upload answered, and
     * setResult comes before finish so the caller receives it.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("code", code);
        intent.putExtra("bean", imageUrl);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null path leaves imagePath and the preview unchanged.
        String path = ImageUtils.pickedPath(this, requestCode, resultCode, data);
        if (path != null) {
            imagePath = path;
            // The preview loads the local path, and the confirm button later uploads the same
            // path.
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
            imageUrl = new JSONObject(result).getString("data");
            // back runs only if parsing succeeded; a reply without string data is logged, and the
            // screen stays open with the loader closed.
            back();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(StatusValues statusValues, int what) {
        // The screen stays open so the user can press confirm again.
        loading(false);
    }
}
