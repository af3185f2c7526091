package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * Response of AliPayFaceToFace. data is a JSON string, not an object, so QianShouActivity parses it
 * a second time into QrCode; the fields it reads are public.
 */
public class AliScanBean {

    public String data;
    private String msg;
    private int status;

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The Alipay precreate reply carried inside AliScanBean.data.
     */
    public static class QrCode {

        public AlipayTradePrecreateResponseBean alipay_trade_precreate_response;
    }

    /**
     * code "10000" means the QR was created; qr_code is its content and out_trade_no the
     * transaction id checked later.
     */
    public static class AlipayTradePrecreateResponseBean {

        public String code;
        public String out_trade_no;
        public String qr_code;
    }
}
