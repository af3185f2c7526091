package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * Response of WeChatPay: the collection QR.
 */
public class ScanPayBean {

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
     * code_url is the QR content (empty on failure, with err_code_des saying why); out_trade_no is
     * the transaction id checked later.
     */
    public static class DataBean {

        private String code_url;
        private String err_code_des;
        private String out_trade_no;

        public String getCode_url() {
            return code_url;
        }

        public String getErr_code_des() {
            return err_code_des;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}
