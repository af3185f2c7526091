package com.lanvalor.nbunicomcitydistributiondriver.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.nbunicomcitydistributiondriver.AppTestBase;
import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.activity.order.OrderDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Screen helpers shared by the order, delivery and collection job tests (driver U001 logged in). */
abstract class OrderJobsBase extends AppTestBase {

    static final String DRIVER = "13800000001";

    /**
     * Screens of earlier tests in this JVM stay registered on the default EventBus; a fresh bus
     * keeps their answers to this test's posts (refresh flags, the "3001" push) out of it.
     */
    @Before
    public void freshEventBus() throws Exception {
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Starts the screen a started intent names, as the system would. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The next screen the activity started, itself started. */
    <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return start(intent);
    }

    /** The request a screen started for result (the answer goes back with receiveResult). */
    static Intent asked(Activity from) {
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    /** Taps a view, then lets ButterKnife's click debouncing reset on the main looper. */
    static void click(Object on, int id) {
        byId(on, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of row i of the screen's list. */
    static void tap(Activity screen, int i, int id) {
        click(row(screen.findViewById(R.id.recyclerView), i), id);
    }

    OrderDetailActivity detail(String relation) throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("Code", relation));
    }

    /** Calls the stand-in as the logged-in app does, for set-up steps outside the job under test. */
    void api(String method, String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + path).header("token", Constant.getToken())
                .method(method, form.build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        assertTrue(body, body.contains("\"status\":200"));
    }

    /** The logged-in driver takes a whole relation from the pool. */
    void receive(String relation) throws Exception {
        api("PUT", BaseUrl.CtmsDriverSideAPPReceiveOrder, "relationCode", relation, "state", "0",
                "driverUserCode", Constant.getCode());
    }

    /** Lays the list out tall enough for every row and returns row i. */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 30000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The views of a screen, a dialog or a view itself. */
    static View view(Object on) {
        return on instanceof Activity ? ((Activity) on).getWindow().getDecorView()
                : on instanceof Dialog ? ((Dialog) on).getWindow().getDecorView() : (View) on;
    }

    /** The view with this id, looked for outside of lists: a screen's button, not its rows'. */
    static View byId(Object on, int id) {
        View root = view(on);
        if (root.getId() == id) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && !(root instanceof RecyclerView) && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = byId(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(Object on, int id) {
        return ((TextView) byId(on, id)).getText().toString();
    }

    static boolean shown(Object on, int id) {
        return byId(on, id).getVisibility() == View.VISIBLE;
    }

    /** The latest dialog: checks its message (when given) and taps its OK. */
    void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (message != null) {
            assertEquals(message, text(dialog, R.id.tv_dialog_message));
        }
        click(dialog, R.id.tv_dialog_ok);
        settle();
    }

    /**
     * With the "拍照 / 相册" dialog open on host: puts a small PNG in the Pictures folder, where the
     * picker grid looks, chooses the album, picks the photo, confirms, and hands the picker's answer
     * back to host.
     */
    void pickPhoto(Activity host) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "goods.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_select);
        choices.performItemClick(null, 1, 1);
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        Activity grid = start(request);
        find(view(grid), AdapterView.class).performItemClick(null, 0, 0);
        find(view(grid), Button.class).performClick();
        shadowOf(host).receiveResult(request, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        settle();
    }

    @SuppressWarnings("unchecked")
    static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
