package com.lanvalor.nbunicomcitydistributiondriver.activity.user;

import android.os.Bundle;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;

/**
 * Serves two entries of the personal tab: "flag" 0 settings, 1 the operation guide. Only opened,
 * nothing defined beyond the titled screen.
 */
public class UserSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_title);
        setTitle(getIntent().getIntExtra("flag", 0) == 1 ? "操作指南" : "设置");
    }
}
