package com.lanvalor.nbunicomcitydistributiondriver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the my-orders list (CtmsDriverSideAPPMyOrderList).
 */
public class OrderListBean {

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
     * One page of my orders.
     */
    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() { return records; }
        public void setRecords(List<RecordsBean> records) { this.records = records; }

        /**
         * One relation of mine as MyOrderListAdapter shows it. code is the relation code; the int
         * flags are 0 no / 1 yes. Serializable so a row can be passed in an Intent.
         */
        public static class RecordsBean implements Serializable {

            private String code;
            private int isReserve;
            private String reserveTime;
            private String receiveTime;
            private int isCancel;
            private int isFinished;
            private int driverComment;
            private String totalDriverFreight;
            private int isLoad;
            /**
             * Index 0 is the start and index 1 the end; more entries are further points.
             */
            private List<OrderAddressListBean> address;

            public String getCode() { return code; }
            public void setCode(String code) { this.code = code; }
            public int getIsReserve() { return isReserve; }
            public void setIsReserve(int isReserve) { this.isReserve = isReserve; }
            public String getReserveTime() { return reserveTime; }
            public void setReserveTime(String reserveTime) { this.reserveTime = reserveTime; }
            public String getReceiveTime() { return receiveTime; }
            public void setReceiveTime(String receiveTime) { this.receiveTime = receiveTime; }
            public int getIsCancel() { return isCancel; }
            public void setIsCancel(int isCancel) { this.isCancel = isCancel; }
            public int getIsFinished() { return isFinished; }
            public void setIsFinished(int isFinished) { this.isFinished = isFinished; }
            public int getDriverComment() { return driverComment; }
            public void setDriverComment(int driverComment) { this.driverComment = driverComment; }
            public String getTotalDriverFreight() { return totalDriverFreight; }
            public void setTotalDriverFreight(String totalDriverFreight) { this.totalDriverFreight = totalDriverFreight; }
            public int getIsLoad() { return isLoad; }
            public void setIsLoad(int isLoad) { this.isLoad = isLoad; }
            public List<OrderAddressListBean> getAddress() { return address; }
            public void setAddress(List<OrderAddressListBean> address) { this.address = address; }
        }
    }
}
