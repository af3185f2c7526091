package com.lanvalor.nbunicomcitydistributiondriver.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Keep-alive while the screen is off: a visible one-pixel activity (SinglePixelActivity) keeps the
 * process in the foreground. MainActivity starts it on screen off and finishes it on screen on.
 */
public class ScreenManager {
    private static ScreenManager instance;
    private final Context context;
    private WeakReference<Activity> pixelActivity;

    private ScreenManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ScreenManager getScreenManagerInstance(Context context) {
        if (instance == null) {
            instance = new ScreenManager(context);
        }
        return instance;
    }

    /** Called by SinglePixelActivity when it is created. */
    void setSingleActivity(Activity activity) {
        pixelActivity = new WeakReference<>(activity);
    }

    public void startActivity() {
        Intent intent = new Intent(context, SinglePixelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void finishActivity() {
        Activity activity = pixelActivity == null ? null : pixelActivity.get();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        pixelActivity = null;
    }
}
