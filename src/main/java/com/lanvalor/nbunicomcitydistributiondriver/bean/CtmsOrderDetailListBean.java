package com.lanvalor.nbunicomcitydistributiondriver.bean;

import java.io.Serializable;

/**
 * One delivery point of a relation in the order-pool projection. Coordinates are doubles because
 * they go straight into NaviLatLng. Serializable because it travels inside
 * HomeOrderBean.DataBean.RecordsBean.
 */
public class CtmsOrderDetailListBean implements Serializable {

    private String code;
    private String deliveryAddress;
    private String deliveryAddressName;
    private double deliveryLatitude;
    private double deliveryLongitude;

    public String getCode() {
        return code;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getDeliveryAddressName() {
        return deliveryAddressName;
    }

    public double getDeliveryLatitude() {
        return deliveryLatitude;
    }

    public double getDeliveryLongitude() {
        return deliveryLongitude;
    }
}
