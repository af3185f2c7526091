package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * Response of UserPriceStructureShipmenOtherInfo: which extra fees the signing screen asks for.
 */
public class QianShouPriceBean {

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
     * Each is* flag is 1 when that fee applies; waitFee is the fixed waiting fee as text.
     */
    public static class DataBean {

        private int isHighSpeedFee;
        private int isParkingFee;
        private int isRollTollFee;
        private int isWarehousingFee;
        private int isWaitFee;
        private String waitFee;

        public int getIsHighSpeedFee() { return isHighSpeedFee; }
        public void setIsHighSpeedFee(int isHighSpeedFee) { this.isHighSpeedFee = isHighSpeedFee; }
        public int getIsParkingFee() { return isParkingFee; }
        public void setIsParkingFee(int isParkingFee) { this.isParkingFee = isParkingFee; }
        public int getIsRollTollFee() { return isRollTollFee; }
        public void setIsRollTollFee(int isRollTollFee) { this.isRollTollFee = isRollTollFee; }
        public int getIsWarehousingFee() { return isWarehousingFee; }
        public void setIsWarehousingFee(int isWarehousingFee) { this.isWarehousingFee = isWarehousingFee; }
        public int getIsWaitFee() { return isWaitFee; }
        public void setIsWaitFee(int isWaitFee) { this.isWaitFee = isWaitFee; }
        public String getWaitFee() { return waitFee; }
        public void setWaitFee(String waitFee) { this.waitFee = waitFee; }
    }
}
