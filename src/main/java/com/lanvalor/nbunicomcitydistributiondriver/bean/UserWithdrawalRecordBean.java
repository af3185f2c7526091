/*
 * Maps the CtmsTransferApply reply onto three levels: status and msg, a page holding the records
 * list, and one RecordsBean per request. All levels have getters only, so the values come from the
 * parser.
 */
package com.lanvalor.nbunicomcitydistributiondriver.bean;

import java.util.List;

/**
 * Response of CtmsTransferApply: my withdrawal requests.
 */
public class UserWithdrawalRecordBean {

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
     * One page of withdrawal requests.
     */
    public static class DataBean {

        /**
         * This is null when the reply has no records key, so a caller checks it before iterating.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One request: payStatus 1 Alipay / 2 WeChat; status 0 pending, 1 paid, 2 refused.
         */
        public static class RecordsBean {

            private String money;
            private String remark;
            private String gmtCreated;
            /**
             * Both codes are ints, so a missing value reads as 0, which for status means pending.
             */
            private int payStatus;
            private int status;

            public String getMoney() {
                return money;
            }

            public String getRemark() {
                return remark;
            }

            public String getGmtCreated() {
                return gmtCreated;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
