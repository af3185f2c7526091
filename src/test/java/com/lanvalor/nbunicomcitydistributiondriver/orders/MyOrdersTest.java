/*
 * Drives the orders tab of the main screen under Robolectric and checks its rows against the
 * seeded backend. openTab starts MainActivity, selects bottom-bar tab 1, and stores the activity
 * and the OrderFragment's view in fields that later assertions and helpers read, so it must run
 * before either field is used. The tests cover state, time and price texts, the buttons each state
 * shows, expanding extra addresses, paging past the end, and what each row button starts or
 * changes. Whether login comes before or after openTab decides if the list opens empty or filled.
 */
package com.lanvalor.nbunicomcitydistributiondriver.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.lanvalor.nbunicomcitydistributiondriver.MainActivity;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.fragment.OrderFragment;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Tab 订单: OrderFragment with MyOrderListAdapter's rows. */
public class MyOrdersTest extends OrderJobsBase {

    /**
     * Set by openTab; asked(main) and shadowOf(main) read the activities it started.
     */
    private MainActivity main;
    /**
     * Root view of the OrderFragment found in openTab; tab-level lookups such as lay_no_data and
     * pull go through it.
     */
    private View tab;

    private RecyclerView openTab() {
        main = startMain(new Intent());
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        settle();
        // Keeps the view of the last OrderFragment among the attached fragments and leaves tab
        // unchanged for any other, so tab stays null when none is found and the lookup below
        // throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof OrderFragment ? f.getView() : tab;
        }
        return tab.findViewById(R.id.recyclerView);
    }

    @Test
    public void myOrdersShowStatesTimesAddressesAndPage() throws Exception {
        RecyclerView rv = openTab();
        // Before login the tab shows its no-data layout instead of rows.
        assertTrue(shown(tab, R.id.lay_no_data));
        login(DRIVER);
        // Pulled with false the list fills with the driver's four orders; the later pull with true
        // asks for a next page the seed lacks.
        pull(tab, false);
        assertEquals(4, rv.getAdapter().getItemCount());
        View reserved = row(rv, 0);
        // The label and time are two views joined into one string, so one assertion covers the
        // whole line; a reserved order in service offers both cancel and navigate.
        assertEquals("预约：2024-06-03 14:00:00", text(reserved, R.id.txt_reserve) + text(reserved, R.id.txt_time));
        assertEquals("服务中", text(reserved, R.id.txt_states));
        assertTrue(shown(reserved, R.id.tv_delete) && shown(reserved, R.id.tv_daohang));
        View transit = row(rv, 1);
        // The seed dates this order today, so the expected text is built at run time; Locale.US
        // keeps the digits ASCII.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()); // the seed's {today}
        assertEquals("实时：" + today + " 12:00:00", text(transit, R.id.txt_reserve) + text(transit, R.id.txt_time));
        assertEquals("费用：¥55.00", text(transit, R.id.txt_price));
        assertFalse(shown(transit, R.id.tv_daohang) || shown(transit, R.id.tv_delete));
        // Expanding adds three address views and relabels the toggle 隐藏; collapsing removes the
        // views, so the child count drops to 0 rather than the views being hidden.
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
        // After the no-more-data toast the count stays 4, so a failed page adds no rows.
        pull(tab, true);
        assertEquals("没有更多数据了", latestToast());
        assertEquals(4, rv.getAdapter().getItemCount());
    }

    @Test
    public void rowButtonsRateNavigateAndCancelAfterConfirming() throws Exception {
        // Logging in before openTab means the list is filled when the tab opens, with no pull.
        login(DRIVER);
        RecyclerView rv = openTab();
        click(row(rv, 2), R.id.tv_evaluate);
        assertEquals("R004", asked(main).getStringExtra("ordercode"));
        click(row(rv, 0), R.id.tv_daohang);
        Intent route = shadowOf(main).getNextStartedActivity();
        // Navigation starts a plain activity, read with getNextStartedActivity, carrying relation
        // R007 and int flag 2.
        assertEquals("R007 2", route.getStringExtra("orderRelationCode") + " " + route.getIntExtra("flag", 0));
        // Cancelling removes the row: the count drops from 4 to 3 and the later rows move up one
        // index.
        click(row(rv, 0), R.id.tv_delete);
        confirm("确定删除此订单吗?");
        assertEquals("取消订单成功", latestToast());
        assertEquals(3, rv.getAdapter().getItemCount());
        // The row that showed the finished order's 评价 now shows the cancelled one.
        assertFalse(shown(row(rv, 2), R.id.tv_evaluate));
    }

    @Test
    public void aRowOpensItsDetailAndTheListReloadsAfterRating() throws Exception {
        login(DRIVER);
        RecyclerView rv = openTab();
        // The row opens the detail for result; rating from the detail is handed back with
        // returnTo, and the detail then hides its own 评价.
        row(rv, 2).performClick();
        Activity d = start(asked(main));
        click(d, R.id.tv_evaluate);
        Activity rating = start(asked(d));
        click(rating, R.id.tv_nick);
        // An empty rating is refused first; the expected toast includes its leading space.
        assertEquals(" 请填写评价内容", latestToast());
        type(rating, R.id.et_num, "货主很配合");
        click(rating, R.id.tv_nick);
        returnTo(d, rating);
        assertFalse(shown(d, R.id.tv_evaluate));
        click(d, R.id.img_back);
        // Returning from the detail refreshes the list, so row 2 no longer offers 评价.
        returnTo(main, d);
        assertFalse(shown(row(rv, 2), R.id.tv_evaluate));
    }
}
