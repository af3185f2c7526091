package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * Response of AppInfoNew: the latest app version and how MainActivity offers the update.
 */
public class AppInfoBean {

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
     * version is compared with the installed one; link is the download URL; forceUpdate 1 makes the
     * update mandatory; openUpdate 0 hands the check to the Pgyer SDK.
     */
    public static class DataBean {

        private String version;
        private String content;
        private String link;
        private int forceUpdate;
        private int openUpdate;

        public String getVersion() { return version; }
        public void setVersion(String version) { this.version = version; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
        public int getForceUpdate() { return forceUpdate; }
        public void setForceUpdate(int forceUpdate) { this.forceUpdate = forceUpdate; }
        public int getOpenUpdate() { return openUpdate; }
        public void setOpenUpdate(int openUpdate) { this.openUpdate = openUpdate; }
    }
}
