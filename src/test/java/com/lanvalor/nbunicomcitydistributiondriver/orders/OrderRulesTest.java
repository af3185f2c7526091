/*
 * Checks the rules under the order screens rather than whole job flows: the detail's status for
 * each way a relation ends, which row buttons show at each stage and for each account, which
 * payment area the sign screen shows for each mix of collection amount, payment type and pay
 * status, and how screens react to unknown codes and failed uploads. Backend state is set directly
 * with call before screens open, and each test starts logged in as DRIVER.
 */
package com.lanvalor.nbunicomcitydistributiondriver.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.nbunicomcitydistributiondriver.Map.RestRouteShowActivity;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.activity.order.QianShouActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.order.ZhuangHuoActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.bean.MapTaketoSendBean.DataBean.DeliveryAddressBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Objects;
import stubserver.BackendState;

/** The rules and error paths the order jobs rest on. */
public class OrderRulesTest extends OrderJobsBase {

    @Before
    public void driver() throws Exception {
        login(DRIVER);
    }

    @Test
    public void detailStatusFollowsHowTheRelationEnded() throws Exception {
        // Seeded ended relations: R004 finished, R008 cancelled.
        assertEquals("已完成", text(detail("R004"), R.id.txt_states));
        assertEquals("已取消", text(detail("R008"), R.id.txt_states));
        // A pickup failure on O007 turns R007's status into 取货失败.
        call("POST", BaseUrl.CtmsDriverSideAPPPickUpFail, "orderCode", "O007", "failRemark", "2", "driverUserCode", "U001");
        assertEquals("取货失败", text(detail("R007"), R.id.txt_states));
        // Failing both deliveries of R006 gives 送货失败 and removes its navigate button.
        for (String d : new String[]{"D008", "D009"}) {
            call("POST", BaseUrl.CtmsDriverSideAPPDeliveryFail, "orderDetailCode", d, "failRemark", "12", "driverUserCode", "U001");
        }
        Activity failed = detail("R006");
        assertEquals("送货失败", text(failed, R.id.txt_states));
        assertFalse(shown(failed, R.id.tv_daohang));
    }

    @Test
    public void rowButtonsFollowArrivalLoadingCollectionAndDriverType() throws Exception {
        // R003 is taken and both of its orders are loaded, so every row is at the signing stage
        // whatever its payment terms.
        receive("R003");
        call("PUT", BaseUrl.CtmsDriverSideAPPLTLLoading, "orderCode", "O003", "fillImageUrl", "u");
        call("PUT", BaseUrl.CtmsDriverSideAPPLTLLoading, "orderCode", "O004", "fillImageUrl", "u");
        // Collected and paid online, collected in cash, prepaid without collection: all signable.
        RecyclerView loaded = detail("R003").findViewById(R.id.recyclerView);
        for (int i = 0; i < 3; i++) {
            assertTrue(i + "", shown(row(loaded, i), R.id.tv_qianshou) && !shown(row(loaded, i), R.id.tv_shoukuan));
        }
        // Once loaded, row 0 offers neither arrival nor loading again.
        assertFalse(shown(row(loaded, 0), R.id.tv_daoda) || shown(row(loaded, 0), R.id.tv_zhuanghuo));
        View due = row(detail("R006").findViewById(R.id.recyclerView), 1);
        // A delivery with collection due offers collection but not signing.
        assertTrue(shown(due, R.id.tv_shoukuan) && !shown(due, R.id.tv_qianshou));
        View waiting = row(detail("R007").findViewById(R.id.recyclerView), 0);
        assertTrue(shown(waiting, R.id.tv_daoda));
        // Before arrival a row offers arrival only, without load, photos or exception.
        assertFalse(shown(waiting, R.id.tv_zhuanghuo) || shown(waiting, R.id.tv_phtoto) || shown(waiting, R.id.tv_yichang));

        login("13800000002");
        Activity leader = detail("R005");
        View own = row(leader.findViewById(R.id.recyclerView), 0);
        // For the leader's own row none of the job buttons show; the dispatch button shows
        // instead.
        for (int id : new int[]{R.id.tv_daoda, R.id.tv_zhuanghuo, R.id.tv_qianshou, R.id.tv_shoukuan, R.id.tv_huidan}) {
            assertFalse(shown(own, id));
        }
        assertTrue(shown(leader, R.id.tv_pai_order));
        Activity route = start(new Intent(RuntimeEnvironment.getApplication(), RestRouteShowActivity.class));
        click(route, R.id.txt_pickup_list);
        Activity pickups = start(asked(route));
        // The pickup list tells the leader to dispatch instead of picking up.
        assertEquals("长按地址上下拖动调整取货顺序，您是车队长不能取货需要您派单的司机操作", text(pickups, R.id.txt_state));
        View menu = row(pickups.findViewById(R.id.recyclerView), 0).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        // The swipe menu may be missing, hidden or empty; any of the three passes.
        assertTrue(menu == null || menu.getVisibility() != View.VISIBLE || ((android.view.ViewGroup) menu).getChildCount() == 0);
    }

    @Test
    public void signingShowsThePaymentAreaByAmountTypeAndStatus() throws Exception {
        // Each case is a JSON fragment merged into a delivery bean and the area expected: "none",
        // "paid" or "qr".
        String[][] cases = {
                {"collectionDelivery:'0',paymentType:1", "none"},
                {"collectionDelivery:'0.00',paymentType:0,payStatus:1", "paid"},
                {"collectionDelivery:'0',paymentType:0,payStatus:0", "qr"},
                {"collectionDelivery:'66',collectionDeliveryReceiveStatus:1,paymentType:1", "paid"},
                {"collectionDelivery:'66',collectionDeliveryReceiveStatus:0,paymentType:1", "qr"},
                {"collectionDelivery:'66',collectionDeliveryReceiveStatus:1,paymentType:0,payStatus:1", "paid"},
                {"collectionDelivery:'66',collectionDeliveryReceiveStatus:1,paymentType:0,payStatus:0", "qr"}};
        for (String[] c : cases) {
            // Whether the screen requested a QR is seen from the last trade number changing across
            // the screen's start.
            String before = BackendState.lastOutTradeNo(server);
            Activity sign = start(new Intent(RuntimeEnvironment.getApplication(), QianShouActivity.class).putExtra("enddataList",
                    JsonUtils.GsonToBean("{code:'D009',driverFreight:'30'," + c[0] + "}", DeliveryAddressBean.class)));
            boolean asked = !Objects.equals(before, BackendState.lastOutTradeNo(server));
            // "paid" when the pay-states layout shows; "qr" only when the pay layout shows and a
            // new trade number was made; otherwise "none". Case 3 has amount '0' with type 0 and
            // payStatus 0, so it still expects "qr".
            String area = shown(sign, R.id.lay_pay_states) ? "paid" : shown(sign, R.id.lay_pay) && asked ? "qr" : "none";
            // The case string is the failure message, so a failure names its case.
            assertEquals(c[0], c[1], area);
        }
    }

    @Test
    public void failedRequestsCloseTheScreenOrLetTheDriverRetry() throws Exception {
        // An unknown relation toasts 订单不存在 and closes the detail.
        Activity unknown = detail("R999");
        assertEquals("订单不存在", latestToast());
        assertTrue(unknown.isFinishing());
        // The base intent is copied for each start so the code extras don't pile up; an unknown
        // code D999 closes the screen at once.
        Intent sign = new Intent(RuntimeEnvironment.getApplication(), ZhuangHuoActivity.class).putExtra("flag", 1);
        assertTrue(start(new Intent(sign).putExtra("code", "D999")).isFinishing());
        Activity screen = start(new Intent(sign).putExtra("code", "D008"));
        click(screen, R.id.img);
        pickPhoto(screen);
        // Pointing the base URL at port 1 on loopback makes the upload fail; the toast asks for a
        // retry and the submit button stays clickable.
        Constant.setBaseURL("http://127.0.0.1:1");
        click(screen, R.id.tv_nick);
        assertEquals("上传图片失败，请重新上传", latestToast());
        assertTrue(byId(screen, R.id.tv_nick).isClickable());
    }
}
