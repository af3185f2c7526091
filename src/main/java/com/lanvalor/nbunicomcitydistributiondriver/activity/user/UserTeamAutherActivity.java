/*
 * Opens the team photo screen for a result and shows the image it returns. A tap on tv_team_photo
 * starts UserTeamAuUpdatePhotoActivity under request 1001. onActivityResult makes img_team visible
 * and loads the returned URL into it.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.GlideUtils;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;

/**
 * Team authentication: one entry opens UserTeamAuUpdatePhotoActivity, and the photo it uploaded
 * is shown below the entry.
 */
public class UserTeamAutherActivity extends BaseActivity {

    private ImageView imgTeam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_team_auther);
        setTitle("车队认证");
        // imgTeam is made visible here only after a photo URL comes back.
        imgTeam = findViewById(R.id.img_team);
        findViewById(R.id.tv_team_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1001 is the request code onActivityResult checks for.
                startActivityForResult(new Intent(UserTeamAutherActivity.this, UserTeamAuUpdatePhotoActivity.class), 1001);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo screen answers RESULT_OK with the uploaded URL in "bean".
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            imgTeam.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(mContext, data.getStringExtra("bean"), R.mipmap.image_normal, imgTeam);
        }
    }
}
