package com.lanvalor.nbunicomcitydistributiondriver.bean;

import java.util.List;

/**
 * Response of CtmsPriceStructureList: data is an array of price rules, not a paged object.
 */
public class PeiceSystemBean {

    private List<DataBean> data;
    private String msg;
    private int status;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }

    /**
     * One price rule of a vehicle type; prices are text.
     */
    public static class DataBean {

        private String name;
        private String vehicleType;
        private String startPrice;
        private String unitPrice;
        private String remark;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getVehicleType() { return vehicleType; }
        public void setVehicleType(String vehicleType) { this.vehicleType = vehicleType; }
        public String getStartPrice() { return startPrice; }
        public void setStartPrice(String startPrice) { this.startPrice = startPrice; }
        public String getUnitPrice() { return unitPrice; }
        public void setUnitPrice(String unitPrice) { this.unitPrice = unitPrice; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
    }
}
