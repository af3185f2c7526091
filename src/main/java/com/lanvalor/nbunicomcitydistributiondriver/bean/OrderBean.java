package com.lanvalor.nbunicomcitydistributiondriver.bean;

import java.util.List;

/**
 * A page of order summaries for the marquee (ComplexViewMF).
 */
public class OrderBean {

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
     * One page of order summaries.
     */
    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() { return records; }
        public void setRecords(List<RecordsBean> records) { this.records = records; }

        /**
         * One marquee line: from shipperAddress to consigneeAddress, then price and isTrunkName.
         */
        public static class RecordsBean {

            private String shipperAddress;
            private String consigneeAddress;
            private String isTrunkName;
            private String price;

            public String getShipperAddress() { return shipperAddress; }
            public void setShipperAddress(String shipperAddress) { this.shipperAddress = shipperAddress; }
            public String getConsigneeAddress() { return consigneeAddress; }
            public void setConsigneeAddress(String consigneeAddress) { this.consigneeAddress = consigneeAddress; }
            public String getIsTrunkName() { return isTrunkName; }
            public void setIsTrunkName(String isTrunkName) { this.isTrunkName = isTrunkName; }
            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
        }
    }
}
