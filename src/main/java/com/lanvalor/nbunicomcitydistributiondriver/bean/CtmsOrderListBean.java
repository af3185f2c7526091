package com.lanvalor.nbunicomcitydistributiondriver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One loading point (order) of a relation in the order-pool projection, with its delivery points.
 * Coordinates are doubles for NaviLatLng. isappchoose is the selection made in AddressDialog, not a
 * server field. Serializable because it travels inside HomeOrderBean.DataBean.RecordsBean.
 */
public class CtmsOrderListBean implements Serializable {

    private String code;
    private String loadingAddress;
    private String loadingAddressName;
    private double loadingLatitude;
    private double loadingLongitude;
    private List<CtmsOrderDetailListBean> ctmsOrderDetailList;
    private boolean isappchoose;

    public String getCode() {
        return code;
    }

    public String getLoadingAddress() {
        return loadingAddress;
    }

    public String getLoadingAddressName() {
        return loadingAddressName;
    }

    public double getLoadingLatitude() {
        return loadingLatitude;
    }

    public double getLoadingLongitude() {
        return loadingLongitude;
    }

    public List<CtmsOrderDetailListBean> getCtmsOrderDetailList() {
        return ctmsOrderDetailList;
    }

    public boolean isIsappchoose() {
        return isappchoose;
    }

    public void setIsappchoose(boolean isappchoose) {
        this.isappchoose = isappchoose;
    }
}
