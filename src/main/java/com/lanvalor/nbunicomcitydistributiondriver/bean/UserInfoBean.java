package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * Response of UserCenter: the logged-in driver's account.
 */
public class UserInfoBean {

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
        private String bond;
        private String balance;
        private String bankCardNum;
        private String amapSid;
        private String amapTid;
        private String amapTrid;
        private int authStatus;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getHeadImg() { return headImg; }
        public void setHeadImg(String headImg) { this.headImg = headImg; }
        public String getAlipayAccount() { return alipayAccount; }
        public void setAlipayAccount(String alipayAccount) { this.alipayAccount = alipayAccount; }
        public String getAliName() { return aliName; }
        public void setAliName(String aliName) { this.aliName = aliName; }
        public String getAopenId() { return aopenId; }
        public void setAopenId(String aopenId) { this.aopenId = aopenId; }
        public String getWechatName() { return wechatName; }
        public void setWechatName(String wechatName) { this.wechatName = wechatName; }
        public String getBond() { return bond; }
        public void setBond(String bond) { this.bond = bond; }
        public String getBalance() { return balance; }
        public void setBalance(String balance) { this.balance = balance; }
        public String getBankCardNum() { return bankCardNum; }
        public void setBankCardNum(String bankCardNum) { this.bankCardNum = bankCardNum; }
        public String getAmapSid() { return amapSid; }
        public void setAmapSid(String amapSid) { this.amapSid = amapSid; }
        public String getAmapTid() { return amapTid; }
        public void setAmapTid(String amapTid) { this.amapTid = amapTid; }
        public String getAmapTrid() { return amapTrid; }
        public void setAmapTrid(String amapTrid) { this.amapTrid = amapTrid; }
        public int getAuthStatus() { return authStatus; }
        public void setAuthStatus(int authStatus) { this.authStatus = authStatus; }
    }
}
