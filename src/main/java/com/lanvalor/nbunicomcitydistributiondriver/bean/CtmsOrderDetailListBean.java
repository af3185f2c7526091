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

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getDeliveryAddress() { return deliveryAddress; }
    public void setDeliveryAddress(String deliveryAddress) { this.deliveryAddress = deliveryAddress; }
    public String getDeliveryAddressName() { return deliveryAddressName; }
    public void setDeliveryAddressName(String deliveryAddressName) { this.deliveryAddressName = deliveryAddressName; }
    public double getDeliveryLatitude() { return deliveryLatitude; }
    public void setDeliveryLatitude(double deliveryLatitude) { this.deliveryLatitude = deliveryLatitude; }
    public double getDeliveryLongitude() { return deliveryLongitude; }
    public void setDeliveryLongitude(double deliveryLongitude) { this.deliveryLongitude = deliveryLongitude; }
}
