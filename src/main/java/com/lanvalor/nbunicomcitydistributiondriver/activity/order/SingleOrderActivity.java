package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.bean.HomeOrderBean;

/**
 * Shown by PushOederActivity after an accepted order ("orderbean"): its price, distance and
 * addresses, and a button to its OrderDetailActivity.
 */
public class SingleOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_order);
        setTitle("接单成功");
        HomeOrderBean.DataBean.RecordsBean bean = (HomeOrderBean.DataBean.RecordsBean) getIntent().getSerializableExtra("orderbean");
        ((TextView) findViewById(R.id.txt_peice)).setText(bean.getTotalDriverFreight() == null ? "" : "¥" + bean.getTotalDriverFreight());
        ((TextView) findViewById(R.id.txt_all_distance)).setText(bean.getAllDistance() == null ? "" : bean.getAllDistance());
        ((TextView) findViewById(R.id.txt_start_address)).setText(place(bean.getLoadingAddressName(), bean.getLoadingAddress()));
        ((TextView) findViewById(R.id.txt_end_address)).setText(place(bean.getDeliveryAddressName(), bean.getDeliveryAddress()));
        findViewById(R.id.tv_check_order).setOnClickListener(v -> {
            // The accepted relation has the code of the grabbed order.
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("Code", bean.getCode());
            startActivity(intent);
            finish();
        });
    }

    /**
     * The name leads and the address goes below it; without a name only the address shows.
     */
    private static String place(String name, String address) {
        String a = address == null ? "" : address;
        return TextUtils.isEmpty(name) ? a : name + "\n" + a;
    }
}
