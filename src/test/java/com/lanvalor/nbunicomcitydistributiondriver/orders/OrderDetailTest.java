/*
 * Exercises OrderDetailActivity across the seeded relations: each test logs in as DRIVER, opens a
 * relation with detail(code), and taps row buttons through tap or screen buttons through click. A
 * screen started for result is caught with asked, started with start, and its answer handed back
 * with returnTo, after which the detail's rows are checked again to show that it reloaded. Some
 * tests first move the backend to a stage through receive or call so the detail shows the buttons
 * of that stage. Several texts are often joined into one string so a single assertEquals covers a
 * whole line of the screen.
 */
package com.lanvalor.nbunicomcitydistributiondriver.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.Map.RestRouteShowActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.ImgDetailActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.order.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import stubserver.BackendState;

/** OrderDetailActivity (配送详情) and the jobs its rows start. */
public class OrderDetailTest extends OrderJobsBase {

    /**
     * Runs before every test; the dispatch test logs in again as another account afterwards.
     */
    @Before
    public void driver() throws Exception {
        login(DRIVER);
    }

    @Test
    public void detailShowsStatusMoneyShipperAndTheRowsOfEveryOrder() throws Exception {
        // R003 starts in the pool, so the driver takes it before the detail shows it as 待运输.
        receive("R003");
        View v = detail("R003").getWindow().getDecorView();
        assertEquals("YD20240003", text(v, R.id.danhao));
        assertEquals("待运输", text(v, R.id.txt_states));
        assertEquals("现付", text(v, R.id.txt_order_all_price_states));
        assertEquals("实时：2024-06-01 10:00:00", text(v, R.id.txt_order_detail_time));
        // Price, distance and collection amount are joined with spaces into one expected string.
        assertEquals("¥90.00 72.0km ¥130.00", text(v, R.id.txt_order_all_price) + " "
                + text(v, R.id.txt_order_all_distance) + " " + text(v, R.id.txt_order_all_daishou));
        assertEquals("货主姓名：刘女士 139****0002 评分：5.0 历史订单：38", text(v, R.id.txt_ship_name) + " "
                + text(v, R.id.txt_ship_phone) + " " + text(v, R.id.txt_ship_orderCount) + " " + text(v, R.id.txt_ship_pingfen));
        RecyclerView rv = v.findViewById(R.id.recyclerView);
        // Three rows for the relation's orders: rows 0 and 2 show pickup and delivery addresses,
        // row 1 is checked only for its delivery address.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("首南仓 奉化店", text(row(rv, 0), R.id.txt_address) + " " + text(row(rv, 0), R.id.txt_end_address));
        assertEquals("钟公庙店", text(row(rv, 1), R.id.txt_end_address));
        assertEquals("望春仓 余姚店", text(row(rv, 2), R.id.txt_address) + " " + text(row(rv, 2), R.id.txt_end_address));
    }

    @Test
    public void arriveThenLoadWithAPhotoAndChosenDeliveries() throws Exception {
        receive("R002");
        OrderDetailActivity d = detail("R002");
        // The load button stays hidden until arrival at the pickup is confirmed.
        assertFalse(shown(row(d.findViewById(R.id.recyclerView), 0), R.id.tv_zhuanghuo));
        tap(d, 0, R.id.tv_daoda);
        confirm("确定已到达装货地?");
        assertEquals("已到达装货地附近，请联系货主装货", latestToast());
        tap(d, 0, R.id.tv_zhuanghuo);
        // The loading dialog checks its input in order: a photo first, then at least one chosen
        // delivery.
        Dialog load = ShadowDialog.getLatestDialog();
        click(load, R.id.tv_dialog_ok);
        assertEquals("请上传装货图片", latestToast());
        click(load, R.id.img_zhuanghuo_photo);
        pickPhoto(d);
        click(load, R.id.tv_dialog_ok);
        assertEquals("请选择收货地址，根据实际情况可多选", latestToast());
        ((ViewGroup) load.findViewById(R.id.lay_zhuanghuo_rows)).getChildAt(1).performClick();
        click(load, R.id.tv_dialog_ok);
        assertEquals("提交成功", latestToast());
        // Only the chosen delivery (D003, row 1) was loaded.
        assertTrue(shown(row(d.findViewById(R.id.recyclerView), 1), R.id.tv_phtoto));
        assertFalse(shown(row(d.findViewById(R.id.recyclerView), 0), R.id.tv_phtoto));
    }

    @Test
    public void loadingALaterOrderOfTheRelationListsThatOrdersDeliveries() throws Exception {
        receive("R003");
        OrderDetailActivity d = detail("R003");
        // Row 2 belongs to a later order of R003; its loading dialog lists one delivery, that
        // order's own.
        tap(d, 2, R.id.tv_daoda);
        confirm("确定已到达装货地?");
        tap(d, 2, R.id.tv_zhuanghuo);
        assertEquals(1, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lay_zhuanghuo_rows)).getChildCount());
    }

    @Test
    public void signWithFeesAndAPhotoAnswers7654AndTheDetailReloads() throws Exception {
        // R006 is already held by the driver in the seed, so no receive is needed.
        OrderDetailActivity d = detail("R006");
        tap(d, 0, R.id.tv_qianshou);
        Activity sign = start(asked(d));
        // The fee rows shown are highway, parking and waiting; tolls and warehouse stay hidden,
        // and the waiting fee comes prefilled as 10元.
        assertTrue(shown(sign, R.id.lay_gaosu) && shown(sign, R.id.lay_tingche) && shown(sign, R.id.lay_denghou));
        assertFalse(shown(sign, R.id.lay_guolu) || shown(sign, R.id.lay_jincang));
        assertEquals("10元", text(sign, R.id.tv_denghou));
        // Submitting without a photo is refused before any fee is checked.
        click(sign, R.id.tv_nick);
        assertEquals("请上传图片", latestToast());
        click(sign, R.id.img);
        pickPhoto(sign);
        type(sign, R.id.edt_gaosu, "12");
        click(sign, R.id.tv_nick);
        assertEquals("提交成功", latestToast());
        // The waiting fee reaches the relation on the backend as waitFee "10.00".
        assertTrue(call("GET", BaseUrl.CtmsOrderRelation + "/R006").contains("\"waitFee\":\"10.00\""));
        // The sign screen answers with result code 7654; after returnTo row 0 offers neither
        // signing nor navigation.
        assertEquals(7654, shadowOf(sign).getResultCode());
        returnTo(d, sign);
        assertFalse(shown(row(d.findViewById(R.id.recyclerView), 0), R.id.tv_qianshou));
        assertFalse(shown(row(d.findViewById(R.id.recyclerView), 0), R.id.tv_daohang));
    }

    @Test
    public void collectCashOnDeliveryByQrUntilThePaymentArrives() throws Exception {
        OrderDetailActivity d = detail("R006");
        // Row 1 has cash on delivery due; the payment screen receives the amount "96.00" as a
        // string extra.
        tap(d, 1, R.id.tv_shoukuan);
        Activity pay = start(asked(d));
        assertEquals("96.00", pay.getIntent().getStringExtra("money"));
        ImageView qr = pay.findViewById(R.id.iv_qr_code);
        assertEquals(260, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        // The first QR uses a trade number starting with W; switching to 支付宝 requests a new one
        // starting with A and redraws a QR of the same 260-px width.
        assertTrue(BackendState.lastOutTradeNo(server).startsWith("W"));
        click(pay, R.id.tv_zfb);
        assertTrue(BackendState.lastOutTradeNo(server).startsWith("A"));
        assertEquals(260, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        // Confirming before the backend records payment is refused and the screen stays open;
        // after markPaid on the latest trade number the same tap succeeds and finishes.
        click(pay, R.id.tv_sure);
        assertEquals("收款未到账无法完成收款", latestToast());
        assertFalse(pay.isFinishing());
        BackendState.markPaid(server, BackendState.lastOutTradeNo(server));
        click(pay, R.id.tv_sure);
        assertEquals("收款成功", latestToast());
        assertTrue(pay.isFinishing());
        returnTo(d, pay);
        // With the payment collected, row 1 swaps the collection button for signing.
        assertFalse(shown(row(d.findViewById(R.id.recyclerView), 1), R.id.tv_shoukuan));
        assertTrue(shown(row(d.findViewById(R.id.recyclerView), 1), R.id.tv_qianshou));
    }

    @Test
    public void uploadTheReceiptOfASignedDelivery() throws Exception {
        // These two PUTs mark R007's order loaded and its delivery signed, so row 0 offers the
        // receipt upload.
        call("PUT", BaseUrl.CtmsDriverSideAPPLTLLoading, "orderCode", "O007", "fillImageUrl", "u");
        call("PUT", BaseUrl.CtmsDriverSideAPPUploadSignImage, "detailCode", "D010", "fillImageUrl", "u");
        OrderDetailActivity d = detail("R007");
        tap(d, 0, R.id.tv_huidan);
        Activity receipt = start(asked(d));
        // The receipt screen labels its submit button 上传回单 and still requires a photo.
        assertEquals("上传回单", text(receipt, R.id.tv_nick));
        click(receipt, R.id.tv_nick);
        assertEquals("请上传图片", latestToast());
        click(receipt, R.id.img);
        pickPhoto(receipt);
        click(receipt, R.id.tv_nick);
        assertEquals("提交成功", latestToast());
        returnTo(d, receipt);
        assertFalse(shown(row(d.findViewById(R.id.recyclerView), 0), R.id.tv_huidan));
    }

    @Test
    public void reportAnExceptionWithAReasonAndSeeItListed() throws Exception {
        OrderDetailActivity d = detail("R006");
        tap(d, 0, R.id.tv_yichang);
        Activity report = start(asked(d));
        click(report, R.id.tv_submit);
        // A reason is required before submitting.
        assertEquals("请选择异常原因", latestToast());
        click(report, R.id.txt_reason);
        // Picking item 1 of the reason dialog gives the title 货物未备好 seen in the listing below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        type(report, R.id.edt_remark, "仓库未开门");
        click(report, R.id.tv_submit);
        assertEquals("上报成功", latestToast());
        // A successful report answers 7654; the exception list then shows the chosen reason and
        // the typed remark.
        assertEquals(7654, shadowOf(report).getResultCode());
        tap(d, 0, R.id.tv_yichang_list);
        View first = row(start(asked(d)).findViewById(R.id.recyclerView), 0);
        assertEquals("货物未备好 仓库未开门", text(first, R.id.txt_title) + " " + text(first, R.id.txt_content));
    }

    @Test
    public void trackNodesAndTrackMapOfADelivery() throws Exception {
        OrderDetailActivity d = detail("R006");
        tap(d, 0, R.id.tv_jiedian);
        RecyclerView nodes = start(asked(d)).findViewById(R.id.recyclerView);
        // Two track nodes, the first being 司机已装货; the track map shows each end as name and address
        // on separate lines.
        assertEquals(2, nodes.getAdapter().getItemCount());
        assertEquals("司机已装货", text(row(nodes, 0), R.id.txt_content));
        tap(d, 0, R.id.tv_guiji);
        Activity map = start(asked(d));
        assertEquals("望春仓\n宁波市海曙区望春工业园区科创路8号", text(map, R.id.txt_start_address));
        assertEquals("药行街店\n宁波市海曙区药行街99号", text(map, R.id.txt_end_address));
    }

    @Test
    public void navigateToOnePointOrThroughTheWholeRelation() throws Exception {
        // Sets the current position before navigation is requested.
        Constant.setCurrLonLat("121.55,29.86");
        OrderDetailActivity d = detail("R006");
        tap(d, 0, R.id.tv_daohang);
        // The detail starts the route screen directly, not for result, so next() finds it; the
        // info line joins name, address and contact with newlines.
        Activity one = next(d, RestRouteShowActivity.class);
        assertEquals("药行街店\n宁波市海曙区药行街99号\n韩先生  13700000018", text(one, R.id.txt_point_info));
        // Reads the private coordList of the first planned path by reflection; its last point has
        // latitude 29.87, checked to 1e-6.
        List<NaviLatLng> path = getField(AMapNavi.getInstance(one).getNaviPaths().values().iterator().next(), "coordList");
        assertEquals(29.87, (double) getField(path.get(path.size() - 1), "latitude"), 1e-6);
        // The screen-level navigate button plans the whole relation: no pickups left and two
        // deliveries.
        click(d, R.id.tv_daohang);
        Activity all = next(d, RestRouteShowActivity.class);
        assertEquals("取货列表 (0) 送货列表 (2)", text(all, R.id.txt_pickup_list) + " " + text(all, R.id.txt_delivery_list));
    }

    @Test
    public void orderPhotosOpenFullScreen() throws Exception {
        OrderDetailActivity d = detail("R006");
        tap(d, 0, R.id.tv_phtoto);
        Activity photos = start(asked(d));
        // For R006 only the loading-photo section is shown.
        assertTrue(shown(photos, R.id.lay_zhuanghuo));
        assertFalse(shown(photos, R.id.lay_qianshou) || shown(photos, R.id.lay_huidan));
        click(photos, R.id.img_zhuanghuo);
        Activity picture = next(photos, ImgDetailActivity.class);
        // The viewer gets the photo URL on the stub server, and a tap on the picture closes it.
        assertEquals(server.url() + "/files/goods.png", picture.getIntent().getStringArrayListExtra("PicList").get(0));
        click(picture, R.id.img_detail);
        assertTrue(picture.isFinishing());
    }

    @Test
    public void callTheShipperThroughThePrivacyNumber() throws Exception {
        // With both permissions granted, tapping the phone icon starts ACTION_CALL with a tel: URI
        // instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE);
        OrderDetailActivity d = detail("R006");
        click(d, R.id.img_phone);
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13900000001", call.getAction() + " " + call.getData());
    }

    @Test
    public void complainAboutAnOrderAndSeeTheComplaint() throws Exception {
        OrderDetailActivity d = detail("R006");
        click(d, R.id.tv_tousu);
        Activity complaint = start(asked(d));
        // Empty content is refused; after a complaint the complaint list shows the order code, the
        // content and 待处理.
        click(complaint, R.id.tv_submit);
        assertEquals("请填写投诉内容", latestToast());
        type(complaint, R.id.edt_content, "装货地址有误");
        click(complaint, R.id.tv_submit);
        assertEquals("投诉成功", latestToast());
        click(d, R.id.tv_checktousu);
        View first = row(start(asked(d)).findViewById(R.id.recyclerView), 0);
        assertEquals("订单号：R006 装货地址有误 待处理", text(first, R.id.txt_order_code) + " "
                + text(first, R.id.txt_content) + " " + text(first, R.id.txt_status));
    }

    @Test
    public void readBothEvaluationTabs() throws Exception {
        OrderDetailActivity d = detail("R004");
        click(d, R.id.tv_check);
        Activity tabs = start(asked(d));
        // The first evaluation tab is empty and shows its hint; switching tabs shows the shipper's
        // text and a 4.5 rating.
        assertTrue(shown(tabs, R.id.lay_no_data));
        assertEquals("暂无评价，点击导航切换看看货主对我的评价吧", text(tabs, R.id.txt_tishi));
        click(tabs, R.id.txt_tousu_other);
        assertTrue(shown(tabs, R.id.lay_shipment));
        assertEquals("准时送达，服务很好", text(tabs, R.id.tv_cont));
        assertEquals(4.5f, ((RatingBar) tabs.findViewById(R.id.ratingBar_anquan)).getRating(), 0.01f);
    }

    @Test
    public void cancelTheOrderAfterConfirming() throws Exception {
        OrderDetailActivity d = detail("R007");
        click(d, R.id.tv_delete);
        confirm("确定删除此订单吗?");
        assertEquals("取消订单成功", latestToast());
        // Cancelling from the detail answers 7654 and finishes the detail.
        assertEquals(7654, shadowOf(d).getResultCode());
        assertTrue(d.isFinishing());
    }

    @Test
    public void teamLeaderDispatchesThenReassigns() throws Exception {
        login("13800000002");
        OrderDetailActivity d = detail("R005");
        // For the team-leader account the reassign button stays hidden until a driver has been
        // dispatched.
        assertFalse(shown(d, R.id.tv_allot));
        click(d, R.id.tv_pai_order);
        Activity dispatch = start(asked(d));
        // Submitting with no driver chosen is refused; tapping row 0 chooses one.
        click(dispatch, R.id.tv_submit);
        assertEquals("请选择司机", latestToast());
        assertEquals("张师傅", text(row(dispatch.findViewById(R.id.recyclerView), 0), R.id.txt_title));
        row(dispatch.findViewById(R.id.recyclerView), 0).performClick();
        click(dispatch, R.id.tv_submit);
        assertEquals("派单成功", latestToast());
        returnTo(d, dispatch);
        // After dispatch the reassign button opens a second picker, where row 1 is chosen.
        click(d, R.id.tv_allot);
        Activity reassign = start(asked(d));
        row(reassign.findViewById(R.id.recyclerView), 1).performClick();
        click(reassign, R.id.tv_submit);
        assertEquals("调单成功", latestToast());
    }
}
