package com.lanvalor.nbunicomcitydistributiondriver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of CtmsDriverSideAPPOrderAddress: the driver's pending pickup and delivery points across
 * his relations.
 */
public class MapTaketoSendBean {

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
     * loadingAddress holds orders not loaded yet, deliveryAddress details not signed yet.
     */
    public static class DataBean {

        private List<LoadingAddressBean> loadingAddress;
        private List<DeliveryAddressBean> deliveryAddress;

        public List<LoadingAddressBean> getLoadingAddress() { return loadingAddress; }
        public void setLoadingAddress(List<LoadingAddressBean> loadingAddress) { this.loadingAddress = loadingAddress; }
        public List<DeliveryAddressBean> getDeliveryAddress() { return deliveryAddress; }
        public void setDeliveryAddress(List<DeliveryAddressBean> deliveryAddress) { this.deliveryAddress = deliveryAddress; }

        /**
         * One pickup point (an order). code is the order code; orderType 1 with charterRequirement
         * above 1 means the loaded details are chosen. Coordinates are text. Serializable because
         * the pickup list is passed between the route screens.
         */
        public static class LoadingAddressBean implements Serializable {

            private String code;
            private int isArriveLoadAddress;
            private int orderType;
            private int charterRequirement;
            private String loadingAddress;
            private String loadingAddressName;
            private String loadingPeople;
            private String loadingPeoplePhone;
            private String latitude;
            private String longitude;
            /**
             * The order's details, offered for selection by the loading dialog.
             */
            private List<OrderDetailBean> orderDetail;

            public String getCode() { return code; }
            public void setCode(String code) { this.code = code; }
            public int getIsArriveLoadAddress() { return isArriveLoadAddress; }
            public void setIsArriveLoadAddress(int isArriveLoadAddress) { this.isArriveLoadAddress = isArriveLoadAddress; }
            public int getOrderType() { return orderType; }
            public void setOrderType(int orderType) { this.orderType = orderType; }
            public int getCharterRequirement() { return charterRequirement; }
            public void setCharterRequirement(int charterRequirement) { this.charterRequirement = charterRequirement; }
            public String getLoadingAddress() { return loadingAddress; }
            public void setLoadingAddress(String loadingAddress) { this.loadingAddress = loadingAddress; }
            public String getLoadingAddressName() { return loadingAddressName; }
            public void setLoadingAddressName(String loadingAddressName) { this.loadingAddressName = loadingAddressName; }
            public String getLoadingPeople() { return loadingPeople; }
            public void setLoadingPeople(String loadingPeople) { this.loadingPeople = loadingPeople; }
            public String getLoadingPeoplePhone() { return loadingPeoplePhone; }
            public void setLoadingPeoplePhone(String loadingPeoplePhone) { this.loadingPeoplePhone = loadingPeoplePhone; }
            public String getLatitude() { return latitude; }
            public void setLatitude(String latitude) { this.latitude = latitude; }
            public String getLongitude() { return longitude; }
            public void setLongitude(String longitude) { this.longitude = longitude; }
            public List<OrderDetailBean> getOrderDetail() { return orderDetail; }
            public void setOrderDetail(List<OrderDetailBean> orderDetail) { this.orderDetail = orderDetail; }

            /**
             * One detail of the pickup order; isappchoose is the selection made in the loading
             * dialog.
             */
            public static class OrderDetailBean implements Serializable {

                private String code;
                private String deliveryAddress;
                private String deliveryAddressName;
                private boolean isappchoose;

                public String getCode() { return code; }
                public void setCode(String code) { this.code = code; }
                public String getDeliveryAddress() { return deliveryAddress; }
                public void setDeliveryAddress(String deliveryAddress) { this.deliveryAddress = deliveryAddress; }
                public String getDeliveryAddressName() { return deliveryAddressName; }
                public void setDeliveryAddressName(String deliveryAddressName) { this.deliveryAddressName = deliveryAddressName; }
                public boolean isIsappchoose() { return isappchoose; }
                public void setIsappchoose(boolean isappchoose) { this.isappchoose = isappchoose; }
            }
        }

        /**
         * One delivery point (an order detail). code is the detail code; isLoading 0 means not
         * loaded yet; the money fields drive collection in QianShouActivity (paymentType 0 online /
         * 1 offline). Coordinates are text. Serializable because it is passed as the "enddataList"
         * extra.
         */
        public static class DeliveryAddressBean implements Serializable {

            private String code;
            private int isLoading;
            private String collectionDelivery;
            private String driverFreight;
            private int paymentType;
            private int payStatus;
            private int collectionDeliveryReceiveStatus;
            private String deliveryAddress;
            private String deliveryAddressName;
            private String deliveryName;
            private String deliveryPhone;
            private String latitude;
            private String longitude;

            public String getCode() { return code; }
            public void setCode(String code) { this.code = code; }
            public int getIsLoading() { return isLoading; }
            public void setIsLoading(int isLoading) { this.isLoading = isLoading; }
            public String getCollectionDelivery() { return collectionDelivery; }
            public void setCollectionDelivery(String collectionDelivery) { this.collectionDelivery = collectionDelivery; }
            public String getDriverFreight() { return driverFreight; }
            public void setDriverFreight(String driverFreight) { this.driverFreight = driverFreight; }
            public int getPaymentType() { return paymentType; }
            public void setPaymentType(int paymentType) { this.paymentType = paymentType; }
            public int getPayStatus() { return payStatus; }
            public void setPayStatus(int payStatus) { this.payStatus = payStatus; }
            public int getCollectionDeliveryReceiveStatus() { return collectionDeliveryReceiveStatus; }
            public void setCollectionDeliveryReceiveStatus(int collectionDeliveryReceiveStatus) { this.collectionDeliveryReceiveStatus = collectionDeliveryReceiveStatus; }
            public String getDeliveryAddress() { return deliveryAddress; }
            public void setDeliveryAddress(String deliveryAddress) { this.deliveryAddress = deliveryAddress; }
            public String getDeliveryAddressName() { return deliveryAddressName; }
            public void setDeliveryAddressName(String deliveryAddressName) { this.deliveryAddressName = deliveryAddressName; }
            public String getDeliveryName() { return deliveryName; }
            public void setDeliveryName(String deliveryName) { this.deliveryName = deliveryName; }
            public String getDeliveryPhone() { return deliveryPhone; }
            public void setDeliveryPhone(String deliveryPhone) { this.deliveryPhone = deliveryPhone; }
            public String getLatitude() { return latitude; }
            public void setLatitude(String latitude) { this.latitude = latitude; }
            public String getLongitude() { return longitude; }
            public void setLongitude(String longitude) { this.longitude = longitude; }
        }
    }
}
