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

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getGmtCreated() { return gmtCreated; }
    public void setGmtCreated(String gmtCreated) { this.gmtCreated = gmtCreated; }
    public int getPayType() { return payType; }
    public void setPayType(int payType) { this.payType = payType; }
}
