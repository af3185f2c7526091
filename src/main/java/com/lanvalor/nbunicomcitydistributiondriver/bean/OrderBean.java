package com.lanvalor.nbunicomcitydistributiondriver.bean;

import java.util.List;

/**
 * A page of order summaries for the marquee (ComplexViewMF).
 */
public class OrderBean {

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
     * One page of order summaries.
     */
    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One marquee line: from shipperAddress to consigneeAddress, then price and isTrunkName.
         */
        public static class RecordsBean {

            private String shipperAddress;
            private String consigneeAddress;
            private String isTrunkName;
            private String price;

            public String getShipperAddress() {
                return shipperAddress;
            }

            public String getConsigneeAddress() {
                return consigneeAddress;
            }

            public String getIsTrunkName() {
                return isTrunkName;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
