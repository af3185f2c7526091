/*
 * Checks the personal tab of the main activity: its summary for three test accounts and when
 * logged out, where each menu entry leads, and the share dialog. Accounts are switched by logging
 * in again and fetching the tab anew through backToTab. The MENU table drives the navigation test.
 * Sharing is checked through the last share held in JShareInterface's static field, read by
 * reflection.
 */
package com.lanvalor.nbunicomcitydistributiondriver.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.getStaticField;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.*;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

/** The 我的 tab: the account summary, its menu entries and sharing. */
public class PersonalCentreTest extends AccountTestBase {

    @Test
    public void summaryShowsTheAccountAndTheMenuOfEachDriverTypeAndZerosWhenLoggedOut() throws Exception {
        login("13800000001");
        // The head image is pointed at a picture on the test server before the tab loads, so
        // waitForPicture has something to fetch.
        call("POST", BaseUrl.PartyUpdateMe, "headImg", server.url() + "/files/goods.png");
        View tab = personalTab();
        assertEquals("张师傅", text(tab, R.id.tv_name));
        assertEquals("13800000001", text(tab, R.id.tv_phone));
        assertEquals("2", text(tab, R.id.tv_bank_amount));
        assertEquals("860.00", text(tab, R.id.tv_money_amount));
        waitForPicture(tab.findViewById(R.id.iv_image_header));
        // The first account sees the authentication, join and my-team entries, but not the team
        // section.
        assertMenu(tab, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);

        login("13800000002");
        tab = backToTab();
        assertEquals("李队长", text(tab, R.id.tv_name));
        // The second account sees only the team section. The third sees authentication and
        // my-team, but not join.
        assertMenu(tab, View.GONE, View.GONE, View.GONE, View.VISIBLE);

        login("13800000003");
        tab = backToTab();
        assertMenu(tab, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);

        // An empty token counts as logged out: the login prompt replaces the user info, and both
        // counts fall to 0.
        Constant.setToken("");
        tab = backToTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_login).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_user_info).getVisibility());
        assertEquals("0", text(tab, R.id.tv_bank_amount));
        assertEquals("0", text(tab, R.id.tv_money_amount));
    }

    /** Each entry: its view, the screen it opens, that screen's title, whether it needs login. */
    private static final Object[][] MENU = {
            {R.id.ll_set_system, UserSettingActivity.class, "设置", false},
            {R.id.ll_operation_guide, UserSettingActivity.class, "操作指南", false},
            {R.id.ll_about_us, UserAboutActivity.class, "关于我们", false},
            {R.id.ll_feedback, UserFeedBackActivity.class, "意见反馈", true},
            {R.id.ll_user_info, UserModInfoActivity.class, "个人信息", true},
            {R.id.ll_bank, UserCardListActivity.class, "银行卡", true},
            {R.id.ll_money, UserAccountInformationActivity.class, "我的账户", true},
            {R.id.ll_join, UserDriverJoinActivity.class, "加入车队", true},
            {R.id.ll_car_manage, UserCarlAdminActivity.class, "车辆管理", true},
            {R.id.ll_driver_manage, UserDriverAdminActivity.class, "司机管理", true},
            {R.id.ll_evaluate, UserEvaluationActivity.class, "我的评价", true},
            {R.id.ll_team, UserTeamAutherActivity.class, "车队认证", true},
            {R.id.ll_authentication, UserDriverAutherActivity.class, "司机认证", true},
            {R.id.have_join, UserHaveJoinActivity.class, "我的车队", true},
            {R.id.bus_join, UserTeamCralJoinActivity.class, "车辆加盟", true},
            {R.id.LL_repair, UserBusRepairActivity.class, "车辆维修", true},
            {R.id.complaint, UserComplaintActivity.class, "我的投诉", true},
            {R.id.contract, UserContractActivity.class, "我的合同", true}};

    @Test
    @SuppressWarnings("unchecked")
    public void everyMenuEntryOpensItsTitledScreenWhenLoggedInAndLoginWhenNot() throws Exception {
        View tab = personalTab();
        for (Object[] entry : MENU) {
            click(tab.findViewById((int) entry[0]));
            // Logged out, the entries flagged false open their own screen and the rest open login.
            // lastScreen is compared with the expected class name, and the entry's title labels
            // any failure.
            Class<?> expected = (boolean) entry[3] ? LoginActivity.class : (Class<?>) entry[1];
            assertEquals(entry[2].toString(), expected.getName(), lastScreen(main));
        }
        login("13800000001");
        tab = backToTab();
        for (Object[] entry : MENU) {
            click(tab.findViewById((int) entry[0]));
            // Logged in, every entry opens its screen, checked by title. UserSettingActivity
            // appears twice, and only its title tells the two entries apart.
            Activity screen = next(main, (Class<Activity>) entry[1]);
            assertEquals(entry[2], text(screen, R.id.tv_title));
        }
    }

    @Test
    public void shareHandsTheAppPageToWechatOrMomentsAndClosesTheDialog() throws Exception {
        View tab = personalTab();
        // Logged out, share leads to the login screen instead of the dialog.
        click(tab.findViewById(R.id.ll_share));
        next(main, LoginActivity.class);
        login("13800000001");
        tab = backToTab();
        int[] buttons = {R.id.tv_share_wechat, R.id.tv_share_moments};
        // Index i pairs each dialog button with the platform name its share must carry.
        String[] platforms = {Wechat.Name, WechatMoments.Name};
        for (int i = 0; i < 2; i++) {
            click(tab.findViewById(R.id.ll_share));
            Dialog dialog = ShadowDialog.getLatestDialog();
            click(dialog.findViewById(buttons[i]));
            // Tapping a platform closes the dialog and records a webpage share: title and text are
            // both the share title, the URL is the test server's, and an image is attached.
            assertFalse(dialog.isShowing());
            Map.Entry<String, ShareParams> share = getStaticField(JShareInterface.class, "lastShare");
            assertEquals(platforms[i], share.getKey());
            String title = main.getString(R.string.sharetitle);
            assertEquals(title, getField(share.getValue(), "title"));
            assertEquals(title, getField(share.getValue(), "text"));
            assertEquals(Platform.SHARE_WEBPAGE, (int) getField(share.getValue(), "shareType"));
            assertEquals(server.url(), getField(share.getValue(), "url"));
            assertNotNull(getField(share.getValue(), "imageData"));
        }
    }

    /**
     * The arguments are, in order, the expected visibility of driver authentication, join team, my
     * team and the team section.
     */
    private static void assertMenu(View tab, int authentication, int join, int joined, int team) {
        assertEquals(authentication, tab.findViewById(R.id.ll_authentication).getVisibility());
        assertEquals(join, tab.findViewById(R.id.ll_join).getVisibility());
        assertEquals(joined, tab.findViewById(R.id.have_join).getVisibility());
        assertEquals(team, tab.findViewById(R.id.ll_team_layout).getVisibility());
    }
}
