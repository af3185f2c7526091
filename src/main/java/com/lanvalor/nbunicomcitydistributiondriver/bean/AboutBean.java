package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * Response of PartyGroupAboutUs/{branchCode}: the branch's about-us data. MainActivity stores
 * mobilePhone as the service phone; the about screen shows name and content.
 */
public class AboutBean {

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
     * The branch's contact phone, name and introduction text.
     */
    public static class DataBean {

        private String mobilePhone;
        private String name;
        private String content;

        public String getMobilePhone() { return mobilePhone; }
        public void setMobilePhone(String mobilePhone) { this.mobilePhone = mobilePhone; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
    }
}
