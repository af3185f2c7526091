package com.lanvalor.nbunicomcitydistributiondriver.bean;

import java.util.List;

/**
 * Response of Banner: the banner pictures of the order tab.
 */
public class BannerBean {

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
     * One page of banners.
     */
    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One banner: img is a picture URL (or a resource id as text for the placeholder), url the
         * page opened on click, title its page title.
         */
        public static class RecordsBean {

            private String img;
            private String url;
            private String title;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
