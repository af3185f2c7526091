/*
 * Binds push messages into adapter_notification_message rows. The isSystem flag picks the title
 * and whether the detail link shows, and the push time and content are copied as given.
 */
package com.lanvalor.nbunicomcitydistributiondriver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.bean.PushMessageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 消息通知栏
 */
public class NotificationMessageAdapter extends BaseQuickAdapter<PushMessageBean, BaseViewHolder> {

    Context context;

    public NotificationMessageAdapter(Context context, List<PushMessageBean> data) {
        super(R.layout.adapter_notification_message, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PushMessageBean item) {
        TextView txt_title = helper.getView(R.id.txt_title);
        LinearLayout lay_go_detail = helper.getView(R.id.lay_go_detail);

        // Only an isSystem of exactly "0" counts as a business message, titled with its name or
        // with "业务信息" when the name is empty, and showing the detail link. Null, empty or any
        // other value is shown as a system message with the link hidden.
        if (!TextUtils.isEmpty(item.getIsSystem()) && item.getIsSystem().equals("0")) {
            if (!TextUtils.isEmpty(item.getName())) {
                txt_title.setText(item.getName());
            } else {
                txt_title.setText("业务信息");
            }
            lay_go_detail.setVisibility(View.VISIBLE);
        } else {
            txt_title.setText("系统信息");
            lay_go_detail.setVisibility(View.GONE);
        }

        helper.setText(R.id.txt_time, item.getPushTime());
        helper.setText(R.id.txt_count, item.getContent());
    }
}
