/*
 * Robolectric tests for MainActivity that use the AppTestBase helpers startMain, settle,
 * latestToast and text. Each test starts a fresh activity and drives it with tab clicks, Back key
 * events, permission results, screen broadcasts or an EventBus post. It then checks what the
 * shadows recorded: the fragment on display, toasts, the dialog showing, and activities and
 * services started. The private helpers at the end find the dialog still showing, the one visible
 * fragment of the content area, and a bottom-bar tab by its label. Process-wide state such as the
 * overlay setting and ScreenManager's static instance carries across tests, so tests set it
 * themselves.
 */
package com.lanvalor.nbunicomcitydistributiondriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvalor.nbunicomcitydistributiondriver.bean.EventBean;
import com.lanvalor.nbunicomcitydistributiondriver.fragment.GetOrderFragment;
import com.lanvalor.nbunicomcitydistributiondriver.fragment.OrderFragment;
import com.lanvalor.nbunicomcitydistributiondriver.fragment.PersonalFragment;
import com.lanvalor.nbunicomcitydistributiondriver.services.PlayerMusicService;
import com.lanvalor.nbunicomcitydistributiondriver.services.ScreenManager;
import com.lanvalor.nbunicomcitydistributiondriver.services.SinglePixelActivity;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen: tabs, leaving with Back, the permission requests. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsSwitchFragments() {
        // A fresh start shows the first tab's fragment without any click.
        MainActivity main = startMain(new Intent());
        assertEquals(GetOrderFragment.class, shownFragment(main));
        select(main, "订单");
        assertEquals(OrderFragment.class, shownFragment(main));
        select(main, "我的");
        assertEquals(PersonalFragment.class, shownFragment(main));
        // Coming back to the first tab checks that its earlier fragment is shown again, not only
        // that the others were.
        select(main, "抢单");
        assertEquals(GetOrderFragment.class, shownFragment(main));
    }

    @Test
    public void backTwiceWithinTwoSecondsMovesTaskBack() throws Exception {
        MainActivity main = startMain(new Intent());
        // The toast count is taken first so the later check counts only the toasts this test
        // causes.
        int toasts = ShadowToast.shownToastCount();
        pressBack(main);
        assertEquals("再按一次退出程序", latestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());

        // A second press more than two seconds later only warns again.
        Thread.sleep(2100);
        // The 2100 ms real sleep passes the two-second window, so this press counts as a new first
        // press: two warnings so far, and the task stays in front.
        pressBack(main);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(shadowOf(main).isTaskMovedToBack());

        // This press comes within two seconds of the last one, so the task moves back.
        pressBack(main);
        assertTrue(shadowOf(main).isTaskMovedToBack());
        // Leaving moves the task back without finishing the activity.
        assertFalse(main.isFinishing());
    }

    @Test
    public void missingPermissionsAskedAndRefusalNamed() {
        Application app = RuntimeEnvironment.getApplication();
        // Overlays are allowed so that no overlay dialog gets mixed up with the runtime-permission
        // path.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Everything in PERMISSIONS is granted except these two, so exactly two should be asked
        // for.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        MainActivity main = startMain(new Intent());
        // No refusal dialog may appear before any result arrives.
        assertNull(showingDialog());

        // Only the missing permissions are asked for.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Request code 1 must match the code passed back to onRequestPermissionsResult below.
        assertEquals(1, request.requestCode);
        List<String> asked = Arrays.asList(request.requestedPermissions);
        assertEquals(2, asked.size());
        assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE)));

        // Granting all shows nothing; refusing the camera names only it.
        main.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{0, 0});
        settle();
        assertNull(showingDialog());
        // A new int array holds zeros, and 0 is PERMISSION_GRANTED, so only the camera slot is set
        // to denied. The index is looked up because the request order is not fixed: with asked =
        // [CALL_PHONE, CAMERA] the results become [0, -1].
        int[] results = new int[2];
        results[asked.indexOf(Manifest.permission.CAMERA)] = PackageManager.PERMISSION_DENIED;
        main.onRequestPermissionsResult(1, request.requestedPermissions, results);
        Dialog dialog = showingDialog();
        // The message names only the refused permission, by its label 拍照.
        assertEquals("未授予必要权限: 拍照，请前往设置页面开启权限", text(dialog, R.id.tv_dialog_message));
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        // Confirming opens the system settings screen for the app's details.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    /**
     * Both branches run in one test, with the overlay setting switched between two activity
     * starts.
     */
    @Test
    public void overlayPermissionDialogOnlyWhenNotAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        ShadowSettings.setCanDrawOverlays(true);
        startMain(new Intent());
        assertNull(showingDialog());

        ShadowSettings.setCanDrawOverlays(false);
        // A second activity is started so that onCreate reads the new setting.
        MainActivity main = startMain(new Intent());
        Dialog dialog = showingDialog();
        assertEquals("请打开应用的悬浮窗或在其他应用上显示的权限", text(dialog, R.id.tv_dialog_message));
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        // The settings intent targets this app through a package: URI.
        assertEquals("package:" + app.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void screenOffStartsPixelActivityAndScreenOnFinishesIt() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        // The process-wide ScreenManager would still hold the application of an earlier test.
        ReflectionHelpers.setStaticField(ScreenManager.class, "instance", null);
        MainActivity main = startMain(new Intent());
        // Broadcasts reach their receivers only once the main looper is idled.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SinglePixelActivity.class.getName(), started.getComponent().getClassName());
        // The pixel activity is built from the recorded intent so a real instance exists for the
        // screen-on broadcast to finish.
        SinglePixelActivity pixel = Robolectric.buildActivity(SinglePixelActivity.class, started).setup().get();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pixel.isFinishing());
        // Only the pixel activity closes; the main screen stays.
        assertFalse(main.isFinishing());
    }

    @Test
    public void musicServiceRunsInForegroundWithItsNotification() {
        MainActivity main = startMain(new Intent());
        EventBean bean = new EventBean();
        // daohanggone set to true is the event the test expects MainActivity to answer by starting
        // PlayerMusicService.
        bean.setDaohanggone(true);
        EventBus.getDefault().post(bean);
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(PlayerMusicService.class.getName(), started.getComponent().getClassName());

        // Every data source the service sets is treated as a 500 ms clip with no preparation
        // delay, so its player can start under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1, which is where the
        // foreground notification is expected.
        PlayerMusicService service = Robolectric.buildService(PlayerMusicService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(PlayerMusicService.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(main.getString(R.string.app_name) + "持续服务中...", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("如果您有运输中订单不建议关闭应用，否则会影响您订单的运输轨迹", notification.extras.getString(Notification.EXTRA_TEXT));
        NotificationManager manager = main.getSystemService(NotificationManager.class);
        // The channel is looked up from the notification's own channel id, so the importance check
        // applies to the channel really used.
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel(notification.getChannelId()).getImportance());
    }

    /** The dialog on screen (loading dialogs come and go), null when none. */
    private static Dialog showingDialog() {
        // getShownDialogs still lists dialogs that were dismissed, so only those still showing are
        // kept, and reduce picks the last one shown.
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).reduce((a, b) -> b).orElse(null);
    }

    private static void pressBack(MainActivity main) {
        // Only a down event is sent; the tests expect the activity to react to it alone.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The single fragment of the content area that is added and not hidden. */
    private static Class<?> shownFragment(MainActivity main) {
        // Matches are collected instead of returning the first, so two visible fragments fail the
        // size check.
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments of other containers, and hidden ones, are left out.
            if (f.getId() == R.id.myframe && !f.isHidden()) {
                shown.add(f.getClass());
            }
        }
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /** Clicks the tab of the bottom bar that carries label. */
    private void select(MainActivity main, String label) {
        View view = find(main.findViewById(R.id.bottom_navigation_bar), label);
        assertNotNull(label, view);
        // The matching TextView is usually not the clickable part, so the search climbs to the
        // nearest parent that has a click listener, the tab item.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // settle lets the fragment transaction started by the click run before the caller checks.
        settle();
    }

    private static View find(View view, String text) {
        // contentEquals compares any CharSequence, so styled or spanned labels match too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first search: the first match in child order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
