package com.lanvalor.nbunicomcitydistributiondriver.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.bean.OrderAddressListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Address rows of ConfirmationOrderActivity, in its order: each loading place followed by its
 * delivery places.
 */
public class DontOrderAddressListAdapter extends BaseQuickAdapter<OrderAddressListBean, BaseViewHolder> {

    public DontOrderAddressListAdapter(Context context, List<OrderAddressListBean> data) {
        super(R.layout.item_my_address_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderAddressListBean item) {
        helper.setText(R.id.txt_address, (item.getAddressName() == null ? "" : item.getAddressName() + "\n") + (item.getAddress() == null ? "" : item.getAddress()));
        // ConfirmationOrderActivity marks the loading place with isDelivery 1 and deliveries with 0.
        ((ImageView) helper.getView(R.id.icon_address)).setImageResource(item.getIsDelivery() == 1 ? R.mipmap.icon_go_start : R.mipmap.icon_go_end);
    }
}
