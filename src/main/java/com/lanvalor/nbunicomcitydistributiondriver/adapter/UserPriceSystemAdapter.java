/*
 * Fills one item_user_price_system row per price rule. BaseQuickAdapter inflates the layout passed
 * to super and calls convert for each item it binds.
 */
package com.lanvalor.nbunicomcitydistributiondriver.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.bean.PeiceSystemBean;

import java.util.List;

/**
 * 价格体系: one price rule per row (name, vehicle type, start and unit price, remark).
 */
public class UserPriceSystemAdapter extends BaseQuickAdapter<PeiceSystemBean.DataBean, BaseViewHolder> {

    public UserPriceSystemAdapter(Context context, List<PeiceSystemBean.DataBean> data) {
        super(R.layout.item_user_price_system, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeiceSystemBean.DataBean item) {
        helper.setText(R.id.txt_name, item.getName());
        // Each value is joined to its label by string concatenation, so a null getter result
        // prints as null, e.g. "车型：null".
        helper.setText(R.id.txt_vehicle_type, "车型：" + item.getVehicleType());
        helper.setText(R.id.txt_start_price, "起步价：¥" + item.getStartPrice());
        helper.setText(R.id.txt_unit_price, "单价：¥" + item.getUnitPrice());
        helper.setText(R.id.txt_remark, item.getRemark());
    }
}
