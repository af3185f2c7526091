package com.lanvalor.nbunicomcitydistributiondriver.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.bean.OrderDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Unloading places of ZhuangHuoActivity: each detail's delivery place, checked when
 * isIsappchoose() is set. The screen flips the flag on a row click and redraws.
 */
public class ZhuangHuoAddressAdapter extends BaseQuickAdapter<OrderDetailBean.CtmsOrderDetailVOListBean, BaseViewHolder> {

    public ZhuangHuoAddressAdapter(Context context, List<OrderDetailBean.CtmsOrderDetailVOListBean> data) {
        super(R.layout.item_choose_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.CtmsOrderDetailVOListBean item) {
        helper.setText(R.id.txt_name, item.getDeliveryAddressName());
        helper.setText(R.id.txt_address, item.getDeliveryAddress());
        ((CheckBox) helper.getView(R.id.check_choose)).setChecked(item.isIsappchoose());
    }
}
