package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * The shipper of a relation (OrderDetailBean.DataBean.shipment). Score and order count are text and
 * may be null.
 */
public class ShipmentBean {

    private String shipmentName;
    private String shipmentPhone;
    private String shipmentScore;
    private String shipmentOrderNum;
    private String shipmentPhoto;

    public String getShipmentName() {
        return shipmentName;
    }

    public String getShipmentPhone() {
        return shipmentPhone;
    }

    public String getShipmentScore() {
        return shipmentScore;
    }

    public String getShipmentOrderNum() {
        return shipmentOrderNum;
    }

    public String getShipmentPhoto() {
        return shipmentPhoto;
    }
}
