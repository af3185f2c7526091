/*
 * Holds the backend endpoint paths as string constants, with no state or behaviour. Every path
 * starts with a slash and is written out as a full literal rather than built from another
 * constant, so paths that share a prefix are independent strings. BaseBUrl alone is a whole host.
 */
package com.lanvalor.nbunicomcitydistributiondriver.base;

/**
 * Paths of the backend, relative to the stored base URL (Constant.getBaseURL()). OkGoUtils joins the
 * two, so no path ends with a slash: some callers append "/" + a code.
 */
public class BaseUrl {

    /** Web host of the agreement pages shown in WebViewActivity. */
    public static final String BaseBUrl = "https://www.delivery-platform.example";

    // App, branch and static data
    public static final String AppInfoNew = "/app/appInfo/new";
    /**
     * These are compile-time constants, so Java copies their values into each class that reads
     * them. After editing a value, rebuild the callers too, not only this class.
     */
    public static final String PartyGroupGetDefault = "/party/group/getDefault";
    public static final String PartyGroupAboutUs = "/party/group/aboutUs";
    public static final String AreaProvince = "/area/province";
    public static final String Banner = "/banner";
    public static final String ListDict = "/dict/list";
    /**
     * The only upload path in this group; the driver-side image uploads are separate paths under
     * /ctms/driverSide/app.
     */
    public static final String UpdateImage = "/file/updateImage";

    // Account
    public static final String Login = "/party/login";
    /**
     * The account paths all sit under /party, alongside the group paths above.
     */
    public static final String UserCenter = "/party/userCenter";
    public static final String PartyUpdateMe = "/party/updateMe";
    public static final String UpdatePass = "/party/updatePass";
    public static final String GetMobileResetSms = "/party/getMobileResetSms";
    public static final String ForgetPass = "/party/forgetPass";

    // Order pool and the driver's orders
    public static final String TodayWork = "/ctms/driver/todayWork";
    public static final String CtmsDriverSaveLocation = "/ctms/driver/saveLocation";
    public static final String CtmsDriverGetBondStatus = "/ctms/driver/getBondStatus";
    public static final String CtmsDriverBondPay = "/ctms/driver/bondPay";
    /**
     * The driverSide paths share /ctms/driverSide/app, while CtmsOrderRelation and
     * CtmsTeamDriverList below sit directly under /ctms.
     */
    public static final String CtmsDriverSideAPPLatestSourceList = "/ctms/driverSide/app/latestSourceList";
    public static final String CtmsDriverSideAPPgetOrderRelation = "/ctms/driverSide/app/getOrderRelation";
    public static final String CtmsDriverSideAPPReceiveOrder = "/ctms/driverSide/app/receiveOrder";
    public static final String CtmsDriverSideAPPIgnore = "/ctms/driverSide/app/ignore";
    public static final String CtmsDriverSideAPPMyOrderList = "/ctms/driverSide/app/myOrderList";
    public static final String CtmsOrderRelation = "/ctms/orderRelation";
    public static final String CtmsDriverSideAPPCancelReceiveOrder = "/ctms/driverSide/app/cancelReceiveOrder";
    public static final String CtmsTeamDriverList = "/ctms/team/driverList";
    public static final String CtmsDriverSideAPPDispatchOrder = "/ctms/driverSide/app/dispatchOrder";
    /**
     * The only path in this group outside /ctms; it sits under /privacy.
     */
    public static final String BindMethodAXB = "/privacy/bindMethodAXB";

    // Carrying out an order
    public static final String CtmsDriverSideAPPArrive = "/ctms/driverSide/app/arrive";
    public static final String CtmsDriverSideAPPLTLLoading = "/ctms/driverSide/app/ltlLoading";
    public static final String CtmsDriverSideAPPUploadSignImage = "/ctms/driverSide/app/uploadSignImage";
    public static final String CtmsDriverSideAPPUploadTicketImageg = "/ctms/driverSide/app/uploadTicketImage";
    public static final String CtmsDriverSideAPPPickUpFail = "/ctms/driverSide/app/pickUpFail";
    public static final String CtmsDriverSideAPPDeliveryFail = "/ctms/driverSide/app/deliveryFail";
    public static final String CtmsDriverSideAPPOrderAddress = "/ctms/driverSide/app/orderAddress";
    public static final String CtmsDriverSideAPPOrderAddressSeq = "/ctms/driverSide/app/orderAddressSeq";
    /**
     * The last four paths of this group leave /ctms/driverSide/app. This one shares
     * /ctms/priceStructure with CtmsPriceStructureList in the money group.
     */
    public static final String UserPriceStructureShipmenOtherInfo = "/ctms/priceStructure/shipmentOtherInfo";
    public static final String CtmsOrderDetailTrackList = "/ctms/orderDetail/trackList";
    public static final String CtmsOrderExceptionReport = "/ctms/orderException/report";
    public static final String CtmsOrderExceptionList = "/ctms/orderException/list";

    // Collection on delivery (payment providers)
    public static final String WeChatPay = "/pay/weChatPay";
    public static final String AliPayFaceToFace = "/pay/aliPayFaceToFace";
    /**
     * The WeChat status path extends WeChatPay's path, while the Alipay one sits under /pay/aliPay
     * rather than under AliPayFaceToFace's path.
     */
    public static final String weChatPayfindWeiDetailPayedStatus = "/pay/weChatPay/findDetailPayedStatus";
    public static final String aliPayfindWeiDetailPayedStatus = "/pay/aliPay/findDetailPayedStatus";

    // Comments and complaints
    public static final String CtmsOrderComment = "/ctms/orderComment";
    /**
     * Repeats CtmsOrderComment's path as a literal, so changing one does not change the other.
     */
    public static final String CtmsOrderCommentGetCommentDetail = "/ctms/orderComment/getCommentDetail";
    public static final String CtmsOrderComplaint = "/ctms/orderComplaint";
    /**
     * Likewise repeats CtmsOrderComplaint's path with /list appended.
     */
    public static final String CtmsOrderComplaintList = "/ctms/orderComplaint/list";

    // Money
    public static final String CtmsClearingTaskListWithdrawalsApply = "/ctms/clearing/withdrawalsApply";
    /**
     * Of the money paths, only this one and ShipmentPaidRecord sit directly under /ctms. The first
     * goes through /ctms/clearing and the last through /ctms/priceStructure.
     */
    public static final String CtmsTransferApply = "/ctms/transferApply";
    public static final String ShipmentPaidRecord = "/ctms/shipmentPaidRecord";
    public static final String CtmsPriceStructureList = "/ctms/priceStructure/list";
}
