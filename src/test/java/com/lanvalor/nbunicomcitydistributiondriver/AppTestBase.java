package com.lanvalor.nbunicomcitydistributiondriver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        Constant.setBaseURL(server.url());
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
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(server.url() + "/party/login")
                .post(new FormBody.Builder().add("phone", phone).add("password", "123456").build()).build();
        JSONObject data = new JSONObject(client.newCall(request).execute().body().string()).getJSONObject("data");
        Constant.setToken(data.getString("token"));
        Constant.setCode(data.getString("code"));
        Constant.setPhone(data.getString("phone"));
        Constant.setDriverType(data.getString("driverType"));
        Constant.setCAuthStatus(data.getInt("authStatus"));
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
