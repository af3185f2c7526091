package com.lanvalor.nbunicomcitydistributiondriver.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The application: keeps its context for the classes that have none (Constant, the push receiver,
 * the logout in BaseRequestModelImpl) and initialises the libraries once per process.
 */
public class BaseApplication extends Application {
    private static Context context;
    /** Class names of the activities created and not yet destroyed, newest last. */
    private final List<String> liveActivities = new ArrayList<>();

    /** The application context; set in onCreate, before any activity runs. */
    public static Context getContext() {
        return context;
    }

    /** Whether an activity of this fully qualified class is alive in the app (Utils.isAppRunning). */
    public static boolean isActivityAlive(String className) {
        return context instanceof BaseApplication && ((BaseApplication) context).liveActivities.contains(className);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        OkGo.getInstance().init(this);
        JPushInterface.init(this);
        JShareInterface.init(this);
        // utilcode (ToastUtils) needs the application, since library manifests are not merged here.
        com.blankj.utilcode.util.Utils.init(this);
        // Every SmartRefreshLayout without its own header/footer gets the classic ones.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((ctx, layout) -> new ClassicsHeader(ctx));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((ctx, layout) -> new ClassicsFooter(ctx));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                liveActivities.add(activity.getClass().getName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                liveActivities.remove(activity.getClass().getName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
