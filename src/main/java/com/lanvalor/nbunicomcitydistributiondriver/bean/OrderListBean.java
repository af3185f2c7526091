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
     * One page of my orders.
     */
    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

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

            public String getCode() {
                return code;
            }

            public int getIsReserve() {
                return isReserve;
            }

            public String getReserveTime() {
                return reserveTime;
            }

            public String getReceiveTime() {
                return receiveTime;
            }

            public int getIsCancel() {
                return isCancel;
            }

            public int getIsFinished() {
                return isFinished;
            }

            public int getDriverComment() {
                return driverComment;
            }

            public String getTotalDriverFreight() {
                return totalDriverFreight;
            }

            public int getIsLoad() {
                return isLoad;
            }

            public List<OrderAddressListBean> getAddress() {
                return address;
            }
        }
    }
}
