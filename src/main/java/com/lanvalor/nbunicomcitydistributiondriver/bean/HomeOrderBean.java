package com.lanvalor.nbunicomcitydistributiondriver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of CtmsDriverSideAPPLatestSourceList: the relations pushed to this driver (the order
 * pool).
 */
public class HomeOrderBean {

    private DataBean data;
    private String msg;
    private int status;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }

    /**
     * One page of the order pool.
     */
    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() { return records; }
        public void setRecords(List<RecordsBean> records) { this.records = records; }

        /**
         * One relation as shown in the pool and in PushOederActivity. Also the detailMsg of a 9001
         * push and the data of CtmsDriverSideAPPgetOrderRelation. isReserve 0 real time / 1
         * reserved; payType 0-5 who pays and how; transportType 0 charter; isRealTime 0 real time /
         * 1 same day. Serializable because it is passed as the "orderbean" extra.
         */
        public static class RecordsBean implements Serializable {

            private String code;
            private String totalDriverFreight;
            private String allDistance;
            private String loadingAddress;
            private String loadingAddressName;
            private String deliveryAddress;
            private String deliveryAddressName;
            private int isReserve;
            private String reserveTime;
            private int payType;
            private String vehicleType;
            private String remark;
            private int charterRequirement;
            private int transportType;
            private int isRealTime;
            private String shipmentName;
            private String shipmentPhone;
            private String shipmentPhoto;
            /**
             * The loading points; each holds its own delivery points.
             */
            private List<CtmsOrderListBean> ctmsOrderList;
            /**
             * All delivery points of the relation, flattened.
             */
            private List<CtmsOrderDetailListBean> ctmsOrderDetailList;

            public String getCode() { return code; }
            public void setCode(String code) { this.code = code; }
            public String getTotalDriverFreight() { return totalDriverFreight; }
            public void setTotalDriverFreight(String totalDriverFreight) { this.totalDriverFreight = totalDriverFreight; }
            public String getAllDistance() { return allDistance; }
            public void setAllDistance(String allDistance) { this.allDistance = allDistance; }
            public String getLoadingAddress() { return loadingAddress; }
            public void setLoadingAddress(String loadingAddress) { this.loadingAddress = loadingAddress; }
            public String getLoadingAddressName() { return loadingAddressName; }
            public void setLoadingAddressName(String loadingAddressName) { this.loadingAddressName = loadingAddressName; }
            public String getDeliveryAddress() { return deliveryAddress; }
            public void setDeliveryAddress(String deliveryAddress) { this.deliveryAddress = deliveryAddress; }
            public String getDeliveryAddressName() { return deliveryAddressName; }
            public void setDeliveryAddressName(String deliveryAddressName) { this.deliveryAddressName = deliveryAddressName; }
            public int getIsReserve() { return isReserve; }
            public void setIsReserve(int isReserve) { this.isReserve = isReserve; }
            public String getReserveTime() { return reserveTime; }
            public void setReserveTime(String reserveTime) { this.reserveTime = reserveTime; }
            public int getPayType() { return payType; }
            public void setPayType(int payType) { this.payType = payType; }
            public String getVehicleType() { return vehicleType; }
            public void setVehicleType(String vehicleType) { this.vehicleType = vehicleType; }
            public String getRemark() { return remark; }
            public void setRemark(String remark) { this.remark = remark; }
            public int getCharterRequirement() { return charterRequirement; }
            public void setCharterRequirement(int charterRequirement) { this.charterRequirement = charterRequirement; }
            public int getTransportType() { return transportType; }
            public void setTransportType(int transportType) { this.transportType = transportType; }
            public int getIsRealTime() { return isRealTime; }
            public void setIsRealTime(int isRealTime) { this.isRealTime = isRealTime; }
            public String getShipmentName() { return shipmentName; }
            public void setShipmentName(String shipmentName) { this.shipmentName = shipmentName; }
            public String getShipmentPhone() { return shipmentPhone; }
            public void setShipmentPhone(String shipmentPhone) { this.shipmentPhone = shipmentPhone; }
            public String getShipmentPhoto() { return shipmentPhoto; }
            public void setShipmentPhoto(String shipmentPhoto) { this.shipmentPhoto = shipmentPhoto; }
            public List<CtmsOrderListBean> getCtmsOrderList() { return ctmsOrderList; }
            public void setCtmsOrderList(List<CtmsOrderListBean> ctmsOrderList) { this.ctmsOrderList = ctmsOrderList; }
            public List<CtmsOrderDetailListBean> getCtmsOrderDetailList() { return ctmsOrderDetailList; }
            public void setCtmsOrderDetailList(List<CtmsOrderDetailListBean> ctmsOrderDetailList) { this.ctmsOrderDetailList = ctmsOrderDetailList; }
        }
    }
}
