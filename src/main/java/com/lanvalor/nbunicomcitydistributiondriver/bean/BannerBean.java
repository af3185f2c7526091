package com.lanvalor.nbunicomcitydistributiondriver.bean;

import java.util.List;

/**
 * Response of Banner: the banner pictures of the order tab.
 */
public class BannerBean {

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
     * One page of banners.
     */
    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() { return records; }
        public void setRecords(List<RecordsBean> records) { this.records = records; }

        /**
         * One banner: img is a picture URL (or a resource id as text for the placeholder), url the
         * page opened on click, title its page title.
         */
        public static class RecordsBean {

            private String img;
            private String url;
            private String title;

            public String getImg() { return img; }
            public void setImg(String img) { this.img = img; }
            public String getUrl() { return url; }
            public void setUrl(String url) { this.url = url; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
        }
    }
}
