package com.lanvalor.nbunicomcitydistributiondriver.bean;

import java.util.List;

/**
 * Response of ListDict: data is an array of dictionaries; PickupAddressActivity reads the first
 * one.
 */
public class ListDictBean {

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
     * One dictionary and its entries.
     */
    public static class DataBean {

        private List<DictListBean> dictList;

        public List<DictListBean> getDictList() {
            return dictList;
        }

        /**
         * One entry: name is shown, code is sent.
         */
        public static class DictListBean {

            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
