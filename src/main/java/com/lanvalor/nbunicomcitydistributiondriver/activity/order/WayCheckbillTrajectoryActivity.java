package com.lanvalor.nbunicomcitydistributiondriver.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;

/**
 * Track of one detail: its loading and delivery places and the map area. The extras carry the
 * addresses only, no coordinates, so nothing is drawn on the map.
 */
public class WayCheckbillTrajectoryActivity extends BaseActivity {

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_way_checkbill_trajectory);
        setTitle("轨迹追踪");
        ((TextView) findViewById(R.id.txt_start_address)).setText(place("loadingAddressName", "loadingAddress"));
        ((TextView) findViewById(R.id.txt_end_address)).setText(place("deliveryAddressName", "deliveryAddress"));
        mapView = findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
    }

    /**
     * The name leads and the address goes below it; without a name only the address shows.
     */
    private String place(String nameKey, String addressKey) {
        String name = getIntent().getStringExtra(nameKey);
        String address = getIntent().getStringExtra(addressKey);
        String a = address == null ? "" : address;
        return TextUtils.isEmpty(name) ? a : name + "\n" + a;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
