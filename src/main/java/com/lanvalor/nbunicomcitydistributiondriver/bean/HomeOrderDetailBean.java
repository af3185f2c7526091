package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * Response of CtmsDriverSideAPPgetOrderRelation/{code}: one relation, in the same shape as a row of
 * the order pool.
 */
public class HomeOrderDetailBean {

    private HomeOrderBean.DataBean.RecordsBean data;
    private String msg;
    private int status;

    public HomeOrderBean.DataBean.RecordsBean getData() { return data; }
    public void setData(HomeOrderBean.DataBean.RecordsBean data) { this.data = data; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
