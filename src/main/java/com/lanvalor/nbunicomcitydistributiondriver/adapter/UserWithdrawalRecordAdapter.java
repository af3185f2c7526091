/*
 * Fills one item_user_withdrawal_record row per withdrawal through BaseQuickAdapter's convert:
 * amount, channel, status, remark and creation time.
 */
package com.lanvalor.nbunicomcitydistributiondriver.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.bean.UserWithdrawalRecordBean;

import java.util.List;

/**
 * 提现记录: one withdrawal request per row; payStatus 1 Alipay / 2 WeChat (the two buttons of
 * UserWithdrawlActivity), status 0 pending, 1 paid, 2 refused.
 */
public class UserWithdrawalRecordAdapter extends BaseQuickAdapter<UserWithdrawalRecordBean.DataBean.RecordsBean, BaseViewHolder> {

    public UserWithdrawalRecordAdapter(Context context, List<UserWithdrawalRecordBean.DataBean.RecordsBean> data) {
        super(R.layout.item_user_withdrawal_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserWithdrawalRecordBean.DataBean.RecordsBean item) {
        // The amount is appended to ¥ as text, e.g. 50 gives ¥50.
        helper.setText(R.id.txt_money, "¥" + item.getMoney());
        // Only 1 maps to 支付宝. Every other payStatus, including 0, shows 微信.
        helper.setText(R.id.txt_pay_type, item.getPayStatus() == 1 ? "支付宝" : "微信");
        // Codes are checked as 1, then 2. Any other status, e.g. 3, falls through to 审核中.
        helper.setText(R.id.txt_status, item.getStatus() == 1 ? "已到账" : item.getStatus() == 2 ? "已拒绝" : "审核中");
        helper.setText(R.id.txt_remark, item.getRemark());
        helper.setText(R.id.txt_time, item.getGmtCreated());
    }
}
