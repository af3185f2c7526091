package com.lanvalor.nbunicomcitydistributiondriver.adapter;

import android.text.TextUtils;

import com.lanvalor.nbunicomcitydistributiondriver.bean.BannerBean;
import com.bumptech.glide.Glide;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages of GetOrderFragment: one image per record.
 */
public class BannerImageAdapter extends com.youth.banner.adapter.BannerImageAdapter<BannerBean.DataBean.RecordsBean> {

    public BannerImageAdapter(List<BannerBean.DataBean.RecordsBean> data) {
        super(data);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerBean.DataBean.RecordsBean data, int position, int size) {
        String img = data.getImg();
        // An all-digit img is a resource id: GetOrderFragment's placeholder record carries the id
        // of R.mipmap.banner_default, which public.xml pins to that number. Anything else is a URL.
        if (!TextUtils.isEmpty(img) && TextUtils.isDigitsOnly(img)) {
            holder.imageView.setImageResource(Integer.parseInt(img));
        } else {
            Glide.with(holder.imageView).load(img).into(holder.imageView);
        }
    }
}
