package com.lanvalor.nbunicomcitydistributiondriver.View;

import android.content.Context;
import android.view.View;

import com.lanvalor.nbunicomcitydistributiondriver.bean.MapTaketoSendBean;

import java.util.List;

/**
 * The loading dialog of PickupAddressActivity: ZhuangHuoDialog (same layout, photo and tag
 * protocol) over the order details of a pickup point.
 */
public class ZhuangHuoDialogtwo extends ZhuangHuoDialog {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ZhuangHuoDialogtwo(Context host, int themeResId, int zhuanghuotype,
                              List<MapTaketoSendBean.DataBean.LoadingAddressBean.OrderDetailBean> details,
                              View.OnClickListener onConfirm) {
        // The base keeps the list untyped and reads rows only through the methods below.
        super(host, themeResId, zhuanghuotype, (List) details, onConfirm);
    }

    private MapTaketoSendBean.DataBean.LoadingAddressBean.OrderDetailBean bean(int i) {
        return (MapTaketoSendBean.DataBean.LoadingAddressBean.OrderDetailBean) details.get(i);
    }

    @Override
    protected String rowCode(int i) {
        return bean(i).getCode();
    }

    @Override
    protected String rowName(int i) {
        return bean(i).getDeliveryAddressName();
    }

    @Override
    protected String rowAddress(int i) {
        return bean(i).getDeliveryAddress();
    }

    @Override
    protected boolean isChosen(int i) {
        return bean(i).isIsappchoose();
    }

    @Override
    protected void setChosen(int i, boolean chosen) {
        bean(i).setIsappchoose(chosen);
    }
}
