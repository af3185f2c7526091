package com.lanvalor.nbunicomcitydistributiondriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.BackendServer;

/**
 * Runs each test against a fresh backend stand-in on a loopback port, with the app's stored base
 * URL pointed at it before any screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Every runtime permission MainActivity asks for. */
    protected static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};
    private static final OkHttpClient HTTP = new OkHttpClient();

    protected BackendServer server;
    /** The screens start() started, to bring one back to the front. */
    private final Map<Activity, ActivityController<?>> started = new HashMap<>();

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        Constant.setBaseURL(server.url());
        System.setProperty("pgyer.url", server.url());
        // ButterKnife drops clicks until a runnable it posts has run; one an earlier test left queued
        // (discarded with that test's looper) would otherwise swallow every ButterKnife click here.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
        // EventBus is static and outlives the test: screens left open would otherwise receive the
        // next tests' events.
        java.lang.reflect.Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** Stores the session of a seed account as LoginActivity does, for tests of later jobs. */
    protected void login(String phone) throws Exception {
        JSONObject data = new JSONObject(call("POST", BaseUrl.Login, "phone", phone, "password", "123456")).getJSONObject("data");
        Constant.setToken(data.getString("token"));
        Constant.setCode(data.getString("code"));
        Constant.setPhone(data.getString("phone"));
        Constant.setDriverType(data.getString("driverType"));
        Constant.setCAuthStatus(data.getInt("authStatus"));
    }

    /**
     * Calls the stand-in with the stored token as the app does, for set-up steps and checks outside
     * the job under test; params go in a form (a GET's in the path's query). Answers the body, which
     * must report success.
     */
    protected String call(String method, String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + path).header("token", Constant.getToken())
                .method(method, method.equals("GET") ? null : form.build()).build();
        String body = HTTP.newCall(request).execute().body().string();
        assertTrue(body, body.contains("\"status\":200"));
        return body;
    }

    /** Starts the screen the intent names, as the system would, and lets its first answers arrive. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        Class<T> screen = (Class<T>) ReflectionHelpers.loadClass(getClass().getClassLoader(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /** Starts MainActivity with the intent's extras, as StartActivity does. */
    protected MainActivity startMain(Intent intent) {
        return start(new Intent(intent).setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Starts the screen the activity asked for last, which must be the expected one. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return start(intent);
    }

    /** Brings a screen that start() started back to the front, as when the screen above it closes. */
    protected void resume(Activity screen) {
        started.get(screen).pause().resume();
        settle();
    }

    /** Hands a finished screen's result back to the screen that started it for result. */
    protected void returnTo(Activity parent, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " did not close", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** The views of a screen, a dialog or a view itself. */
    protected static View view(Object on) {
        return on instanceof Activity ? ((Activity) on).getWindow().getDecorView()
                : on instanceof Dialog ? ((Dialog) on).getWindow().getDecorView() : (View) on;
    }

    /** The view with this id, looked for outside of lists: a screen's button, not its rows'. */
    protected static View byId(Object on, int id) {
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

    protected static String text(Object on, int id) {
        return ((TextView) byId(on, id)).getText().toString();
    }

    protected static void type(Object on, int id, String value) {
        ((TextView) byId(on, id)).setText(value);
    }

    protected void click(Object on, int id) {
        click(byId(on, id));
    }

    /** Taps and lets the answer arrive (ButterKnife also ignores a second tap until the looper has run). */
    protected void click(View view) {
        view.performClick();
        settle();
    }

    /** Lays the list out tall enough for every row and answers row i. */
    protected static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Pulls the list of a screen or tab up (load more) or down (refresh) and lets the answer arrive. */
    protected void pull(Object on, boolean more) {
        SmartRefreshLayout layout = (SmartRefreshLayout) byId(on, R.id.refreshLayout);
        if (more) {
            layout.autoLoadMore();
        } else {
            layout.autoRefresh();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
    }

    /**
     * With the "拍照 / 相册" dialog open on host: puts a small PNG in the Pictures folder, where the
     * picker grid looks, chooses the album, picks the photo, confirms, and hands the picker's answer
     * back to host.
     */
    protected void pickPhoto(Activity host) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "goods.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_select);
        choices.performItemClick(null, 1, 1);
        Activity grid = start(shadowOf(host).getNextStartedActivityForResult().intent);
        assertFalse(find(view(grid), Button.class).isEnabled());
        find(view(grid), AdapterView.class).performItemClick(null, 0, 0);
        find(view(grid), Button.class).performClick();
        returnTo(host, grid);
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, letting replies of the stand-in arrive. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            sleep();
        }
    }

    /** Runs the main looper until no HTTP call is running and every reply has been handled. */
    protected void settle() {
        okhttp3.Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitUntil(() -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Text of the latest toast: a plain one, or the custom-view toast of utilcode's ToastUtils. */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null && !text.isEmpty() ? text : textIn(toast.getView());
    }

    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
