package com.lanvalor.nbunicomcitydistributiondriver.bean;

import java.io.Serializable;

/**
 * One address row of an order: built locally by ConfirmationOrderActivity and received in
 * OrderListBean. isDelivery 1 marks the loading address and 0 a delivery address
 * (ConfirmationOrderActivity's meaning). Serializable because it travels inside
 * OrderListBean.DataBean.RecordsBean.
 */
public class OrderAddressListBean implements Serializable {

    private String address;
    private String addressName;
    private int isDelivery;
    private String code;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public int getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(int isDelivery) {
        this.isDelivery = isDelivery;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
