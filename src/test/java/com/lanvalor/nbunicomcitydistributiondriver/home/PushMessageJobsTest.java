/*
 * Sends JPush broadcasts through HomeTestBase.push and checks what the app's receiver does with
 * each kind: a new-order message with key 9001 opens the order preview, a payment message with key
 * 3001 updates an open signing screen, a tapped notification starts StartActivity, and any message
 * while logged out only asks for a login. Messages also go into the history kept in Constant's
 * push store, which history() parses back into a PushDataBean; that history holds at most a
 * hundred entries, newest first.
 */
package com.lanvalor.nbunicomcitydistributiondriver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.StartActivity;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.activity.order.PushOederActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.order.QianShouActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.MapTaketoSendBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.PushDataBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** Pushes through the JPush stand-in to NtoccJPushMessageReceiver. */
public class PushMessageJobsTest extends HomeTestBase {

    /**
     * Started activities are read from this application's shadow, since the receiver starts them
     * outside any activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aNewOrderPushOpensItsPreviewWhichFetchesTheOrder() throws Exception {
        login("13800000001");
        startMain(new Intent());
        // detailMsg is itself a JSON string inside the extras, hence the double escaping; its code
        // R003 picks the order the opened preview then fetches.
        push("arrived", "{\"key\":\"9001\",\"detailMsg\":\"{\\\"code\\\":\\\"R003\\\"}\"}", "您有新的订单");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PushOederActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("flag", 0));
        // NEW_TASK is needed because the preview is started from the application context rather
        // than from an activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        PushOederActivity screen = start(opened);
        assertEquals("首南仓", text(screen, R.id.txt_start_address));
        assertEquals("¥90.00", text(screen, R.id.txt_peice));
    }

    @Test
    public void aPaymentPushReachesTheSigningScreenAndJoinsTheHistory() throws Exception {
        login("13800000001");
        // Takes delivery point D009 from the driver's order addresses on the backend and opens the
        // signing screen for it, where the pay section starts out visible.
        MapTaketoSendBean points = JsonUtils.GsonToBean(call("GET", BaseUrl.CtmsDriverSideAPPOrderAddress), MapTaketoSendBean.class);
        MapTaketoSendBean.DataBean.DeliveryAddressBean d009 = points.getData().getDeliveryAddress().stream()
                .filter(d -> d.getCode().equals("D009")).findFirst().get();
        QianShouActivity sign = Robolectric.buildActivity(QianShouActivity.class, new Intent().putExtra("enddataList", d009)).setup().get();
        settle();
        assertEquals(View.VISIBLE, sign.findViewById(R.id.lay_pay).getVisibility());
        // A key 3001 push toasts 收款成功 and switches the open screen from lay_pay to lay_pay_states;
        // its content becomes the first history entry.
        push("arrived", "{\"key\":\"3001\",\"isSystem\":\"0\"}", "货款66.00元已到账");
        assertEquals("收款成功", latestToast());
        assertEquals(View.VISIBLE, sign.findViewById(R.id.lay_pay_states).getVisibility());
        assertEquals(View.GONE, sign.findViewById(R.id.lay_pay).getVisibility());
        assertEquals("货款66.00元已到账", history().list.get(0).getContent());
    }

    @Test
    public void aTappedNotificationStartsTheAppWithTheExtrasOrBringsTheRunningAppForward() {
        // Before MainActivity runs, the tap starts StartActivity carrying the extras and the
        // content.
        push("opened", "{\"key\":\"9002\"}", "新消息");
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("{\"key\":\"9002\"}", start.getStringExtra("pushextras"));
        assertEquals("新消息", start.getStringExtra("pushecontent"));
        startMain(new Intent());
        // With MainActivity running, the tap starts StartActivity without extras but with
        // RESET_TASK_IF_NEEDED, bringing the running app forward.
        push("opened", "{\"key\":\"9002\"}", "新消息");
        Intent front = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), front.getComponent().getClassName());
        assertNull(front.getStringExtra("pushextras"));
        assertEquals(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, front.getFlags() & Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    @Test
    public void anOrderPushNeedsALoginAndTheHistoryKeepsTheNewestHundred() {
        startMain(new Intent());
        // utilcode shows its toasts as overlay windows when overlays are allowed
        ShadowSettings.setCanDrawOverlays(false);
        // Logged out, even an order push only toasts the login request and starts nothing.
        push("arrived", "{\"key\":\"9001\",\"detailMsg\":\"{\\\"code\\\":\\\"R001\\\"}\"}", "您有新的订单");
        assertEquals("您有新的消息，请登陆后查看", latestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // 101 messages overflow the limit: 100 are kept, 消息101 sits at index 0 and 消息2 at index
        // 99, so 消息1 was dropped.
        for (int i = 1; i <= 101; i++) {
            push("arrived", "{\"key\":\"9002\"}", "消息" + i);
        }
        PushDataBean history = history();
        assertEquals(100, history.list.size());
        assertEquals("消息101", history.list.get(0).getContent());
        assertEquals("消息2", history.list.get(99).getContent());
    }

    private static PushDataBean history() {
        // Parsed afresh from Constant's stored JSON on each call, so it reflects every push
        // delivered so far.
        return JsonUtils.GsonToBean(Constant.getPushbean(), PushDataBean.class);
    }
}
