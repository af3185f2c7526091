package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * Response of PartyGroupAboutUs/{branchCode}: the branch's about-us data. MainActivity stores
 * mobilePhone as the service phone; the about screen shows name and content.
 */
public class AboutBean {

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
     * The branch's contact phone, name and introduction text.
     */
    public static class DataBean {

        private String mobilePhone;
        private String name;
        private String content;

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
