/*
 * Drives MainActivity under Robolectric against the test backend and checks its start-up jobs:
 * loading the service phone and area list, the version check on both of its download routes, the
 * track tied to login and logout, the floating navigation bubble, the bond check that leads to the
 * top-up screen, and push extras handed in by the start intent. Backend answers and the installed
 * version are set before startMain, because the update prompt is looked for right after the screen
 * starts. Results are read back from Robolectric shadows of toasts, dialogs, windows,
 * notifications and started intents, through the helpers at the bottom.
 */
package com.lanvalor.nbunicomcitydistributiondriver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.track.AMapTrackClient;
import com.lanvalor.nbunicomcitydistributiondriver.MainActivity;
import com.lanvalor.nbunicomcitydistributiondriver.Map.RestRouteShowActivity;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.TopUpActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserModInfoActivity;

import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;
import stubserver.BackendState;

/** Jobs of MainActivity: update, track, bubble, bond check, start-up data, push extras. */
public class MainScreenJobsTest extends HomeTestBase {

    /** The shown alert whose title or message is this text, null when there is none. */
    private static AlertDialog dialog(String text) {
        // Matches the title or the message, so one lookup finds the update prompt by its title and
        // the progress dialog by its text. String.valueOf turns a missing title into "null", which
        // never equals the text searched for. findFirst returns the earliest shown match, so a
        // test that starts the screen twice must reset the shown dialogs in between.
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && (text.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))
                || text.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))).findFirst().orElse(null);
    }

    @Test
    public void startLoadsServicePhoneAndAreasAndPushWhileLoggedOutAsksToLogIn() {
        // No one is logged in, so the extras must not open any message; the screen only toasts the
        // login request.
        startMain(new Intent().putExtra("pushextras", "{\"key\":\"9002\"}").putExtra("pushecontent", "新消息"));
        assertEquals("0574-88880000", Constant.getMobilePhone());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("driver", 0).getString("AllAddressBean", "").contains("浙江省"));
        assertTrue(ShadowToast.showedToast("您有新的消息，请登陆后查看"));
        // A count of exactly one shows that the start-up loads raised no toast of their own.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void newerVersionDownloadsThroughOkGoAndHandsTheFileToTheInstaller() throws Exception {
        // Without a lower installed version no prompt appears, as the next test checks at the
        // default version.
        installedVersion("0.9.0");
        MainActivity main = startMain(new Intent());
        AlertDialog dialog = dialog("更新提示");
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        // The positive button starts the download. The test waits for the 下载成功 toast, then expects
        // the progress at 100 and an ACTION_VIEW intent typed as an APK, with MainActivity still
        // running.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.showedToast("下载成功"));
        ProgressDialog progress = (ProgressDialog) dialog("正在下载新版本");
        assertEquals(100, progress.getProgress());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(main.isFinishing());
    }

    @Test
    public void updatePromptOnlyForANewerOwnVersionAndAForcedOneClosesTheAppOnCancel() {
        startMain(new Intent());
        // At the default installed version no prompt is shown.
        assertNull(dialog("更新提示"));
        installedVersion("0.9.0");
        BackendState.setAppInfo(server, "forceUpdate", 1);
        MainActivity main = startMain(new Intent());
        // With forceUpdate set to 1, the negative button finishes MainActivity instead of only
        // closing the prompt.
        dialog("更新提示").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withPgyerANewerBuildIsOfferedDownloadedAndInstalled() {
        installedVersion("0.9.0");
        // openUpdate 0 selects the other update route, whose prompt does not appear as soon as
        // startMain returns, so the test waits for it.
        BackendState.setAppInfo(server, "openUpdate", 0);
        MainActivity main = startMain(new Intent());
        waitUntil(() -> dialog("更新提示") != null);
        AlertDialog dialog = dialog("更新提示");
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(100, ((ProgressDialog) dialog("正在下载新版本")).getProgress());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aFailedDownloadClosesTheProgressAndSaysSoOnBothUpdatePaths() {
        installedVersion("0.9.0");
        // Points the download at a file the test server does not serve, so both routes fail.
        BackendState.setAppInfo(server, "link", server.url() + "/files/missing.apk");
        startMain(new Intent());
        dialog("更新提示").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.showedToast("下载失败"));
        assertFalse(dialog("正在下载新版本").isShowing());
        // Without this reset, dialog() would keep returning the first run's prompt and progress
        // dialog, since it returns the earliest match.
        ShadowDialog.reset();
        BackendState.setAppInfo(server, "openUpdate", 0);
        startMain(new Intent());
        waitUntil(() -> dialog("更新提示") != null);
        dialog("更新提示").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // showedToast would already be true from the first run; a count of two shows the second
        // 下载失败 arrived.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(dialog("正在下载新版本").isShowing());
    }

    /**
     * Sets versionName on the package info held by the shadow package manager, which is what the
     * app reads back as its installed version.
     */
    private static void installedVersion(String version) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = version;
    }

    @Test
    public void loggingInStartsTheTrackWithTheIdsOfTheLoginAndLogoutStopsIt() {
        // MainActivity runs before the login, so the track has to start in response to logging in,
        // with track id 3001 from the login answer.
        MainActivity main = startMain(new Intent());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        assertEquals(3001, Constant.getTrackId());
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is read from AMapTrackClient itself, so the check follows whatever
        // id the library posts under.
        int id = ReflectionHelpers.getStaticField(AMapTrackClient.class, "NOTIFICATION_ID");
        assertEquals("定位中", shadowOf(shadowOf(manager).getNotification(id)).getContentTitle());
        logOut();
        assertNull(shadowOf(manager).getNotification(id));
    }

    @Test
    public void bubbleOpensTheRouteScreenHidesWhileItIsOpenAndGoesOnLogout() throws Exception {
        // Here the login comes before the start, so the bubble is expected as soon as MainActivity
        // runs.
        login("13800000001");
        MainActivity main = startMain(new Intent());
        bubble().performClick();
        Intent route = shadowOf(main).getNextStartedActivity();
        assertEquals(RestRouteShowActivity.class.getName(), route.getComponent().getClassName());
        ActivityController<RestRouteShowActivity> screen = Robolectric.buildActivity(RestRouteShowActivity.class, route).setup();
        settle();
        // While RestRouteShowActivity is open the bubble is hidden; destroying that screen brings
        // it back, and logging out removes it.
        assertNull(bubble());
        screen.pause().stop().destroy();
        assertNotNull(bubble());
        logOut();
        assertNull(bubble());
    }

    /** 13800000003 owes a bond of 500; logging in makes MainActivity check it. */
    @Test
    public void insufficientBondOpensTopUpWhosePaymentStaysUnpaidAndClosingChecksAgain() {
        // MainActivity has to be running before the login, since the bond check and its dialog
        // come from it.
        MainActivity main = startMain(new Intent());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13800000003");
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        assertEquals(1, bondDialogs().size());
        bondDialogs().get(0).findViewById(R.id.tv_dialog_ok).performClick();
        // The dialog's OK opens TopUpActivity for a result with request code 7788, showing the
        // ¥500 owed.
        ShadowActivity.IntentForResult topUp = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(7788, topUp.requestCode);
        ActivityController<TopUpActivity> screen = Robolectric.buildActivity(TopUpActivity.class, topUp.intent).setup();
        assertEquals("¥500", text(screen.get(), R.id.tv_money));
        click(screen.get(), R.id.tv_pay);
        assertEquals("保证金未到账", latestToast());
        // Closing the top-up screen makes MainActivity check again, so a second bond dialog is
        // shown.
        screen.pause().stop().destroy();
        settle();
        assertEquals(2, bondDialogs().size());
        assertTrue(bondDialogs().get(1).isShowing());
    }

    private static List<Dialog> bondDialogs() {
        // The null check skips dialogs that have no message view before the cast; only this exact
        // bond text counts.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_dialog_message) != null
                && ((TextView) d.findViewById(R.id.tv_dialog_message)).getText().toString().equals("您的保证金不足，无法接单！是否前往充值保证金。"))
                .collect(Collectors.toList());
    }

    /** The floating bubble among the windows, null when it is not shown. */
    private static View bubble() {
        // The bubble is searched among the views added to the WindowManager rather than in an
        // activity's view tree, and is recognised by its 导航 text.
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().stream()
                .filter(v -> v instanceof TextView && "导航".contentEquals(((TextView) v).getText())).findFirst().orElse(null);
    }

    /** Logs out from the profile screen, the one logout the app has. */
    private void logOut() {
        // The profile screen is settled before the button is clicked. Logout counts as done once
        // Constant's token is empty, and the last settle runs pending main-thread work so the
        // caller sees the track and bubble already gone.
        UserModInfoActivity info = Robolectric.buildActivity(UserModInfoActivity.class).setup().get();
        settle();
        info.findViewById(R.id.btn).performClick();
        waitUntil(() -> Constant.getToken().isEmpty());
        settle();
    }
}
