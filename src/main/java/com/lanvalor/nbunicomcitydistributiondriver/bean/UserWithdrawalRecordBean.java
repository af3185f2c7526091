package com.lanvalor.nbunicomcitydistributiondriver.bean;

import java.util.List;

/**
 * Response of CtmsTransferApply: my withdrawal requests.
 */
public class UserWithdrawalRecordBean {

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
     * One page of withdrawal requests.
     */
    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() { return records; }
        public void setRecords(List<RecordsBean> records) { this.records = records; }

        /**
         * One request: payStatus 1 Alipay / 2 WeChat; status 0 pending, 1 paid, 2 refused.
         */
        public static class RecordsBean {

            private String money;
            private String remark;
            private String gmtCreated;
            private int payStatus;
            private int status;

            public String getMoney() { return money; }
            public void setMoney(String money) { this.money = money; }
            public String getRemark() { return remark; }
            public void setRemark(String remark) { this.remark = remark; }
            public String getGmtCreated() { return gmtCreated; }
            public void setGmtCreated(String gmtCreated) { this.gmtCreated = gmtCreated; }
            public int getPayStatus() { return payStatus; }
            public void setPayStatus(int payStatus) { this.payStatus = payStatus; }
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
        }
    }
}
