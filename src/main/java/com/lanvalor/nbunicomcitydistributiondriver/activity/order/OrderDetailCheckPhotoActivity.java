/*
 * Shows up to four order photos, each in its own section, and opens a full-screen viewer for
 * whichever photo is tapped. onCreate reads four int flags and four URL strings from the launching
 * Intent. A section is shown, with its image loaded through GlideUtils, only when its flag equals
 * 1; otherwise it is set to GONE. onViewClicked wraps the URL behind the tapped image in a
 * one-element list and starts ImgDetailActivity with it. The presenter is created, but this class
 * sends no request through it, so the BaseView callbacks stay empty.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.GlideUtils;
import com.lanvalor.nbunicomcitydistributiondriver.activity.ImgDetailActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;

import java.util.ArrayList;

public class OrderDetailCheckPhotoActivity extends BaseActivity implements BaseView{

    private BaseRequestModelImpl mPresenter;
    @BindView(R.id.img_zhuanghuo)
    ImageView imgZhuanghuo;
    @BindView(R.id.lay_zhuanghuo)
    LinearLayout layZhuanghuo;
    @BindView(R.id.img_qiasnhou)
    ImageView imgQiasnhou;
    @BindView(R.id.lay_qianshou)
    LinearLayout layQianshou;
    @BindView(R.id.img_huidan)
    ImageView imgHuidan;
    @BindView(R.id.lay_huidan)
    LinearLayout layHuidan;
    @BindView(R.id.img_xiehuo)
    ImageView imgXiehuo;
    @BindView(R.id.lay_xiehuo)
    LinearLayout layXiehuo;
    /**
     * Section flags, each read from an Intent extra with default 0. A missing extra therefore
     * hides its section, and only the exact value 1 shows it.
     */
    private int isLoading;
    private int returnStatus;
    private int isSign;
    private int isUnload;
    /**
     * Image URLs read with getStringExtra, which yields null for an absent extra. They are read
     * whatever the flags say, but only a section whose flag is 1 loads its URL.
     */
    private String fillImageUrl;
    private String ticketImageUrl;
    private String signImageUrl;
    private String unloadImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_cheak_photo);
        ButterKnife.bind(this);
        setTitle("查看图片");
        // The activity passes itself as the BaseView, so any response would come back to the empty
        // callbacks below.
        mPresenter = new BaseRequestModelImpl(mContext, this);
        Intent intent=getIntent();
        isLoading=intent.getIntExtra("isLoading",0);
        isSign=intent.getIntExtra("isSign",0);
        returnStatus=intent.getIntExtra("returnStatus",0);
        isUnload=intent.getIntExtra("isUnload",0);
        fillImageUrl=intent.getStringExtra("fillImageUrl");
        signImageUrl=intent.getStringExtra("signImageUrl");
        ticketImageUrl=intent.getStringExtra("ticketImageUrl");
        unloadImageUrl=intent.getStringExtra("unloadImageUrl");


        // The four flag checks are independent. For example, isLoading=1 with isSign=0 shows the
        // loading section with fillImageUrl and hides the sign section. R.mipmap.image_normal is
        // the default image resource given to GlideUtils in every case.
        if (isLoading==1){
            layZhuanghuo.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(mContext,fillImageUrl,R.mipmap.image_normal,imgZhuanghuo);
        }else{
            layZhuanghuo.setVisibility(View.GONE);
        }
        if (isUnload==1){
            layXiehuo.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(mContext,unloadImageUrl,R.mipmap.image_normal,imgXiehuo);
        }else{
            layXiehuo.setVisibility(View.GONE);
        }
        if (isSign==1){
            layQianshou.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(mContext,signImageUrl,R.mipmap.image_normal,imgQiasnhou);
        }else{
            layQianshou.setVisibility(View.GONE);
        }
        // The huidan section is keyed by returnStatus and shows ticketImageUrl, so its flag and
        // URL names do not match each other.
        if (returnStatus==1){
            layHuidan.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(mContext,ticketImageUrl,R.mipmap.image_normal,imgHuidan);
        }else{
            layHuidan.setVisibility(View.GONE);
        }
    }

    /**
     * The four cases differ only in which URL they send. The viewer always gets PicList with one
     * entry, currentPos 0 so it opens on that entry, and xiazai set to false.
     */
    @OnClick({R.id.img_zhuanghuo, R.id.img_qiasnhou, R.id.img_huidan, R.id.img_xiehuo})
    public void onViewClicked(View view) {
        ArrayList<String> picList = new ArrayList<>();
        switch (view.getId()) {
            case R.id.img_zhuanghuo:
                picList.clear();
                picList.add(fillImageUrl);
                Intent intent = new Intent(this, ImgDetailActivity.class);
                intent.putStringArrayListExtra("PicList", picList);
                intent.putExtra("currentPos", 0);
                intent.putExtra("xiazai", false);
                startActivity(intent);
                break;
            case R.id.img_qiasnhou:
                picList.clear();
                picList.add(signImageUrl);
                Intent intent1 = new Intent(this, ImgDetailActivity.class);
                intent1.putStringArrayListExtra("PicList", picList);
                intent1.putExtra("currentPos", 0);
                intent1.putExtra("xiazai", false);
                startActivity(intent1);
                break;
            case R.id.img_huidan:
                picList.clear();
                picList.add(ticketImageUrl);
                Intent intent2= new Intent(this, ImgDetailActivity.class);
                intent2.putStringArrayListExtra("PicList", picList);
                intent2.putExtra("currentPos", 0);
                intent2.putExtra("xiazai", false);
                startActivity(intent2);
                break;
            case R.id.img_xiehuo:
                picList.clear();
                picList.add(unloadImageUrl);
                Intent intent3 = new Intent(this, ImgDetailActivity.class);
                intent3.putStringArrayListExtra("PicList", picList);
                intent3.putExtra("currentPos", 0);
                intent3.putExtra("xiazai", false);
                startActivity(intent3);
                break;

        }
    }

    /**
     * All three BaseView callbacks are empty because this screen issues no request of its own.
     */
    @Override
    public void onStart(int requestCode) {

    }

    @Override
    public void onSuccess(String response, int requestCode) {

    }

    @Override
    public void onError(StatusValues values, int requestCode) {

    }
}
