package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * Response of CtmsOrderCommentGetCommentDetail: one comment; data is null when there is none.
 */
public class PingJiaBean {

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
     * The grades are floats because they go to RatingBar.setRating.
     */
    public static class DataBean {

        private float serviceGrade;
        private float speedGrade;
        private String commentContent;

        public float getServiceGrade() {
            return serviceGrade;
        }

        public float getSpeedGrade() {
            return speedGrade;
        }

        public String getCommentContent() {
            return commentContent;
        }
    }
}
