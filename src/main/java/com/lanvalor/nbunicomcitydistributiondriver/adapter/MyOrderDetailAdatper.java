/*
 * Renders an order's legs as a sectioned list. Header entries carry the loading and delivery
 * addresses and the full set of action buttons, while normal entries carry only the delivery side
 * and fewer buttons. Both bind methods decide each button's visibility from the item's status
 * flags (arrived, loaded, signed, finished, payment and collection state) and from the driver type
 * read through Constant. Taps on the registered button ids go to the base adapter's child-click
 * listener, which decides what each button does.
 */
package com.lanvalor.nbunicomcitydistributiondriver.adapter;

import android.text.TextUtils;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.bean.OrderDetailBean;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 订单详情adapter
 */
public class MyOrderDetailAdatper extends BaseSectionQuickAdapter<OrderDetailBean.CtmsOrderDetailVOListBean, BaseViewHolder> {
    /**
     * headerId is passed to the superclass as the section header layout, and normalLayoutId
     * becomes the layout for ordinary entries.
     */
    public MyOrderDetailAdatper(int normalLayoutId, int headerId, List<OrderDetailBean.CtmsOrderDetailVOListBean> data) {
        super(headerId, data);
        this.setNormalLayout(normalLayoutId);
        // Only ids registered here raise child-click events, so a new action button in either
        // layout needs its id added to this list.
        this.addChildClickViewIds(
                R.id.tv_daoda,
                R.id.tv_shoukuan,
                R.id.tv_daohang,
                R.id.tv_zhuanghuo,
                R.id.tv_qianshou,
                R.id.tv_huidan,
                R.id.tv_yichang,
                R.id.tv_yichang_list,
                R.id.tv_jiedian,
                R.id.tv_guiji,
                R.id.tv_phtoto);
    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder baseViewHolder, @NotNull OrderDetailBean.CtmsOrderDetailVOListBean item) {
        // A null header item leaves every view in the row untouched.
        if (item != null) {
            if (TextUtils.isEmpty(item.getLoadingAddressName())) {
                baseViewHolder.setText(R.id.txt_address, item.getLoadingAddress());
                baseViewHolder.setGone(R.id.txt_start_address_detail, true);
            }else {
                baseViewHolder.setText(R.id.txt_address, item.getLoadingAddressName());
                baseViewHolder.setText(R.id.txt_start_address_detail, item.getLoadingAddress());
                baseViewHolder.setGone(R.id.txt_start_address_detail, false);
            }
            if (TextUtils.isEmpty(item.getDeliveryAddressName())) {
                baseViewHolder.setText(R.id.txt_end_address,item.getDeliveryAddress());
                baseViewHolder.setGone(R.id.txt_end_address_detail, true);
            } else {
                baseViewHolder.setText(R.id.txt_end_address,item.getDeliveryAddressName());
                baseViewHolder.setText(R.id.txt_end_address_detail, item.getDeliveryAddress());
                baseViewHolder.setGone(R.id.txt_end_address_detail, false);
            }
            baseViewHolder.setText(R.id.txt_daishou_price, item.getCollectionDelivery() + "元");
            baseViewHolder.setText(R.id.txt_yunfei_price, item.getDriverFreight() + "元");
            baseViewHolder.setText(R.id.txt_good_name, item.getCargoName());
            baseViewHolder.setText(R.id.txt_good_number, item.getCargoNumber() + item.getCargoNumberCompany());
            baseViewHolder.setText(R.id.txt_remark, item.getRemark());
            // Driver type "1" hides the arrive, load, receipt, collect and sign buttons whatever
            // the order state.
            if (Constant.getDriverType().equals("1")) {
                baseViewHolder.setGone(R.id.tv_zhuanghuo,true);
                baseViewHolder.setGone(R.id.tv_huidan,true);
                baseViewHolder.setGone(R.id.tv_shoukuan, true);
                baseViewHolder.setGone(R.id.tv_qianshou, true);
                baseViewHolder.setGone(R.id.tv_daoda,true);
            } else {
                // The arrive and load buttons take turns. Before arrival, with the order not yet
                // loaded or finished, only arrive shows. After arrival and until loading, only
                // load shows. Once the order is loaded or finished, both are hidden.
                baseViewHolder.setGone(R.id.tv_daoda, item.getIsArriveLoadAddress() == 1 || item.getIsFinished() == 1 || item.getIsLoading() == 1 ? true : false);
                baseViewHolder.setGone(R.id.tv_zhuanghuo, item.getIsArriveLoadAddress() == 0 || item.getIsFinished() == 1 || item.getIsLoading() == 1 ? true : false);
                // The receipt button shows only after loading and signing, while returnStatus is
                // not 1 and isElectronicReceipt is not 0.
                baseViewHolder.setGone(R.id.tv_huidan,  item.getIsLoading() == 0 || item.getIsSign() == 0 ||item.getReturnStatus()==1 || item.getIsElectronicReceipt()==0?true:false);
                // Collection counts as zero only when it is null or exactly "0", "0.0" or "0.00".
                // Collect is hidden when the order is finished, unloaded or signed; when
                // paymentType is 1 with zero collection; when paymentType is 0, payStatus is 1 and
                // collection is zero or a nonzero collection is received; or when paymentType is 1
                // with a nonzero collection received. Example: loaded, unsigned, paymentType 0,
                // payStatus 0 matches no case, so it shows.
                baseViewHolder.setGone(R.id.tv_shoukuan, item.getIsFinished() == 1|| item.getIsLoading() == 0 || item.getIsSign() == 1 || item.getPaymentType() == 1 && (item.getCollectionDelivery() == null || item.getCollectionDelivery().equals("0") || item.getCollectionDelivery().equals("0.0") || item.getCollectionDelivery().equals("0.00")) ? true : item.getCollectionDeliveryReceiveStatus() == 1 && item.getCollectionDelivery() != null && !item.getCollectionDelivery().equals("0") && !item.getCollectionDelivery().equals("0.0") && !item.getCollectionDelivery().equals("0.00") && item.getPayStatus() == 1 && item.getPaymentType() == 0 ? true : item.getPayStatus() == 1 && item.getPaymentType() == 0 && (item.getCollectionDelivery() == null || item.getCollectionDelivery().equals("0") || item.getCollectionDelivery().equals("0.0") || item.getCollectionDelivery().equals("0.00")) ? true : item.getPaymentType() == 1 && item.getCollectionDeliveryReceiveStatus() == 1 && item.getCollectionDelivery() != null && !item.getCollectionDelivery().equals("0") && !item.getCollectionDelivery().equals("0.0") && !item.getCollectionDelivery().equals("0.00") ? true : false);
                // Sign is hidden when the order is finished, unloaded or already signed. Otherwise
                // it is hidden while a nonzero collection is still unreceived (status 0), or while
                // payStatus and paymentType are both 0. Example: loaded, unsigned, collection "25"
                // with status 1 and payStatus 1 matches no case, so it shows.
                baseViewHolder.setGone(R.id.tv_qianshou, item.getIsFinished() == 1|| item.getIsLoading() == 0 || item.getIsSign() == 1 ? true : item.getCollectionDeliveryReceiveStatus() == 0 && item.getCollectionDelivery() != null && !item.getCollectionDelivery().equals("0") && !item.getCollectionDelivery().equals("0.0") && !item.getCollectionDelivery().equals("0.00") ? true : item.getPayStatus() == 0 && item.getPaymentType() == 0 ? true : false);
            }

            // These buttons are set for every driver type. Navigation hides once the order is
            // finished or signed. Photo, exception list and track need the order to be loaded.
            // Reporting an exception needs a loaded, unsigned, unfinished order.
            baseViewHolder.setGone(R.id.tv_daohang, item.getIsFinished() == 1 || item.getIsSign() == 1 ? true : false);
            baseViewHolder.setGone(R.id.tv_phtoto, item.getIsLoading() == 0 ? true : false);
            baseViewHolder.setGone(R.id.tv_yichang, item.getIsFinished() == 1|| item.getIsLoading() == 0 || item.getIsSign() == 1 ? true : false);
            baseViewHolder.setGone(R.id.tv_yichang_list, item.getIsLoading() == 0 ? true : false);
            baseViewHolder.setGone(R.id.tv_guiji, item.getIsLoading() == 0 ? true : false);
        }
    }

    /**
     * Uses the same rules as the header for the delivery address and the shared buttons, but has
     * no arrive or load buttons and no loading address, and reads the item without a null check.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder helper, OrderDetailBean.CtmsOrderDetailVOListBean item) {
        if (TextUtils.isEmpty(item.getDeliveryAddressName())) {
            helper.setText(R.id.txt_end_address,item.getDeliveryAddress());
            helper.setGone(R.id.txt_end_address_detail, true);
        } else {
            helper.setText(R.id.txt_end_address,item.getDeliveryAddressName());
            helper.setText(R.id.txt_end_address_detail, item.getDeliveryAddress());
            helper.setGone(R.id.txt_end_address_detail, false);
        }
        helper.setText(R.id.txt_daishou_price, item.getCollectionDelivery() + "元");
        helper.setText(R.id.txt_yunfei_price, item.getDriverFreight() + "元");
        helper.setText(R.id.txt_good_name, item.getCargoName());
        helper.setText(R.id.txt_good_number, item.getCargoNumber() + item.getCargoNumberCompany());
        helper.setText(R.id.txt_remark, item.getRemark());
        // For driver type "1" only receipt, collect and sign are hidden here; the status-based
        // buttons further down still apply.
        if (Constant.getDriverType().equals("1")) {
            helper.setGone(R.id.tv_huidan,true);
            helper.setGone(R.id.tv_shoukuan, true);
            helper.setGone(R.id.tv_qianshou, true);
        } else {
            helper.setGone(R.id.tv_huidan,  item.getIsLoading() == 0 || item.getIsSign() == 0 ||item.getReturnStatus()==1 || item.getIsElectronicReceipt()==0?true:false);
            helper.setGone(R.id.tv_shoukuan, item.getIsFinished() == 1|| item.getIsLoading() == 0 || item.getIsSign() == 1 || item.getPaymentType() == 1 && (item.getCollectionDelivery() == null || item.getCollectionDelivery().equals("0") || item.getCollectionDelivery().equals("0.0") || item.getCollectionDelivery().equals("0.00")) ? true : item.getCollectionDeliveryReceiveStatus() == 1 && item.getCollectionDelivery() != null && !item.getCollectionDelivery().equals("0") && !item.getCollectionDelivery().equals("0.0") && !item.getCollectionDelivery().equals("0.00") && item.getPayStatus() == 1 && item.getPaymentType() == 0 ? true : item.getPayStatus() == 1 && item.getPaymentType() == 0 && (item.getCollectionDelivery() == null || item.getCollectionDelivery().equals("0") || item.getCollectionDelivery().equals("0.0") || item.getCollectionDelivery().equals("0.00")) ? true : item.getPaymentType() == 1 && item.getCollectionDeliveryReceiveStatus() == 1 && item.getCollectionDelivery() != null && !item.getCollectionDelivery().equals("0") && !item.getCollectionDelivery().equals("0.0") && !item.getCollectionDelivery().equals("0.00") ? true : false);
            helper.setGone(R.id.tv_qianshou, item.getIsFinished() == 1|| item.getIsLoading() == 0 || item.getIsSign() == 1 ? true : item.getCollectionDeliveryReceiveStatus() == 0 && item.getCollectionDelivery() != null && !item.getCollectionDelivery().equals("0") && !item.getCollectionDelivery().equals("0.0") && !item.getCollectionDelivery().equals("0.00") ? true : item.getPayStatus() == 0 && item.getPaymentType() == 0 ? true : false);
        }

        helper.setGone(R.id.tv_daohang, item.getIsFinished() == 1 || item.getIsSign() == 1 ? true : false);
        helper.setGone(R.id.tv_yichang, item.getIsFinished() == 1|| item.getIsLoading() == 0 || item.getIsSign() == 1 ? true : false);
        helper.setGone(R.id.tv_yichang_list, item.getIsLoading() == 0 ? true : false);
        helper.setGone(R.id.tv_guiji, item.getIsLoading() == 0 ? true : false);
        helper.setGone(R.id.tv_phtoto, item.getIsLoading() == 0 ? true : false);
    }
}
