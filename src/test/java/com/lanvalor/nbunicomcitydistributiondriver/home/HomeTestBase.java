package com.lanvalor.nbunicomcitydistributiondriver.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.nbunicomcitydistributiondriver.AppTestBase;
import com.lanvalor.nbunicomcitydistributiondriver.MainActivity;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.fragment.GetOrderFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Shared set-up of the main-screen, grab-order and push tests. */
abstract class HomeTestBase extends AppTestBase {

    /** Starts MainActivity as a driver who granted every runtime permission and the overlay one. */
    protected MainActivity startMain(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return main;
    }

    /** The 抢单 tab of a started MainActivity. */
    protected static GetOrderFragment grabTab(MainActivity main) {
        return (GetOrderFragment) main.getSupportFragmentManager().findFragmentById(R.id.myframe);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Delivers a notification ("arrived") or its tap ("opened") to the app's JPush receiver. */
    protected static void push(String type, String extras, String content) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("type", type)
                .putExtra("notificationExtras", extras).putExtra("notificationContent", content));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out on a tall screen and returns the row's view. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The stand-in's answer to a GET by the logged-in driver. */
    protected String get(String path) throws IOException {
        Request request = new Request.Builder().url(server.url() + path).header("token", Constant.getToken()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
