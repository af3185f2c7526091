/*
 * Shows a fixed-title screen from the shared plain-title layout, with no state, requests or input
 * handling of its own.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

import android.os.Bundle;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;

/**
 * "车辆加盟": only opened, nothing defined beyond the titled screen.
 */
public class UserTeamCralJoinActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout serves every fixed-title screen here; only the title string differs.
        setContentView(R.layout.activity_plain_title);
        setTitle("车辆加盟");
    }
}
