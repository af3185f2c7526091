/*
 * Reads the stored push history string from Constant.getPushbean(), parses it with JsonUtils into
 * a PushDataBean and shows its entries in a RecyclerView through NotificationMessageAdapter. The
 * history is read once, in onCreate, and either the list or the no-data layout is shown depending
 * on how many entries it held.
 */
package com.lanvalor.nbunicomcitydistributiondriver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.adapter.NotificationMessageAdapter;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.bean.PushDataBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.PushMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The push history NtoccJPushMessageReceiver keeps in Constant.getPushbean() (newest first).
 */
public class NotificationMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_message);
        setTitle("消息通知");
        // The list starts empty, so an empty history string, a null bean or a null bean list still
        // gives the adapter a valid list and leads to the no-data state.
        List<PushMessageBean> list = new ArrayList<>();
        String pushstr = Constant.getPushbean();
        if (!TextUtils.isEmpty(pushstr)) {
            PushDataBean databean = JsonUtils.GsonToBean(pushstr, PushDataBean.class);
            if (databean != null && databean.list != null) {
                list.addAll(databean.list);
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new NotificationMessageAdapter(this, list));
        // Exactly one of the two views is visible: with 3 stored messages the list shows and
        // lay_no_data is gone; with 0 it is the other way round.
        recyclerView.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.lay_no_data).setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
