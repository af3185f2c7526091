package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * The status and msg of a response: parsed from a success body for its msg, and built by OkGoUtils
 * for every error (status is never null there; "21332" means the token failed).
 */
public class StatusValues {

    private String status;
    private String msg;

    public StatusValues() {
    }

    public StatusValues(String status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
