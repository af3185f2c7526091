/*
 * Holds an order's detail as plain data: the outer object carries an int status, a text msg and
 * one DataBean, and each nested class is a mutable holder with a getter and setter per field and
 * no logic of its own. Data reaches down three list levels: DataBean keeps a list of
 * CtmsOrderVOListBean, each of those keeps a list of CtmsOrderDetailVOListBean, and each of those
 * keeps a list of CtmsOrderCargoDetailListBean. CtmsOrderDetailVOListBean extends JSectionEntity
 * from the imported adapter library, so the same objects can serve directly as rows of a sectioned
 * list, with isHeader choosing between header and normal rows. No setter checks or copies what it
 * is given and no getter supplies a default. Ints therefore start at 0, booleans at false, and
 * references, lists included, at null until something sets them.
 */
package com.lanvalor.nbunicomcitydistributiondriver.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Outer holder pairing an int status and a text msg with one DataBean payload. Nothing here ties
 * the three together, so getData() can return null whatever status holds.
 */
public class OrderDetailBean {

    /**
     * Single payload object, null until setData runs. getData() returns this same reference, so
     * changes made through it change this bean.
     */
    private DataBean data;
    private String msg;
    /**
     * Starts at 0 like any int field, so a status that was never set reads the same as one set to
     * 0.
     */
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Order-level record with addresses, totals, flags, one ShipmentBean and the first nested
     * list. As a static nested class it can be created and filled without any OrderDetailBean
     * instance.
     */
    public static class DataBean {

        /**
         * Distance and fee totals are kept as text, not numbers, so any arithmetic needs parsing
         * first. For example, "12.5" gives 12.5 through Double.parseDouble, a null value throws
         * NullPointerException and "abc" throws NumberFormatException.
         */
        private String allDistance;
        private String allFee;
        /**
         * Integer codes such as charterRequirement are stored exactly as given. This class
         * attaches no meaning to the numbers and checks no range.
         */
        private int charterRequirement;
        private String chiefDriverUserCode;
        private String code;
        /**
         * Collection-on-delivery total is a string as well and follows the same parsing rules as
         * allFee.
         */
        private String collectionDeliveryTotal;
        /**
         * First level of the nested lists, null until set. The getter hands back this list itself,
         * not a copy, so adding to it or clearing it alters this bean.
         */
        private List<CtmsOrderVOListBean> ctmsOrderVOList;
        private String deliveryAddress;
        /**
         * Creation time is kept as text in whatever form it was set. This class never parses it
         * into a date, so ordering by it compares strings, not times.
         */
        private String gmtCreated;
        /**
         * The is* fields are ints rather than booleans, so they can hold any int, not just two
         * states. Nothing here restricts them, and any test on them must compare numbers
         * explicitly.
         */
        private int isCancel;
        private int isComment;
        private int isFinished;
        private int isLoad;
        private int isPayed;
        private int isReserve;
        private int isShipmentComment;
        private int isSingle;
        private String loadingAddressName;
        /**
         * This order-level paymentType is separate from the paymentType on each detail row. No
         * code here keeps the two in step.
         */
        private int paymentType;
        private String pushDriverCode;
        private String relationNumber;
        private int relationType;
        private String remark;
        /**
         * Reservation time is plain text with no format check, read alongside isReserve, which is
         * an independent int.
         */
        private String reserveTime;
        /**
         * One shipment object per order, null until setShipment runs. Like the lists, it is stored
         * and returned by reference.
         */
        private ShipmentBean shipment;
        private String shipmentCode;
        private String shipmentPhone;
        /**
         * Unlike its neighbours this field has no private modifier, so code in the same package
         * can read or write it directly, bypassing getStatus and setStatus. It is separate from
         * the outer OrderDetailBean.status, and the two are never synced.
         */
        int status;
        /**
         * Driver freight total is text too, with the same parsing needs as allFee and allDistance.
         */
        private String totalDriverFreight;
        private int transportType;
        private String vehicleType;

        public int getIsSingle() {
            return isSingle;
        }

        public void setIsSingle(int isSingle) {
            this.isSingle = isSingle;
        }

        public int getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(int paymentType) {
            this.paymentType = paymentType;
        }

        public String getPushDriverCode() {
            return pushDriverCode;
        }

        public void setPushDriverCode(String pushDriverCode) {
            this.pushDriverCode = pushDriverCode;
        }

        public String getChiefDriverUserCode() {
            return chiefDriverUserCode;
        }

        public void setChiefDriverUserCode(String chiefDriverUserCode) {
            this.chiefDriverUserCode = chiefDriverUserCode;
        }

        public int getIsCancel() {
            return isCancel;
        }

        public void setIsCancel(int isCancel) {
            this.isCancel = isCancel;
        }

        public String getShipmentPhone() {
            return shipmentPhone;
        }

        public void setShipmentPhone(String shipmentPhone) {
            this.shipmentPhone = shipmentPhone;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }

        public void setGmtCreated(String gmtCreated) {
            this.gmtCreated = gmtCreated;
        }

        public String getRelationNumber() {
            return relationNumber;
        }

        public void setRelationNumber(String relationNumber) {
            this.relationNumber = relationNumber;
        }

        public int getIsPayed() {
            return isPayed;
        }

        public void setIsPayed(int isPayed) {
            this.isPayed = isPayed;
        }

        /**
         * Returns this DataBean's own status field, not the status of the enclosing response
         * object.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsShipmentComment() {
            return isShipmentComment;
        }

        public void setIsShipmentComment(int isShipmentComment) {
            this.isShipmentComment = isShipmentComment;
        }

        public int getIsComment() {
            return isComment;
        }

        public void setIsComment(int isComment) {
            this.isComment = isComment;
        }

        public String getShipmentCode() {
            return shipmentCode;
        }

        public void setShipmentCode(String shipmentCode) {
            this.shipmentCode = shipmentCode;
        }

        public int getCharterRequirement() {
            return charterRequirement;
        }

        public void setCharterRequirement(int charterRequirement) {
            this.charterRequirement = charterRequirement;
        }

        public int getIsFinished() {
            return isFinished;
        }

        public void setIsFinished(int isFinished) {
            this.isFinished = isFinished;
        }

        public String getCollectionDeliveryTotal() {
            return collectionDeliveryTotal;
        }

        public void setCollectionDeliveryTotal(String collectionDeliveryTotal) {
            this.collectionDeliveryTotal = collectionDeliveryTotal;
        }

        public int getRelationType() {
            return relationType;
        }

        public void setRelationType(int relationType) {
            this.relationType = relationType;
        }

        public String getAllDistance() {
            return allDistance;
        }

        public void setAllDistance(String allDistance) {
            this.allDistance = allDistance;
        }

        public ShipmentBean getShipment() {
            return shipment;
        }

        public void setShipment(ShipmentBean shipment) {
            this.shipment = shipment;
        }

        public String getTotalDriverFreight() {
            return totalDriverFreight;
        }

        public void setTotalDriverFreight(String totalDriverFreight) {
            this.totalDriverFreight = totalDriverFreight;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns the live list, which is null until setCtmsOrderVOList has been called, so
         * callers iterating it need a null check.
         */
        public List<CtmsOrderVOListBean> getCtmsOrderVOList() {
            return ctmsOrderVOList;
        }

        public void setCtmsOrderVOList(List<CtmsOrderVOListBean> ctmsOrderVOList) {
            this.ctmsOrderVOList = ctmsOrderVOList;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getIsReserve() {
            return isReserve;
        }

        public void setIsReserve(int isReserve) {
            this.isReserve = isReserve;
        }

        public String getAllFee() {
            return allFee;
        }

        public void setAllFee(String allFee) {
            this.allFee = allFee;
        }

        public String getLoadingAddressName() {
            return loadingAddressName;
        }

        public void setLoadingAddressName(String loadingAddressName) {
            this.loadingAddressName = loadingAddressName;
        }

        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        public void setDeliveryAddress(String deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
        }

        public String getReserveTime() {
            return reserveTime;
        }

        public void setReserveTime(String reserveTime) {
            this.reserveTime = reserveTime;
        }

        public int getIsLoad() {
            return isLoad;
        }

        public void setIsLoad(int isLoad) {
            this.isLoad = isLoad;
        }

        /**
         * Order-level transport type; each detail row carries its own transportType, and setting
         * one never changes the other.
         */
        public int getTransportType() {
            return transportType;
        }

        public void setTransportType(int transportType) {
            this.transportType = transportType;
        }
    }

    /**
     * Detail row nested under a CtmsOrderVOListBean, holding loading and delivery contacts and
     * coordinates, image URLs, payment values, progress flags and the cargo list. Extending
     * JSectionEntity lets a sectioned adapter from the same library display these objects
     * directly, with isHeader deciding the row kind.
     */
    public static class CtmsOrderDetailVOListBean extends JSectionEntity {

        private String cargoLargeClassName;
        private String cargoName;
        private String cargoNumber;
        private String cargoNumberCompany;
        private String code;
        private String collectionDelivery;
        private int collectionDeliveryReceiveStatus;
        /**
         * Third list level, where each element describes one cargo line. It is null until set, and
         * the getter returns this very list.
         */
        private List<CtmsOrderCargoDetailListBean> ctmsOrderCargoDetailList;
        private String deliveryAddress;
        private String deliveryAddressName;
        /**
         * Coordinates are strings, so map or distance code must parse them, e.g. "30.5" via
         * Double.parseDouble gives 30.5. Latitude and longitude are set independently, so one can
         * be set while the other is still null.
         */
        private String deliveryLatitude;
        private String deliveryLongitude;
        private String deliveryName;
        private String deliveryPhone;
        /**
         * Freight per row is kept as text, so summing rows means parsing each one first; "10" and
         * "2.5" add up to 12.5.
         */
        private String driverFreight;
        /**
         * Image URLs are plain strings with no format check, and each stays null until its setter
         * runs.
         */
        private String fillImageUrl;
        /**
         * These progress flags repeat names found on CtmsOrderVOListBean, but each object keeps
         * its own value. Updating a detail row never updates its parent entry, or the reverse.
         */
        private int isArriveLoadAddress;
        /**
         * Name kept as spelled, and the accessors use the same spelling, getIsDricerReceive and
         * setIsDricerReceive. Renaming the field therefore means renaming both accessors and every
         * caller.
         */
        private int isDricerReceive;
        private int isDriverLoad;
        private int isElectronicReceipt;
        private int isFinished;
        /**
         * Backs the overridden isHeader(). It is false by default, so an instance counts as a
         * normal row until setHeader(true) is called.
         */
        private boolean isHeader;
        private int isLoading;
        private int isReceive;
        private int isSign;
        private int isUnload;
        /**
         * Package-private boolean that starts false. It is reached through isIsappchoose and
         * setIsappchoose, or directly from code in the same package.
         */
        boolean isappchoose;
        private String loadingAddress;
        private String loadingAddressName;
        private String loadingLatitude;
        /**
         * A single text field stored beside the separate loadingLatitude and loadingLongitude
         * fields. Nothing here keeps it consistent with them.
         */
        private String loadingLnglat;
        private String loadingLongitude;
        private String loadingPeople;
        private String loadingPeoplePhone;
        private String mindrivercode;
        private int payStatus;
        private int payType;
        /**
         * paymentType, payType and payStatus are three independent ints on the same row. Setting
         * one leaves the others as they were.
         */
        private int paymentType;
        private String remark;
        private int returnStatus;
        private String signImageUrl;
        private String ticketImageUrl;
        private int transportType;
        private String unloadImageUrl;

        public int getIsElectronicReceipt() {
            return isElectronicReceipt;
        }

        public void setIsElectronicReceipt(int isElectronicReceipt) {
            this.isElectronicReceipt = isElectronicReceipt;
        }

        public String getCargoName() {
            return cargoName;
        }

        public void setCargoName(String cargoName) {
            this.cargoName = cargoName;
        }

        public String getCargoNumber() {
            return cargoNumber;
        }

        public void setCargoNumber(String cargoNumber) {
            this.cargoNumber = cargoNumber;
        }

        public String getCargoNumberCompany() {
            return cargoNumberCompany;
        }

        public void setCargoNumberCompany(String cargoNumberCompany) {
            this.cargoNumberCompany = cargoNumberCompany;
        }

        public String getCargoLargeClassName() {
            return cargoLargeClassName;
        }

        public void setCargoLargeClassName(String cargoLargeClassName) {
            this.cargoLargeClassName = cargoLargeClassName;
        }

        public int getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(int paymentType) {
            this.paymentType = paymentType;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public String getUnloadImageUrl() {
            return unloadImageUrl;
        }

        public void setUnloadImageUrl(String unloadImageUrl) {
            this.unloadImageUrl = unloadImageUrl;
        }

        public int getCollectionDeliveryReceiveStatus() {
            return collectionDeliveryReceiveStatus;
        }

        public void setCollectionDeliveryReceiveStatus(int collectionDeliveryReceiveStatus) {
            this.collectionDeliveryReceiveStatus = collectionDeliveryReceiveStatus;
        }

        public int getIsUnload() {
            return isUnload;
        }

        public void setIsUnload(int isUnload) {
            this.isUnload = isUnload;
        }

        public String getFillImageUrl() {
            return fillImageUrl;
        }

        public void setFillImageUrl(String fillImageUrl) {
            this.fillImageUrl = fillImageUrl;
        }

        public String getSignImageUrl() {
            return signImageUrl;
        }

        public void setSignImageUrl(String signImageUrl) {
            this.signImageUrl = signImageUrl;
        }

        public String getTicketImageUrl() {
            return ticketImageUrl;
        }

        public void setTicketImageUrl(String ticketImageUrl) {
            this.ticketImageUrl = ticketImageUrl;
        }

        public boolean isIsappchoose() {
            return isappchoose;
        }

        public void setIsappchoose(boolean isappchoose) {
            this.isappchoose = isappchoose;
        }

        public int getTransportType() {
            return transportType;
        }

        public void setTransportType(int transportType) {
            this.transportType = transportType;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMindrivercode() {
            return mindrivercode;
        }

        public void setMindrivercode(String mindrivercode) {
            this.mindrivercode = mindrivercode;
        }

        public int getIsDricerReceive() {
            return isDricerReceive;
        }

        public void setIsDricerReceive(int isDricerReceive) {
            this.isDricerReceive = isDricerReceive;
        }

        public int getIsArriveLoadAddress() {
            return isArriveLoadAddress;
        }

        public void setIsArriveLoadAddress(int isArriveLoadAddress) {
            this.isArriveLoadAddress = isArriveLoadAddress;
        }

        public int getIsDriverLoad() {
            return isDriverLoad;
        }

        public void setIsDriverLoad(int isDriverLoad) {
            this.isDriverLoad = isDriverLoad;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDriverFreight() {
            return driverFreight;
        }

        public void setDriverFreight(String driverFreight) {
            this.driverFreight = driverFreight;
        }

        public String getLoadingLnglat() {
            return loadingLnglat;
        }

        public void setLoadingLnglat(String loadingLnglat) {
            this.loadingLnglat = loadingLnglat;
        }

        public String getDeliveryName() {
            return deliveryName;
        }

        public void setDeliveryName(String deliveryName) {
            this.deliveryName = deliveryName;
        }

        public String getDeliveryPhone() {
            return deliveryPhone;
        }

        public void setDeliveryPhone(String deliveryPhone) {
            this.deliveryPhone = deliveryPhone;
        }

        public String getDeliveryLatitude() {
            return deliveryLatitude;
        }

        public void setDeliveryLatitude(String deliveryLatitude) {
            this.deliveryLatitude = deliveryLatitude;
        }

        public String getDeliveryLongitude() {
            return deliveryLongitude;
        }

        public void setDeliveryLongitude(String deliveryLongitude) {
            this.deliveryLongitude = deliveryLongitude;
        }

        public int getIsFinished() {
            return isFinished;
        }

        public void setIsFinished(int isFinished) {
            this.isFinished = isFinished;
        }

        public String getCollectionDelivery() {
            return collectionDelivery;
        }

        public void setCollectionDelivery(String collectionDelivery) {
            this.collectionDelivery = collectionDelivery;
        }

        public int getIsLoading() {
            return isLoading;
        }

        public void setIsLoading(int isLoading) {
            this.isLoading = isLoading;
        }

        public int getIsReceive() {
            return isReceive;
        }

        public void setIsReceive(int isReceive) {
            this.isReceive = isReceive;
        }

        public int getIsSign() {
            return isSign;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        public int getReturnStatus() {
            return returnStatus;
        }

        public void setReturnStatus(int returnStatus) {
            this.returnStatus = returnStatus;
        }

        /**
         * Setter for the header flag. Because the parameter is called header, the plain assignment
         * to isHeader needs no this prefix. The override below returns the current value each
         * time, so a later call changes what isHeader() reports.
         */
        public void setHeader(boolean header) {
            isHeader = header;
        }

        public String getLoadingAddress() {
            return loadingAddress;
        }

        public void setLoadingAddress(String loadingAddress) {
            this.loadingAddress = loadingAddress;
        }

        public String getLoadingAddressName() {
            return loadingAddressName;
        }

        public void setLoadingAddressName(String loadingAddressName) {
            this.loadingAddressName = loadingAddressName;
        }

        public String getLoadingLatitude() {
            return loadingLatitude;
        }

        public void setLoadingLatitude(String loadingLatitude) {
            this.loadingLatitude = loadingLatitude;
        }

        public String getLoadingLongitude() {
            return loadingLongitude;
        }

        public void setLoadingLongitude(String loadingLongitude) {
            this.loadingLongitude = loadingLongitude;
        }

        public String getLoadingPeople() {
            return loadingPeople;
        }

        public void setLoadingPeople(String loadingPeople) {
            this.loadingPeople = loadingPeople;
        }

        public String getLoadingPeoplePhone() {
            return loadingPeoplePhone;
        }

        public void setLoadingPeoplePhone(String loadingPeoplePhone) {
            this.loadingPeoplePhone = loadingPeoplePhone;
        }

        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        public void setDeliveryAddress(String deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
        }

        public String getDeliveryAddressName() {
            return deliveryAddressName;
        }

        public void setDeliveryAddressName(String deliveryAddressName) {
            this.deliveryAddressName = deliveryAddressName;
        }

        /**
         * Returns the live cargo list, which is null until setCtmsOrderCargoDetailList runs, so
         * iterate only after a null check.
         */
        public List<CtmsOrderCargoDetailListBean> getCtmsOrderCargoDetailList() {
            return ctmsOrderCargoDetailList;
        }

        public void setCtmsOrderCargoDetailList(List<CtmsOrderCargoDetailListBean> ctmsOrderCargoDetailList) {
            this.ctmsOrderCargoDetailList = ctmsOrderCargoDetailList;
        }

        /**
         * Supplies JSectionEntity's isHeader by returning the stored flag. The library derives the
         * row's item type from this value, header or normal.
         */
        @Override
        public boolean isHeader() {
            return isHeader;
        }
    }

    /**
     * Second list level, grouping detail rows under one loading address, contact person, phone and
     * coordinates. It implements Serializable with no serialVersionUID, so the default id is
     * computed from the class shape, and adding or removing fields changes it. Serializing an
     * instance also writes ctmsOrderDetailVOList and its elements, so writing succeeds only when
     * those elements can be serialized as well.
     */
    public static class CtmsOrderVOListBean implements Serializable {

        private String code;
        private int isArriveLoadAddress;

        private int isReceive;
        private int isLoading;

        private String loadingAddress;
        private String loadingAddressName;
        private String loadingLatitude;
        private String loadingLongitude;
        private String loadingPeople;
        private String loadingPeoplePhone;
        /**
         * Detail rows under this entry, null until set. The same objects can be handed to the
         * sectioned adapter as rows.
         */
        private List<CtmsOrderDetailVOListBean> ctmsOrderDetailVOList;

        private int isLoad;

        /**
         * The accessors for needReturn sit above its declaration, which Java allows for fields
         * used inside methods. The value starts at 0 until set.
         */
        public int getNeedReturn() {
            return needReturn;
        }

        public void setNeedReturn(int needReturn) {
            this.needReturn = needReturn;
        }

        private int needReturn;

        public int getIsLoad() {
            return isLoad;
        }

        public void setIsLoad(int isLoad) {
            this.isLoad = isLoad;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getIsArriveLoadAddress() {
            return isArriveLoadAddress;
        }

        public void setIsArriveLoadAddress(int isArriveLoadAddress) {
            this.isArriveLoadAddress = isArriveLoadAddress;
        }

        public int getIsReceive() {
            return isReceive;
        }

        public void setIsReceive(int isReceive) {
            this.isReceive = isReceive;
        }

        public int getIsLoading() {
            return isLoading;
        }

        public void setIsLoading(int isLoading) {
            this.isLoading = isLoading;
        }

        public String getLoadingAddress() {
            return loadingAddress;
        }

        public void setLoadingAddress(String loadingAddress) {
            this.loadingAddress = loadingAddress;
        }

        public String getLoadingAddressName() {
            return loadingAddressName;
        }

        public void setLoadingAddressName(String loadingAddressName) {
            this.loadingAddressName = loadingAddressName;
        }

        public String getLoadingLatitude() {
            return loadingLatitude;
        }

        public void setLoadingLatitude(String loadingLatitude) {
            this.loadingLatitude = loadingLatitude;
        }

        public String getLoadingLongitude() {
            return loadingLongitude;
        }

        public void setLoadingLongitude(String loadingLongitude) {
            this.loadingLongitude = loadingLongitude;
        }

        public String getLoadingPeople() {
            return loadingPeople;
        }

        public void setLoadingPeople(String loadingPeople) {
            this.loadingPeople = loadingPeople;
        }

        public String getLoadingPeoplePhone() {
            return loadingPeoplePhone;
        }

        public void setLoadingPeoplePhone(String loadingPeoplePhone) {
            this.loadingPeoplePhone = loadingPeoplePhone;
        }

        public List<CtmsOrderDetailVOListBean> getCtmsOrderDetailVOList() {
            return ctmsOrderDetailVOList;
        }

        public void setCtmsOrderDetailVOList(List<CtmsOrderDetailVOListBean> ctmsOrderDetailVOList) {
            this.ctmsOrderDetailVOList = ctmsOrderDetailVOList;
        }


    }


    /**
     * Innermost level: one cargo line with class and subclass codes and names, number, price,
     * weight, volume and remark, all held as strings and all null until set.
     */
    public static class CtmsOrderCargoDetailListBean {

        /**
         * Large class and subclass each come as a code plus a display name stored independently.
         * Nothing here checks that a code and its name belong together.
         */
        private String cargoLargeClassCode;
        private String cargoLargeClassName;
        private String cargoName;
        private String cargoNumber;
        private String cargoSubclassCode;
        private String cargoSubclassName;
        private String code;
        /**
         * Price is text like weight and volume, so totals across a cargo list need parsing first;
         * weights "1.5" and "2" give 3.5.
         */
        private String price;
        private String remark;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        private String volume;
        private String weight;

        public String getCargoLargeClassCode() {
            return cargoLargeClassCode;
        }

        public void setCargoLargeClassCode(String cargoLargeClassCode) {
            this.cargoLargeClassCode = cargoLargeClassCode;
        }

        public String getCargoLargeClassName() {
            return cargoLargeClassName;
        }

        public void setCargoLargeClassName(String cargoLargeClassName) {
            this.cargoLargeClassName = cargoLargeClassName;
        }

        public String getCargoName() {
            return cargoName;
        }

        public void setCargoName(String cargoName) {
            this.cargoName = cargoName;
        }

        public String getCargoNumber() {
            return cargoNumber;
        }

        public void setCargoNumber(String cargoNumber) {
            this.cargoNumber = cargoNumber;
        }

        public String getCargoSubclassCode() {
            return cargoSubclassCode;
        }

        public void setCargoSubclassCode(String cargoSubclassCode) {
            this.cargoSubclassCode = cargoSubclassCode;
        }

        public String getCargoSubclassName() {
            return cargoSubclassName;
        }

        public void setCargoSubclassName(String cargoSubclassName) {
            this.cargoSubclassName = cargoSubclassName;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns null when weight was never set, so check for null before parsing or summing.
         */
        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        /**
         * Volume follows the same rule as weight: text that may be null, parsed by whoever needs a
         * number.
         */
        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }
    }
}
