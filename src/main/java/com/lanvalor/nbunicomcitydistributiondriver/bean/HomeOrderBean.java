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

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    /**
     * One page of the order pool.
     */
    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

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

            public String getCode() {
                return code;
            }

            public String getTotalDriverFreight() {
                return totalDriverFreight;
            }

            public String getAllDistance() {
                return allDistance;
            }

            public String getLoadingAddress() {
                return loadingAddress;
            }

            public String getLoadingAddressName() {
                return loadingAddressName;
            }

            public String getDeliveryAddress() {
                return deliveryAddress;
            }

            public String getDeliveryAddressName() {
                return deliveryAddressName;
            }

            public int getIsReserve() {
                return isReserve;
            }

            public String getReserveTime() {
                return reserveTime;
            }

            public int getPayType() {
                return payType;
            }

            public String getVehicleType() {
                return vehicleType;
            }

            public String getRemark() {
                return remark;
            }

            public int getCharterRequirement() {
                return charterRequirement;
            }

            public int getTransportType() {
                return transportType;
            }

            public int getIsRealTime() {
                return isRealTime;
            }

            public String getShipmentName() {
                return shipmentName;
            }

            public String getShipmentPhone() {
                return shipmentPhone;
            }

            public String getShipmentPhoto() {
                return shipmentPhoto;
            }

            public List<CtmsOrderListBean> getCtmsOrderList() {
                return ctmsOrderList;
            }

            public List<CtmsOrderDetailListBean> getCtmsOrderDetailList() {
                return ctmsOrderDetailList;
            }
        }
    }
}
