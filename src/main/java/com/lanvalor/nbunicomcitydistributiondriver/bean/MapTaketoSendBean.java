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
     * loadingAddress holds orders not loaded yet, deliveryAddress details not signed yet.
     */
    public static class DataBean {

        private List<LoadingAddressBean> loadingAddress;
        private List<DeliveryAddressBean> deliveryAddress;

        public List<LoadingAddressBean> getLoadingAddress() {
            return loadingAddress;
        }

        public List<DeliveryAddressBean> getDeliveryAddress() {
            return deliveryAddress;
        }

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

            public String getCode() {
                return code;
            }

            public int getIsArriveLoadAddress() {
                return isArriveLoadAddress;
            }

            public void setIsArriveLoadAddress(int isArriveLoadAddress) {
                this.isArriveLoadAddress = isArriveLoadAddress;
            }

            public int getOrderType() {
                return orderType;
            }

            public int getCharterRequirement() {
                return charterRequirement;
            }

            public String getLoadingAddress() {
                return loadingAddress;
            }

            public String getLoadingAddressName() {
                return loadingAddressName;
            }

            public String getLoadingPeople() {
                return loadingPeople;
            }

            public String getLoadingPeoplePhone() {
                return loadingPeoplePhone;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public List<OrderDetailBean> getOrderDetail() {
                return orderDetail;
            }

            /**
             * One detail of the pickup order; isappchoose is the selection made in the loading
             * dialog.
             */
            public static class OrderDetailBean implements Serializable {

                private String code;
                private String deliveryAddress;
                private String deliveryAddressName;
                private boolean isappchoose;

                public String getCode() {
                    return code;
                }

                public String getDeliveryAddress() {
                    return deliveryAddress;
                }

                public String getDeliveryAddressName() {
                    return deliveryAddressName;
                }

                public boolean isIsappchoose() {
                    return isappchoose;
                }

                public void setIsappchoose(boolean isappchoose) {
                    this.isappchoose = isappchoose;
                }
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

            public String getCode() {
                return code;
            }

            public int getIsLoading() {
                return isLoading;
            }

            public String getCollectionDelivery() {
                return collectionDelivery;
            }

            public String getDriverFreight() {
                return driverFreight;
            }

            public int getPaymentType() {
                return paymentType;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public int getCollectionDeliveryReceiveStatus() {
                return collectionDeliveryReceiveStatus;
            }

            public String getDeliveryAddress() {
                return deliveryAddress;
            }

            public String getDeliveryAddressName() {
                return deliveryAddressName;
            }

            public String getDeliveryName() {
                return deliveryName;
            }

            public String getDeliveryPhone() {
                return deliveryPhone;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }
    }
}
