/*
 * Covers the pickup and delivery lists opened from the route screen. Before each test the driver
 * logs in, takes R003 and opens RestRouteShowActivity into route; list opens one list for result,
 * menu taps an item of a row's right swipe menu, and leave closes a list by its back arrow and
 * returns its result to route. Tests drag pickups into a new order, report failures through a
 * reason picker and confirm dialog, load through the loading dialog and sign deliveries, then
 * check row counts, the route screen's counters, and that a change persists when route is opened
 * again.
 */
package com.lanvalor.nbunicomcitydistributiondriver.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.nbunicomcitydistributiondriver.Map.RestRouteShowActivity;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.MapTaketoSendBean;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import stubserver.BackendState;

/**
 * The route screen's pickup and delivery lists (PickupAddressActivity). The driver holds R006 (two
 * loaded deliveries D008, D009), R007 (pickup O007) and takes R003 (pickups O003, O004): pickups
 * O003, O004, O007; deliveries D004, D005, D006, D008, D009, D010.
 */
public class RouteListsTest extends OrderJobsBase {

    /**
     * Replaced when a test reopens the route screen, so later list calls start from the new one.
     */
    private RestRouteShowActivity route;

    @Before
    public void driverWithThreeRelations() throws Exception {
        login(DRIVER);
        // Taking R003 adds its two pickups and three deliveries to those the driver already holds.
        receive("R003");
        route = start(new Intent(RuntimeEnvironment.getApplication(), RestRouteShowActivity.class));
    }

    /** Opens the pickup (0) or delivery (1) list from the route screen. */
    private Activity list(int pointType) throws Exception {
        // 0 opens pickups; any other value opens deliveries.
        click(route, pointType == 0 ? R.id.txt_pickup_list : R.id.txt_delivery_list);
        return start(asked(route));
    }

    private static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.recyclerView);
    }

    /** Taps item i ("失败" 0, "成功" 1) of the swipe menu of a row. */
    private void menu(Activity list, int row, int item) {
        SwipeMenuView right = row(rows(list), row).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        // The menu item is clicked without swiping the row open first; settle() follows before
        // callers look for dialogs or toasts.
        right.getChildAt(item).performClick();
        settle();
    }

    /** Leaves a list by its back arrow and hands its answer to the route screen. */
    private Intent leave(Activity list) {
        click(list, R.id.img_back);
        returnTo(route, list);
        // The answer is read from the list after returnTo; the drag test takes the new order from
        // its dataList.
        return shadowOf(list).getResultIntent();
    }

    @Test
    public void reorderPickupsByDragAndTheOrderIsSaved() throws Exception {
        Activity pickups = list(0);
        assertEquals("取货列表", text(pickups, R.id.tv_title));
        RecyclerView rv = rows(pickups);
        View first = row(rv, 0);
        assertEquals("首南仓", text(first, R.id.txt_name));
        // Every event shares downTime t; DOWN then a one-second idle makes a long press that
        // starts the drag.
        long t = SystemClock.uptimeMillis();
        float x = first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No idling while the row is held: the list's auto-scroll would keep the looper busy.
        for (int step = 1; step <= 6; step++) {
            // Six moves of a quarter row each take the finger 1.5 rows down, and UP lands at the
            // same offset, dropping the first pickup below the second: O003 O004 O007 becomes O004
            // O003 O007.
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y + first.getHeight() * 0.25f * step, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + first.getHeight() * 1.5f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        @SuppressWarnings("unchecked")
        List<MapTaketoSendBean.DataBean.LoadingAddressBean> order =
                (List<MapTaketoSendBean.DataBean.LoadingAddressBean>) leave(pickups).getSerializableExtra("dataList");
        assertEquals("O004 O003 O007", order.get(0).getCode() + " " + order.get(1).getCode() + " " + order.get(2).getCode());
        // A fresh route screen lists 望春仓 first, so the new order is kept after the lists close.
        route = start(new Intent(RuntimeEnvironment.getApplication(), RestRouteShowActivity.class));
        assertEquals("望春仓", text(row(rows(list(0)), 0), R.id.txt_name));
    }

    @Test
    public void reportAPickupFailureWithAReason() throws Exception {
        Activity pickups = list(0);
        menu(pickups, 0, 0);
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("取货失败原因", picker.getTitle().toString());
        picker.clickOnItem(1);
        confirm("确定上报?上报后此订单将结束，请确定上报信息的真实性");
        assertEquals("上报取货失败成功", latestToast());
        // The failed pickup leaves the list, 3 to 2, and its deliveries leave too: deliveries drop
        // from 6 to 4.
        assertEquals(2, rows(pickups).getAdapter().getItemCount());
        leave(pickups);
        assertEquals("取货列表 (2) 送货列表 (4)", text(route, R.id.txt_pickup_list) + " " + text(route, R.id.txt_delivery_list));
    }

    @Test
    public void pickUpWithArrivalAndTheLoadingDialog() throws Exception {
        Activity pickups = list(0);
        // The success item opens the same loading dialog as the detail, with the same checks in
        // the same order.
        menu(pickups, 0, 1);
        Dialog load = ShadowDialog.getLatestDialog();
        click(load, R.id.tv_dialog_ok);
        assertEquals("请上传装货图片", latestToast());
        click(load, R.id.img_zhuanghuo_photo);
        pickPhoto(pickups);
        click(load, R.id.tv_dialog_ok);
        assertEquals("请选择收货地址，根据实际情况可多选", latestToast());
        ((ViewGroup) load.findViewById(R.id.lay_zhuanghuo_rows)).getChildAt(0).performClick();
        click(load, R.id.tv_dialog_ok);
        assertEquals("提交成功", latestToast());
        // The loaded pickup leaves the list: 3 to 2.
        assertEquals(2, rows(pickups).getAdapter().getItemCount());
        leave(pickups);
        Activity deliveries = list(1);
        // In the delivery list a loaded row shows an empty state text and an unloaded one shows
        // 未装货.
        assertEquals("", text(row(rows(deliveries), 0), R.id.txt_state));
        assertEquals("未装货", text(row(rows(deliveries), 1), R.id.txt_state));
        route = start(new Intent(RuntimeEnvironment.getApplication(), RestRouteShowActivity.class));
        assertEquals(2, rows(list(0)).getAdapter().getItemCount());
    }

    @Test
    public void deliveryFailureIsRefusedBeforeLoadingAndReportedAfter() throws Exception {
        Activity deliveries = list(1);
        assertEquals(6, rows(deliveries).getAdapter().getItemCount());
        // Failing a delivery not yet loaded is refused with a toast; row 3 is loaded, so its
        // failure goes through reason and confirm.
        menu(deliveries, 0, 0);
        assertEquals("该订单还未取/装货，无法送货", latestToast());
        menu(deliveries, 3, 0);
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("送货失败原因", picker.getTitle().toString());
        picker.clickOnItem(1);
        confirm("确定上报?上报后此订单将结束，请确定上报信息的真实性");
        assertEquals("上报送货失败成功", latestToast());
        // The reported delivery leaves the list: 6 to 5.
        assertEquals(5, rows(deliveries).getAdapter().getItemCount());
    }

    @Test
    public void deliverThroughSigning() throws Exception {
        Activity deliveries = list(1);
        // Row 3 has no payment due, so its sign screen shows neither payment area.
        menu(deliveries, 3, 1);
        Activity sign = start(asked(deliveries));
        assertTrue(!shown(sign, R.id.lay_pay) && !shown(sign, R.id.lay_pay_states));
        click(sign, R.id.img);
        pickPhoto(sign);
        click(sign, R.id.tv_nick);
        assertEquals("提交成功", latestToast());
        assertTrue(call("GET", BaseUrl.CtmsOrderRelation + "/R006").contains("\"waitFee\":\"10.00\""));
        returnTo(deliveries, sign);
        assertEquals(5, rows(deliveries).getAdapter().getItemCount());
        // After signing, the list drops to 5 and 老外滩店 moves up into index 3.
        assertEquals("老外滩店", text(row(rows(deliveries), 3), R.id.txt_name));
    }

    @Test
    public void signWithOnTheSpotPaymentOnceThePaymentArrives() throws Exception {
        Activity deliveries = list(1);
        // Row 4 needs payment on the spot: the sign screen shows the QR area at 260 px, and 支付宝
        // gives a trade number starting with A.
        menu(deliveries, 4, 1);
        Activity sign = start(asked(deliveries));
        ImageView qr = sign.findViewById(R.id.iv_qr_code);
        assertTrue(shown(sign, R.id.lay_pay));
        assertEquals(260, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
        click(sign, R.id.tv_zfb);
        assertTrue(BackendState.lastOutTradeNo(server).startsWith("A"));
        click(sign, R.id.img);
        pickPhoto(sign);
        click(sign, R.id.tv_nick);
        // Before the payment is recorded, signing is refused and the submit button stays clickable
        // for another try.
        assertEquals("收款未到账无法完成收款", latestToast());
        assertTrue(byId(sign, R.id.tv_nick).isClickable());
        // After markPaid on the latest trade number the same submit succeeds and the list drops to
        // 5.
        BackendState.markPaid(server, BackendState.lastOutTradeNo(server));
        click(sign, R.id.tv_nick);
        assertEquals("提交成功", latestToast());
        returnTo(deliveries, sign);
        assertEquals(5, rows(deliveries).getAdapter().getItemCount());
    }
}
