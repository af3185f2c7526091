/*
 * Fills one item_user_transaction_record row per payment through BaseQuickAdapter's convert: code,
 * amount, remark, creation time and channel.
 */
package com.lanvalor.nbunicomcitydistributiondriver.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.bean.UserTeansactionRecordsBean;

import java.util.List;

/**
 * 交易记录: one payment per row. payType uses the app's channel codes (1 Alipay, 2 WeChat); any
 * other value shows no channel.
 */
public class UserTeansactionRecordsAdapter extends BaseQuickAdapter<UserTeansactionRecordsBean, BaseViewHolder> {

    public UserTeansactionRecordsAdapter(Context context, List<UserTeansactionRecordsBean> data) {
        super(R.layout.item_user_transaction_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTeansactionRecordsBean item) {
        helper.setText(R.id.txt_code, item.getCode());
        // Whatever getMoney returns is appended as text, e.g. 25.5 gives ¥25.5.
        helper.setText(R.id.txt_money, "¥" + item.getMoney());
        helper.setText(R.id.txt_remark, item.getRemark());
        helper.setText(R.id.txt_time, item.getGmtCreated());
        // Unknown codes get empty text, which also clears a channel left in a recycled row; e.g. 3
        // shows nothing.
        helper.setText(R.id.txt_pay_type, item.getPayType() == 1 ? "支付宝" : item.getPayType() == 2 ? "微信" : "");
    }
}
