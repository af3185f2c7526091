/*
 * Drives the my-account screens end to end against the test server: each test logs in by phone,
 * opens the account screen from the personal tab's balance row, and goes from there into
 * withdrawal, binding and the record lists. Results are read back from toasts, view text, activity
 * results and row counts. The withdrawal test depends on its order: the balance must still be
 * 860.00 when it starts, and the transaction list is checked only after the 100 withdrawal
 * succeeds.
 */
package com.lanvalor.nbunicomcitydistributiondriver.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserAccountInformationActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserPriceSystemActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserTeansactionRecordsActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserWithdrawalRecordActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserWithdrawlActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserWithdrawlZhiFuBaoActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** My account: balance, withdrawal with binding the account, and the three lists. */
public class MyAccountTest extends AccountTestBase {

    /**
     * Taps the balance row of the main activity's personal tab. The caller must be logged in,
     * since logged out that row opens the login screen instead.
     */
    private UserAccountInformationActivity account() {
        click(personalTab().findViewById(R.id.ll_money));
        return next(main, UserAccountInformationActivity.class);
    }

    @Test
    public void withdrawChecksTheAmountBindsTheAccountAskedForAndNeedsTheBalance() throws Exception {
        login("13800000001");
        UserAccountInformationActivity account = account();
        assertEquals("860.00", text(account, R.id.tv_balance));
        click(account, R.id.tv_withdraw);
        UserWithdrawlActivity withdraw = next(account, UserWithdrawlActivity.class);
        // The amount is checked before the payment choice: with the amount empty, and then zero,
        // tapping Alipay only raises a toast.
        click(withdraw, R.id.rb_zfb);
        assertEquals("请输入提现金额", latestToast());
        type(withdraw, R.id.txt_price, "0.00");
        click(withdraw, R.id.rb_zfb);
        assertEquals("提现金额不能为0", latestToast());
        type(withdraw, R.id.txt_price, "100");
        // With an amount set, WeChat opens the bind screen titled for WeChat. Alipay, still
        // unbound, raises the not-authenticated toast and opens the bind screen titled for Alipay.
        click(withdraw, R.id.rb_wx);
        assertEquals("绑定微信", text(next(withdraw, UserWithdrawlZhiFuBaoActivity.class), R.id.tv_title));
        click(withdraw, R.id.rb_zfb);
        assertEquals("支付宝未认证", latestToast());

        UserWithdrawlZhiFuBaoActivity bind = next(withdraw, UserWithdrawlZhiFuBaoActivity.class);
        assertEquals("绑定支付宝", text(bind, R.id.tv_title));
        // An empty submit is refused. Once name and account are filled, the form sets result code
        // 7654, and returnTo hands that result back to the withdrawal screen.
        click(bind, R.id.tv_submit);
        assertEquals("请填写完整", latestToast());
        type(bind, R.id.et_name, "张师傅");
        type(bind, R.id.et_account, "zhang@example.com");
        click(bind, R.id.tv_submit);
        assertEquals(7654, shadowOf(bind).getResultCode());
        returnTo(withdraw, bind);

        // 5000 is more than the 860.00 balance, so the request is refused on the device: no screen
        // opens and the Alipay option can be tapped again.
        type(withdraw, R.id.txt_price, "5000");
        click(withdraw, R.id.rb_zfb);
        assertEquals("余额不足", latestToast());
        assertNull(lastScreen(withdraw));
        assertTrue(withdraw.findViewById(R.id.rb_zfb).isClickable());
        // A valid 100 withdrawal finishes the screen. Resuming the account screen reloads the
        // balance, 860.00 - 100 = 760.00, and the first transaction row is that withdrawal.
        type(withdraw, R.id.txt_price, "100");
        click(withdraw, R.id.rb_zfb);
        assertEquals("申请成功", latestToast());
        assertTrue(withdraw.isFinishing());
        resume(account);
        assertEquals("760.00", text(account, R.id.tv_balance));
        click(account, R.id.tv_transaction_record);
        assertEquals("提现", firstRow(next(account, UserTeansactionRecordsActivity.class), R.id.txt_remark));
    }

    /** Number of rows shown (0 while the no-data view replaces the list). */
    private static int rows(Activity list) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Visibility is checked first, so a hidden list counts as 0 whatever its adapter holds.
        return rv.getVisibility() == View.VISIBLE ? rv.getAdapter().getItemCount() : 0;
    }

    private static String firstRow(Activity list, int id) {
        return text(row(list.findViewById(R.id.recyclerView), 0), id);
    }

    @Test
    public void withdrawalRecordsLoadMoreStepBackOnAnEmptyPageAndRefresh() throws Exception {
        login("13800000001");
        // A bound Alipay account and ten applications of 1.00 to 10.00 are created straight
        // through the server, so the list starts with data the screen did not create.
        call("POST", BaseUrl.PartyUpdateMe, "alipayAccount", "zhang@example.com", "aliName", "张师傅");
        for (int i = 1; i <= 10; i++) {
            call("POST", BaseUrl.CtmsClearingTaskListWithdrawalsApply, "money", i + ".00", "payStatus", "1");
        }
        UserAccountInformationActivity account = account();
        click(account, R.id.tv_withdraw_record);
        Activity records = next(account, UserWithdrawalRecordActivity.class);
        // The first page holds 10 rows, newest first, so it starts at 10.00. A load-more brings
        // the server's total of 12, and a second load-more adds nothing and stays at 12.
        assertEquals(10, rows(records));
        assertEquals("¥10.00", firstRow(records, R.id.txt_money));
        pull(records, true);
        assertEquals(12, rows(records));
        pull(records, true);
        assertEquals(12, rows(records));
        // An eleventh application makes 13 on the server. The refresh drops back to one page of 10
        // headed by 11.00, and the next load-more adds the remaining 3.
        call("POST", BaseUrl.CtmsClearingTaskListWithdrawalsApply, "money", "11.00", "payStatus", "1");
        pull(records, false);
        assertEquals(10, rows(records));
        assertEquals("¥11.00", firstRow(records, R.id.txt_money));
        pull(records, true);
        assertEquals(13, rows(records));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void transactionsAndPricesPageAnAccountWithoutRecordsShowsNoDataAndAFailedPriceListClosesItsSpinner() throws Exception {
        login("13800000001");
        UserAccountInformationActivity account = account();
        // Each entry gives the row to tap, the screen it opens, the expected row count, the
        // first-row field to read and that field's text. The count staying the same after a
        // load-more and after a refresh shows that every row fits in one page.
        Object[][] lists = {{R.id.tv_transaction_record, UserTeansactionRecordsActivity.class, 3, R.id.txt_code, "JY0003"},
                {R.id.tv_price_system, UserPriceSystemActivity.class, 4, R.id.txt_name, "市区零担"}};
        for (Object[] list : lists) {
            click(account, (int) list[0]);
            Activity screen = next(account, (Class<Activity>) list[1]);
            assertEquals(list[2], rows(screen));
            assertEquals(list[4], firstRow(screen, (int) list[3]));
            pull(screen, true);
            assertEquals(list[2], rows(screen));
            pull(screen, false);
            assertEquals(list[2], rows(screen));
        }
        // The second account has no withdrawals or transactions. The account screen from the first
        // login is reused, and each list shows the no-data view and counts 0 rows.
        login("13800000002");
        Object[][] empty = {{R.id.tv_withdraw_record, UserWithdrawalRecordActivity.class},
                {R.id.tv_transaction_record, UserTeansactionRecordsActivity.class}};
        for (Object[] list : empty) {
            click(account, (int) list[0]);
            Activity screen = next(account, (Class<Activity>) list[1]);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.lay_no_data).getVisibility());
            assertEquals(0, rows(screen));
        }
        // Moving the base URL under /offline is how the test makes the price request fail. The
        // loading dialog that request raised must then be closed.
        Constant.setBaseURL(server.url() + "/offline");
        click(account, R.id.tv_price_system);
        next(account, UserPriceSystemActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
