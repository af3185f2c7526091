package com.lanvalor.nbunicomcitydistributiondriver.bean;

import java.util.List;

/**
 * Response of CtmsPriceStructureList: data is an array of price rules, not a paged object.
 */
public class PeiceSystemBean {

    private List<DataBean> data;
    private String msg;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    /**
     * One price rule of a vehicle type; prices are text.
     */
    public static class DataBean {

        private String name;
        private String vehicleType;
        private String startPrice;
        private String unitPrice;
        private String remark;

        public String getName() {
            return name;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getStartPrice() {
            return startPrice;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getRemark() {
            return remark;
        }
    }
}
