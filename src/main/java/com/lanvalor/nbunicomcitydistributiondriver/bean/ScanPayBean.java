package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * Response of WeChatPay: the collection QR.
 */
public class ScanPayBean {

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
     * code_url is the QR content (empty on failure, with err_code_des saying why); out_trade_no is
     * the transaction id checked later.
     */
    public static class DataBean {

        private String code_url;
        private String err_code_des;
        private String out_trade_no;

        public String getCode_url() { return code_url; }
        public void setCode_url(String code_url) { this.code_url = code_url; }
        public String getErr_code_des() { return err_code_des; }
        public void setErr_code_des(String err_code_des) { this.err_code_des = err_code_des; }
        public String getOut_trade_no() { return out_trade_no; }
        public void setOut_trade_no(String out_trade_no) { this.out_trade_no = out_trade_no; }
    }
}
