/*
 * Shows a fixed-title screen from the shared plain-title layout, with no state, requests or input
 * handling of its own.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

import android.os.Bundle;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;

/**
 * "我的车队": only opened, nothing defined beyond the titled screen.
 */
public class UserHaveJoinActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // It must be called, or Android throws SuperNotCalledException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_title);
        setTitle("我的车队");
    }
}
