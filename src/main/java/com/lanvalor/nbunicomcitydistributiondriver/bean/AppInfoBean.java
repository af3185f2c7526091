package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * Response of AppInfoNew: the latest app version and how MainActivity offers the update.
 */
public class AppInfoBean {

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
     * version is compared with the installed one; link is the download URL; forceUpdate 1 makes the
     * update mandatory; openUpdate 0 hands the check to the Pgyer SDK.
     */
    public static class DataBean {

        private String version;
        private String content;
        private String link;
        private int forceUpdate;
        private int openUpdate;

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }

        public int getForceUpdate() {
            return forceUpdate;
        }

        public int getOpenUpdate() {
            return openUpdate;
        }
    }
}
