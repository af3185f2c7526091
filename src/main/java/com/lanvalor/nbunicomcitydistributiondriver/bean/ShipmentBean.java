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

    public String getShipmentName() { return shipmentName; }
    public void setShipmentName(String shipmentName) { this.shipmentName = shipmentName; }
    public String getShipmentPhone() { return shipmentPhone; }
    public void setShipmentPhone(String shipmentPhone) { this.shipmentPhone = shipmentPhone; }
    public String getShipmentScore() { return shipmentScore; }
    public void setShipmentScore(String shipmentScore) { this.shipmentScore = shipmentScore; }
    public String getShipmentOrderNum() { return shipmentOrderNum; }
    public void setShipmentOrderNum(String shipmentOrderNum) { this.shipmentOrderNum = shipmentOrderNum; }
    public String getShipmentPhoto() { return shipmentPhoto; }
    public void setShipmentPhoto(String shipmentPhoto) { this.shipmentPhoto = shipmentPhoto; }
}
