/*
 * Checks the order preview, PushOederActivity, and the screens it leads to: its details and route,
 * accepting with or without a choice of loading points, ignoring an order, the order information
 * screen with its call button, and replacement by a newer pushed order. preview() logs in, starts
 * MainActivity and clicks a row's button in the grab list, then returns the preview that click
 * starts. It also keeps that MainActivity in main, whose grab list later checks read once the
 * preview has finished. Driver 13800000001 can accept orders; 13800000003 is refused by the
 * backend. Routes are read by reflection from the path the AMapNavi singleton stores under 12.
 */
package com.lanvalor.nbunicomcitydistributiondriver.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.lanvalor.nbunicomcitydistributiondriver.MainActivity;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.activity.order.ConfirmationOrderActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.order.OrderDetailActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.order.PushOederActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.order.SingleOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;
import java.util.stream.Collectors;

/** Jobs of the order preview (PushOederActivity) and the order information screen. */
public class PushOrderJobsTest extends HomeTestBase {

    /**
     * Set by preview() and replaced on each call, so a test that opens two previews reads the
     * second driver's MainActivity.
     */
    private MainActivity main;

    /** Opens the preview of the grab list's row as a logged-in driver does. */
    private PushOederActivity preview(String phone, int position) throws Exception {
        login(phone);
        main = startMain(new Intent());
        // The row position picks the order: in these tests row 0 starts at 鄞州仓库, and row 2 starts
        // at 首南仓 with several loading points.
        row(main.findViewById(R.id.recyclerView), position).findViewById(R.id.btn).performClick();
        return next(main, PushOederActivity.class);
    }

    @Test
    public void previewShowsTheOrderAndTheRouteThroughEveryPointAndSwitchesTabs() throws Exception {
        View screen = preview("13800000001", 2).getWindow().getDecorView();
        assertEquals("¥90.00", text(screen, R.id.txt_peice));
        assertEquals("72.0", text(screen, R.id.txt_all_distance));
        assertEquals("首南仓", text(screen, R.id.txt_start_address));
        assertEquals("宁波市鄞州区泰康中路318号", text(screen, R.id.txt_start_address2));
        assertEquals("余姚店", text(screen, R.id.txt_end_address));
        assertTrue(text(screen, R.id.txt_push_time).startsWith("实时："));
        assertEquals("发货方现金支付", text(screen, R.id.txt_push_pay));
        assertEquals("厢式货车", text(screen, R.id.txt_push_cartype));
        assertEquals("两处装货", text(screen, R.id.txt_push_remak));
        // The five expected points give the route in order, from the start through each loading
        // and delivery point.
        List<NaviLatLng> route = getField(AMapNavi.getInstance(RuntimeEnvironment.getApplication()).getNaviPaths().get(12), "coordList");
        assertEquals("29.812,121.548 29.899,121.492 29.659,121.406 29.828,121.533 30.045,121.154",
                route.stream().map(p -> getField(p, "latitude") + "," + getField(p, "longitude")).collect(Collectors.joining(" ")));
        // The two tab buttons swap which of lay_detail and lay_map is visible.
        screen.findViewById(R.id.txt_push_go_detail).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_detail).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lay_map).getVisibility());
        settle();
        screen.findViewById(R.id.txt_push_go_map).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_map).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lay_detail).getVisibility());
    }

    @Test
    public void acceptingSeveralLoadingPointsNeedsAChoiceThenRefreshesAndOpensTheAcceptedOrder() throws Exception {
        PushOederActivity preview = preview("13800000001", 2);
        click(preview, R.id.txt_qiangdan);
        // An order with several loading points opens an address dialog instead of being accepted
        // at once.
        Dialog addresses = ShadowDialog.getLatestDialog();
        View ok = addresses.findViewById(R.id.ok_tv3);
        // Pressed with nothing selected, OK only toasts a request to choose and accepts nothing.
        tap(ok);
        assertEquals("请选择收货地址，根据实际情况可多选", latestToast());
        View first = row(addresses.findViewById(R.id.recyclerView), 0);
        assertEquals("首南仓", text(first, R.id.txt_name));
        first.performClick();
        // After the first address is chosen, OK accepts: the preview finishes and the grab list is
        // refreshed to two rows.
        tap(ok);
        settle();
        assertEquals("接单成功", latestToast());
        assertTrue(preview.isFinishing());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The accepted order opens in SingleOrderActivity, whose check-order button passes the
        // order code R003 to OrderDetailActivity.
        SingleOrderActivity single = next(preview, SingleOrderActivity.class);
        assertEquals("¥90.00", text(single, R.id.txt_peice));
        single.findViewById(R.id.tv_check_order).performClick();
        Intent detail = shadowOf(single).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("R003", detail.getStringExtra("Code"));
    }

    @Test
    public void aSingleOrderIsAcceptedWithoutChoiceAndARefusedAcceptClosesThePreview() throws Exception {
        // Row 0 has a single loading point, so accepting needs no address choice and opens
        // SingleOrderActivity directly.
        PushOederActivity preview = preview("13800000001", 0);
        click(preview, R.id.txt_qiangdan);
        assertEquals("接单成功", latestToast());
        assertEquals(SingleOrderActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        PushOederActivity refused = preview("13800000003", 0);
        // utilcode shows the server's message as an overlay window while overlays are allowed
        ShadowSettings.setCanDrawOverlays(false);
        // The backend refuses driver 13800000003: its message is toasted, the preview finishes and
        // no order screen starts.
        click(refused, R.id.txt_qiangdan);
        assertEquals("请先完成司机认证", latestToast());
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());
    }

    /** A finger press and release, which AddressDialog's OK button needs to collect the choice. */
    private static void tap(View view) {
        // Down at time 0 and up at 10 ms at the same point make one press and release; idling the
        // main looper runs the click that the release posts.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ignoringAsksFirstThenDropsTheOrderFromTheList() throws Exception {
        PushOederActivity preview = preview("13800000001", 0);
        // Ignoring first asks for confirmation; confirming finishes the preview and drops the
        // order, so 江北配送中心 moves up to row 0.
        click(preview, R.id.txt_hulue);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("订单忽略后将不再显示确认忽略？", text(confirm, R.id.tv_dialog_message));
        click(confirm, R.id.tv_dialog_ok);
        assertTrue(preview.isFinishing());
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("江北配送中心", text(row(list, 0), R.id.txt_start_address));
    }

    @Test
    public void orderInformationListsEveryAddressAndTheCallGoesThroughThePrivacyNumber() throws Exception {
        PushOederActivity preview = preview("13800000001", 2);
        click(preview, R.id.txt_push_go_check);
        // The information screen lists all five addresses, each row joining name and address on
        // two lines, and shows the shipper's phone masked.
        ConfirmationOrderActivity info = next(preview, ConfirmationOrderActivity.class);
        View screen = info.getWindow().getDecorView();
        assertEquals("刘女士", text(screen, R.id.txt_ship_name));
        assertEquals("139****0002", text(screen, R.id.txt_ship_phone));
        assertEquals("包车", text(screen, R.id.txt_order_detail_leixing));
        assertEquals("实时送", text(screen, R.id.txt_order_detail_fangshi));
        assertEquals("发货方现金支付", text(screen, R.id.txt_order_all_pay_type));
        assertEquals("¥90.00", text(screen, R.id.txt_order_all_price));
        assertEquals("72.0km", text(screen, R.id.txt_order_all_distance));
        RecyclerView addresses = screen.findViewById(R.id.recyclerView);
        assertEquals(5, addresses.getAdapter().getItemCount());
        assertEquals("望春仓\n宁波市海曙区望春工业园区科创路8号", text(row(addresses, 3), R.id.txt_address));
        // With CALL_PHONE denied, the phone button asks for CALL_PHONE and READ_PHONE_STATE and
        // starts no call.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        click(info, R.id.img_phone);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE},
                shadowOf(info).getLastRequestedPermission().requestedPermissions);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(info).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once CALL_PHONE is granted, ACTION_CALL dials tel:13900000002, not the masked number
        // shown on screen.
        click(info, R.id.img_phone);
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());
    }

    @Test
    public void aNewerPushedOrderReplacesTheOneShown() throws Exception {
        View screen = preview("13800000001", 0).getWindow().getDecorView();
        assertEquals("鄞州仓库", text(screen, R.id.txt_start_address));
        // A 9001 push for R002 updates the open preview in place: its address, price, booked time,
        // payment, and a three-point route ending at latitude 29.901.
        push("arrived", "{\"key\":\"9001\",\"detailMsg\":\"{\\\"code\\\":\\\"R002\\\"}\"}", "您有新的订单");
        settle();
        assertEquals("江北配送中心", text(screen, R.id.txt_start_address));
        assertEquals("¥50.00", text(screen, R.id.txt_peice));
        assertEquals("预约：2024-06-02 09:00:00", text(screen, R.id.txt_push_time));
        assertEquals("收货在线支付", text(screen, R.id.txt_push_pay));
        List<NaviLatLng> route = getField(AMapNavi.getInstance(RuntimeEnvironment.getApplication()).getNaviPaths().get(12), "coordList");
        assertEquals(3, route.size());
        assertEquals(29.901, (double) getField(route.get(2), "latitude"), 1e-9);
    }
}
