/*
 * A full-screen viewer for one picture: onCreate reads the URL list and index from the intent,
 * loads the chosen URL through GlideUtils into img_detail, and finishes on a tap.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.GlideUtils;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;

import java.util.ArrayList;

/**
 * One picture of "PicList" (the one at "currentPos") full screen; a tap closes it. A missing
 * picture or URL shows the placeholder.
 */
public class ImgDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_detail);
        ArrayList<String> picList = getIntent().getStringArrayListExtra("PicList");
        int currentPos = getIntent().getIntExtra("currentPos", 0);
        // A null list or an index outside 0..size-1 gives a null URL instead of an exception; e.g.
        // currentPos 3 of a 3-element list gives null.
        String url = picList != null && currentPos >= 0 && currentPos < picList.size() ? picList.get(currentPos) : null;
        ImageView img = findViewById(R.id.img_detail);
        GlideUtils.loadImageView(mContext, url, R.mipmap.image_normal, img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
