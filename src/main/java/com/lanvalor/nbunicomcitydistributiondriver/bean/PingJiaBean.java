package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * Response of CtmsOrderCommentGetCommentDetail: one comment; data is null when there is none.
 */
public class PingJiaBean {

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
     * The grades are floats because they go to RatingBar.setRating.
     */
    public static class DataBean {

        private float serviceGrade;
        private float speedGrade;
        private String commentContent;

        public float getServiceGrade() { return serviceGrade; }
        public void setServiceGrade(float serviceGrade) { this.serviceGrade = serviceGrade; }
        public float getSpeedGrade() { return speedGrade; }
        public void setSpeedGrade(float speedGrade) { this.speedGrade = speedGrade; }
        public String getCommentContent() { return commentContent; }
        public void setCommentContent(String commentContent) { this.commentContent = commentContent; }
    }
}
