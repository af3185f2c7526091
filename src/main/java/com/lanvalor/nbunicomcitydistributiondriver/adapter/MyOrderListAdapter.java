/*
 * Binds each of the driver's orders into item_my_order_list: a reservation or real-time label with
 * its time, a status text coloured by the cancelled and finished flags, the freight, the first two
 * addresses and button visibility. Orders with more than two addresses get an expand toggle, which
 * inflates one row per address into lay_other_address and removes the rows again on collapse. The
 * toggle keeps its state in txt_zhankai's own text, so convert resets that text and empties the
 * container before anything else.
 */
package com.lanvalor.nbunicomcitydistributiondriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.bean.OrderAddressListBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.OrderListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 我的订单列表
 */
public class MyOrderListAdapter extends BaseQuickAdapter<OrderListBean.DataBean.RecordsBean, BaseViewHolder> {

    Context context;

    public MyOrderListAdapter(Context context, List<OrderListBean.DataBean.RecordsBean> data) {
        super(R.layout.item_my_order_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean.RecordsBean item) {
        TextView txt_reserve, txt_states, txt_time, txt_zhankai;
        LinearLayout lay_other_address;
        txt_reserve = helper.getView(R.id.txt_reserve);
        txt_states = helper.getView(R.id.txt_states);
        txt_time = helper.getView(R.id.txt_time);
        txt_zhankai = helper.getView(R.id.txt_zhankai);
        lay_other_address = helper.getView(R.id.lay_other_address);

        //清空上次订单地址列表
        lay_other_address.removeAllViews();
        // The click handler reads this text to choose between expanding and collapsing, so a
        // reused row has to start again from the collapsed label.
        txt_zhankai.setText("展开");
        //是否预约单  0不是  1是
        if (item.getIsReserve() == 1) {
            txt_reserve.setText("预约：");
            txt_time.setText(item.getReserveTime());
        } else {
            txt_reserve.setText("实时：");
            txt_time.setText(item.getReceiveTime());
        }
        //是否取消 0否  1是
        if (item.getIsCancel() == 0) {
            if (item.getIsFinished() == 1) {
                //是否完成 0否  1是
                txt_states.setText("已完成");
                txt_states.setTextColor(context.getResources().getColor(R.color.colorRed));
            } else {
                txt_states.setText("服务中");
                txt_states.setTextColor(context.getResources().getColor(R.color.colorGreen));
            }
            // Evaluate shows only for a finished, uncancelled order the driver has not yet
            // commented on (driverComment not 1).
            helper.setGone(R.id.tv_evaluate, item.getIsFinished() == 0 || item.getDriverComment() == 1 ? true : false);
        } else {
            txt_states.setText("已取消");
            txt_states.setTextColor(context.getResources().getColor(R.color.colorGray));
            helper.setGone(R.id.tv_evaluate, true);
        }

        helper.setText(R.id.txt_price, "费用：¥" + item.getTotalDriverFreight());
        // Delete shows only for reservation orders that are not yet loaded; navigation is hidden
        // as soon as isLoad is 1.
        helper.setGone(R.id.tv_delete, item.getIsLoad() == 1 || item.getIsReserve() == 0 ? true : false);
        helper.setGone(R.id.tv_daohang, item.getIsLoad() == 1 ? true : false);

        List<OrderAddressListBean> address = item.getAddress();

        // Needs at least two addresses: index 0 is the start and index 1 the end. With null, zero
        // or one address both texts are cleared and the expand button is hidden.
        if (item.getAddress() != null && item.getAddress().size() > 1) {
            helper.setText(R.id.txt_start_address, item.getAddress().get(0).getAddress() + "\n" + item.getAddress().get(0).getAddressName());
            helper.setText(R.id.txt_end_address, item.getAddress().get(1).getAddress() + "\n" + item.getAddress().get(1).getAddressName());
            //如果大于2有其他地址
            if (address.size() > 2) {
                txt_zhankai.setVisibility(View.VISIBLE);
                // A new listener is attached on each such bind and holds this item's address list
                // and this row's views, so it acts on the order currently shown.
                txt_zhankai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (txt_zhankai.getText().toString().equals("展开")) {
                            // Expanding lists every address, including the first two, and each row
                            // uses the start icon when isDelivery is 0 and the end icon for any
                            // other value.
                            for (int i = 0; i < address.size(); i++) {
                                View view = LayoutInflater.from(context).inflate(R.layout.item_my_address_order_list, null);
                                TextView txt_address = (TextView) view.findViewById(R.id.txt_address);
                                ImageView icon_address = (ImageView) view.findViewById(R.id.icon_address);

                                txt_address.setText(item.getAddress().get(i).getAddress() + "\n" + item.getAddress().get(i).getAddressName());
                                if (address.get(i).getIsDelivery() == 0) {
                                    icon_address.setImageResource(R.mipmap.icon_go_start);
                                } else {
                                    icon_address.setImageResource(R.mipmap.icon_go_end);
                                }


                                lay_other_address.addView(view);
                            }
                            txt_zhankai.setText("隐藏");
                        } else {
                            txt_zhankai.setText("展开");
                            // Emptying the container puts the row back to its collapsed state,
                            // matching the label just set.
                            lay_other_address.removeAllViews();
                        }

                    }
                });

            } else {
                txt_zhankai.setVisibility(View.GONE);
            }

        } else {
            helper.setText(R.id.txt_start_address, "");
            helper.setText(R.id.txt_end_address, "");
            txt_zhankai.setVisibility(View.GONE);
        }
    }
}
