/*
 * Holds the parsed UserCenter reply: status and msg at the top level and a nested DataBean with
 * the driver's account fields. There are no setters, so values arrive only through a parser that
 * writes the private fields directly. A field missing from the reply keeps its Java default.
 */
package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * Response of UserCenter: the logged-in driver's account.
 */
public class UserInfoBean {

    private DataBean data;
    private String msg;
    /**
     * An int, so a reply without status reads as 0, and a reply without data leaves getData()
     * null; callers check data before reading it.
     */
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
     * Profile, payout accounts, deposit and balance (text), the AMap track ids (numeric text, may
     * be empty) and authStatus (3 = authenticated).
     */
    public static class DataBean {

        private String name;
        private String phone;
        private String headImg;
        private String alipayAccount;
        private String aliName;
        private String aopenId;
        private String wechatName;
        /**
         * Because bond and balance are text, a caller must parse them before doing arithmetic.
         * Null or empty text fails a number parse.
         */
        private String bond;
        private String balance;
        private String bankCardNum;
        /**
         * Parse these only after an emptiness check, since Long.parseLong("") throws
         * NumberFormatException.
         */
        private String amapSid;
        private String amapTid;
        private String amapTrid;
        /**
         * A missing authStatus reads as 0, so it never counts as the authenticated value.
         */
        private int authStatus;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getAlipayAccount() {
            return alipayAccount;
        }

        public String getAliName() {
            return aliName;
        }

        public String getAopenId() {
            return aopenId;
        }

        public String getWechatName() {
            return wechatName;
        }

        public String getBond() {
            return bond;
        }

        public String getBalance() {
            return balance;
        }

        public String getBankCardNum() {
            return bankCardNum;
        }

        public String getAmapSid() {
            return amapSid;
        }

        public String getAmapTid() {
            return amapTid;
        }

        public String getAmapTrid() {
            return amapTrid;
        }

        public int getAuthStatus() {
            return authStatus;
        }
    }
}
