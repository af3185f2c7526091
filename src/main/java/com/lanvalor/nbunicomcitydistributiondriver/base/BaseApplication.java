package com.lanvalor.nbunicomcitydistributiondriver.base;

import android.app.Application;
import android.content.Context;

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

    /** The application context; set in onCreate, before any activity runs. */
    public static Context getContext() {
        return context;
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
    }
}
