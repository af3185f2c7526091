/*
 * Binds each home-list order record into an item_home_order_list row: the driver's total freight
 * after a yuan sign, the overall distance, and a start and an end address block. The adapter keeps
 * no state besides the context it is given. The base adapter calls convert for each row it binds,
 * and rows are reused, so every branch sets both the text and the visibility of the second address
 * line.
 */
package com.lanvalor.nbunicomcitydistributiondriver.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.bean.HomeOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 订单列表
 */
public class HomeOrderAdapter extends BaseQuickAdapter<HomeOrderBean.DataBean.RecordsBean, BaseViewHolder> {

    Context context;

    public HomeOrderAdapter(Context context, List<HomeOrderBean.DataBean.RecordsBean> data) {
        super(R.layout.item_home_order_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeOrderBean.DataBean.RecordsBean item) {
        helper.setText(R.id.txt_peice, "¥" + item.getTotalDriverFreight());
        helper.setText(R.id.txt_all_distance, item.getAllDistance());
        // With no loading-point name, the raw address fills the main line and the second line is
        // hidden; with a name, the name leads and the address moves to the second line. The
        // delivery block below follows the same rule.
        if (TextUtils.isEmpty(item.getLoadingAddressName())) {
            helper.setText(R.id.txt_start_address,item.getLoadingAddress());
            helper.setGone(R.id.txt_start_address2,true);
        }else {
            helper.setText(R.id.txt_start_address,item.getLoadingAddressName());
            helper.setText(R.id.txt_start_address2,item.getLoadingAddress());
            helper.setGone(R.id.txt_start_address2,false);
        }
        if (TextUtils.isEmpty(item.getDeliveryAddressName())) {
            helper.setText(R.id.txt_end_address,item.getDeliveryAddress());
            helper.setGone(R.id.txt_end_address2,true);
        }else {
            helper.setText(R.id.txt_end_address,item.getDeliveryAddressName());
            helper.setText(R.id.txt_end_address2,item.getDeliveryAddress());
            helper.setGone(R.id.txt_end_address2,false);
        }

    }
}
