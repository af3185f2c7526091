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

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }

    /**
     * One dictionary and its entries.
     */
    public static class DataBean {

        private List<DictListBean> dictList;

        public List<DictListBean> getDictList() { return dictList; }
        public void setDictList(List<DictListBean> dictList) { this.dictList = dictList; }

        /**
         * One entry: name is shown, code is sent.
         */
        public static class DictListBean {

            private String name;
            private String code;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getCode() { return code; }
            public void setCode(String code) { this.code = code; }
        }
    }
}
