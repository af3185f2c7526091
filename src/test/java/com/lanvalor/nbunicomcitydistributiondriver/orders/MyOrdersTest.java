package com.lanvalor.nbunicomcitydistributiondriver.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.lanvalor.nbunicomcitydistributiondriver.MainActivity;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.bean.EventBean;
import com.lanvalor.nbunicomcitydistributiondriver.fragment.OrderFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Tab 订单: OrderFragment with MyOrderListAdapter's rows. */
public class MyOrdersTest extends OrderJobsBase {

    private MainActivity main;
    private View tab;

    private RecyclerView openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof OrderFragment ? f.getView() : tab;
        }
        return tab.findViewById(R.id.recyclerView);
    }

    private void pull(boolean more) {
        SmartRefreshLayout layout = tab.findViewById(R.id.refreshLayout);
        if (more) {
            layout.autoLoadMore();
        } else {
            layout.autoRefresh();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
    }

    @Test
    public void myOrdersShowStatesTimesAddressesAndPage() throws Exception {
        RecyclerView rv = openTab();
        assertTrue(shown(tab, R.id.lay_no_data));
        login(DRIVER);
        pull(false);
        assertEquals(4, rv.getAdapter().getItemCount());
        View reserved = row(rv, 0);
        assertEquals("预约：2024-06-03 14:00:00", text(reserved, R.id.txt_reserve) + text(reserved, R.id.txt_time));
        assertEquals("服务中", text(reserved, R.id.txt_states));
        assertTrue(shown(reserved, R.id.tv_delete) && shown(reserved, R.id.tv_daohang));
        View transit = row(rv, 1);
        assertEquals("实时：2024-06-01 12:00:00", text(transit, R.id.txt_reserve) + text(transit, R.id.txt_time));
        assertEquals("费用：¥55.00", text(transit, R.id.txt_price));
        assertFalse(shown(transit, R.id.tv_daohang) || shown(transit, R.id.tv_delete));
        click(transit, R.id.txt_zhankai);
        LinearLayout others = transit.findViewById(R.id.lay_other_address);
        assertEquals(3, others.getChildCount());
        assertEquals("隐藏", text(transit, R.id.txt_zhankai));
        click(transit, R.id.txt_zhankai);
        assertEquals(0, others.getChildCount());
        assertEquals("已完成", text(row(rv, 2), R.id.txt_states));
        assertTrue(shown(row(rv, 2), R.id.tv_evaluate));
        assertEquals("已取消", text(row(rv, 3), R.id.txt_states));
        assertFalse(shown(row(rv, 3), R.id.tv_evaluate));
        pull(true);
        assertEquals("没有更多数据了", latestToast());
        assertEquals(4, rv.getAdapter().getItemCount());
    }

    @Test
    public void rowButtonsRateNavigateAndCancelAfterConfirming() throws Exception {
        login(DRIVER);
        RecyclerView rv = openTab();
        click(row(rv, 2), R.id.tv_evaluate);
        assertEquals("R004", asked(main).getStringExtra("ordercode"));
        click(row(rv, 0), R.id.tv_daohang);
        Intent route = shadowOf(main).getNextStartedActivity();
        assertEquals("R007 2", route.getStringExtra("orderRelationCode") + " " + route.getIntExtra("flag", 0));
        click(row(rv, 0), R.id.tv_delete);
        confirm("确定删除此订单吗?");
        assertEquals("取消订单成功", latestToast());
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void aRowOpensItsDetailAndTheListReloadsAfterRating() throws Exception {
        login(DRIVER);
        RecyclerView rv = openTab();
        row(rv, 2).performClick();
        Intent opened = asked(main);
        Activity d = start(opened);
        click(d, R.id.tv_evaluate);
        Intent rate = asked(d);
        Activity rating = start(rate);
        click(rating, R.id.tv_nick);
        assertEquals(" 请填写评价内容", latestToast());
        ((EditText) rating.findViewById(R.id.et_num)).setText("货主很配合");
        click(rating, R.id.tv_nick);
        settle();
        shadowOf(d).receiveResult(rate, shadowOf(rating).getResultCode(), null);
        settle();
        assertFalse(shown(d, R.id.tv_evaluate));
        shadowOf(main).receiveResult(opened, shadowOf(d).getResultCode(), null);
        settle();
        assertFalse(shown(row(rv, 2), R.id.tv_evaluate));
    }
}
