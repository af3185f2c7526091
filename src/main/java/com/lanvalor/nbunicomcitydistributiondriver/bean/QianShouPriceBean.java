package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * Response of UserPriceStructureShipmenOtherInfo: which extra fees the signing screen asks for.
 */
public class QianShouPriceBean {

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
     * Each is* flag is 1 when that fee applies; waitFee is the fixed waiting fee as text.
     */
    public static class DataBean {

        private int isHighSpeedFee;
        private int isParkingFee;
        private int isRollTollFee;
        private int isWarehousingFee;
        private int isWaitFee;
        private String waitFee;

        public int getIsHighSpeedFee() {
            return isHighSpeedFee;
        }

        public int getIsParkingFee() {
            return isParkingFee;
        }

        public int getIsRollTollFee() {
            return isRollTollFee;
        }

        public int getIsWarehousingFee() {
            return isWarehousingFee;
        }

        public int getIsWaitFee() {
            return isWaitFee;
        }

        public String getWaitFee() {
            return waitFee;
        }
    }
}
