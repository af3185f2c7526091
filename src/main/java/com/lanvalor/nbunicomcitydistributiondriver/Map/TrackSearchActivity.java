/*
 * Opens a screen with the plain-title layout and sets its title; nothing is loaded and no other
 * view is used.
 */
package com.lanvalor.nbunicomcitydistributiondriver.Map;

import android.os.Bundle;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;

/**
 * "轨迹查询": only opened, nothing defined beyond the titled screen.
 */
public class TrackSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_title);
        setTitle("轨迹查询");
    }
}
