package com.lanvalor.nbunicomcitydistributiondriver.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.bean.CtmsOrderListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Rows of AddressDialog: each order's loading place, checked when isIsappchoose() is set. The
 * dialog flips the flag on a row click and redraws.
 */
public class DialogChooseAddressAdapter extends BaseQuickAdapter<CtmsOrderListBean, BaseViewHolder> {

    public DialogChooseAddressAdapter(Context context, List<CtmsOrderListBean> data) {
        super(R.layout.item_choose_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CtmsOrderListBean item) {
        helper.setText(R.id.txt_name, item.getLoadingAddressName());
        helper.setText(R.id.txt_address, item.getLoadingAddress());
        ((CheckBox) helper.getView(R.id.check_choose)).setChecked(item.isIsappchoose());
    }
}
