package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * One transaction record of ShipmentPaidRecord (parsed from data.records without a wrapper). Money
 * is text; payType is the payment channel.
 */
public class UserTeansactionRecordsBean {

    private String code;
    private String money;
    private String remark;
    private String gmtCreated;
    private int payType;

    public String getCode() {
        return code;
    }

    public String getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public int getPayType() {
        return payType;
    }
}
