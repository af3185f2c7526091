package com.lanvalor.nbunicomcitydistributiondriver.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanvalor.nbunicomcitydistributiondriver.AppTestBase;
import com.lanvalor.nbunicomcitydistributiondriver.MainActivity;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.fragment.GetOrderFragment;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** Shared set-up of the main-screen, grab-order and push tests. */
abstract class HomeTestBase extends AppTestBase {

    /** The driver granted every runtime permission and the overlay one. */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** The 抢单 tab of a started MainActivity. */
    protected static GetOrderFragment grabTab(MainActivity main) {
        return (GetOrderFragment) main.getSupportFragmentManager().findFragmentById(R.id.myframe);
    }

    /** Delivers a notification ("arrived") or its tap ("opened") to the app's JPush receiver. */
    protected static void push(String type, String extras, String content) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("type", type)
                .putExtra("notificationExtras", extras).putExtra("notificationContent", content));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
