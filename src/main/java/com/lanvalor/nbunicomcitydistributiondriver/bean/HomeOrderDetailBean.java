package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * Response of CtmsDriverSideAPPgetOrderRelation/{code}: one relation, in the same shape as a row of
 * the order pool.
 */
public class HomeOrderDetailBean {

    private HomeOrderBean.DataBean.RecordsBean data;
    private String msg;
    private int status;

    public HomeOrderBean.DataBean.RecordsBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }
}
