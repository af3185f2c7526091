/*
 * Runs the driver app's main screen: a three-tab bottom bar that swaps fragments inside one frame,
 * plus background work started from onCreate. onCreate binds views, fires presenter requests whose
 * replies come back through onSuccess keyed by an integer request type, and asks for runtime
 * permissions; the update check and CheckstartTrack run only when no permission is missing or the
 * device is below Android 6.0. CheckstartTrack compares the cached serviceId, terminalId and
 * trackId with Constant and the login state, then starts, restarts or stops AMap track upload. The
 * track callbacks set isServiceRunning and isGatherRunning and post delayed retries through
 * trackHandler. EventBus events, received from onStart until onDestroy, show or remove the
 * floating logoSuspend overlay, start PlayerMusicService or refresh the bond status.
 */
package com.lanvalor.nbunicomcitydistributiondriver;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseRequestModelImpl;
import com.lanvalor.nbunicomcitydistributiondriver.MVP.BaseView;
import com.lanvalor.nbunicomcitydistributiondriver.Map.RestRouteShowActivity;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Utils;
import com.lanvalor.nbunicomcitydistributiondriver.View.MyDialog;
import com.lanvalor.nbunicomcitydistributiondriver.View.SimpleOnTrackLifecycleListener;
import com.lanvalor.nbunicomcitydistributiondriver.activity.TopUpActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;
import com.lanvalor.nbunicomcitydistributiondriver.base.LogoSuspend;
import com.lanvalor.nbunicomcitydistributiondriver.bean.AboutBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.AppInfoBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.EventBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.MapTaketoSendBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.lanvalor.nbunicomcitydistributiondriver.fragment.GetOrderFragment;
import com.lanvalor.nbunicomcitydistributiondriver.fragment.OrderFragment;
import com.lanvalor.nbunicomcitydistributiondriver.fragment.PersonalFragment;
import com.lanvalor.nbunicomcitydistributiondriver.services.PlayerMusicService;
import com.lanvalor.nbunicomcitydistributiondriver.services.ScreenManager;
import com.lanvalor.nbunicomcitydistributiondriver.services.ScreenReceiverUtil;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.pgyersdk.update.DownloadFileListener;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the bottom bar's tab listener and the presenter's BaseView, so tab switches and
 * network replies both arrive as callbacks on this activity.
 */
public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener, BaseView {
    /**
     * Prompt for the floating-window permission; it is kept in a field so that its own click
     * listener can dismiss it before opening the app settings page.
     */
    private MyDialog xuanfuDialog;
    ProgressDialog progressDialog;
    AlertDialog mAlertDialog;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    @BindView(R.id.myframe)
    FrameLayout myframe;

    /**
     * True from a start-track callback status of 2005, 2006 or 2007 until a start failure or a
     * stop callback of 2014; CheckstartTrack and onDestroy use it to choose between starting and
     * stopping.
     */
    private boolean isServiceRunning;
    /**
     * Set by the gather callbacks (2009 or 2010 sets it, 2013 and other start statuses clear it);
     * nothing in this class reads it.
     */
    private boolean isGatherRunning;
    private static final String CHANNEL_ID_SERVICE_RUNNING = "CHANNEL_ID_SERVICE_RUNNING";
    /**
     * Every request goes through this presenter with a request type, and the reply is dispatched
     * by that type in onSuccess (1 branch code, 2 app info, 3 bond status, 4 about-us phone, 99
     * address data).
     */
    private BaseRequestModelImpl mPresenter;
    /**
     * Index in this list equals the bottom bar position, so the order set in getFragments must
     * match the order of the bar's items.
     */
    private ArrayList<Fragment> list;
    /**
     * Position of the fragment now shown; onTabSelected hides the fragment at this index before
     * showing the new one.
     */
    int currentTab = 0;
    GetOrderFragment getOrderFragment;
    OrderFragment orderFragment;
    PersonalFragment personalFragment;

    /**
     * Kept in a field so onRequestPermissionsResult can tell whether a denial dialog is already on
     * screen and avoid stacking a second one.
     */
    private MyDialog permissionDialog;
    private static final int REQUEST_CODE_PERMISSION = 1;

    private ScreenReceiverUtil mScreenReceiver;
    private ScreenManager mScreenManager;


    //我们自己定义一个监听广播的内部类
    private ScreenReceiverUtil.SreenStateListener mScreenStateListener = new ScreenReceiverUtil.SreenStateListener() {

        @Override
        public void onUserPresent() {
        }

        @Override
        public void onSreenOn() {
            mScreenManager.finishActivity();
        }

        @Override
        public void onSreenOff() {
            mScreenManager.startActivity();
        }
    };
    /**
     * Bond balance from the latest status reply, kept in a field because the bond dialog's click
     * listener passes it on to TopUpActivity.
     */
    String money;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBean bean) {
        if (bean.isDenglu()) {
            if (isLogin()) {
                if (logoSuspend == null) {
                    // The overlay is only built when the floating-window permission is granted;
                    // otherwise logoSuspend stays null and a later event or reply tries again.
                    if (Utils.checkFloatPermission(this)) {
                        logoSuspend = new LogoSuspend(this);
                        logoSuspend.showSuspend(Constant.getSuspendwidth(), Constant.getSuspendhight(), false);
                        logoSuspend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openActivity(RestRouteShowActivity.class);
                            }
                        });
                    }

                }
            } else {
                // On logout the overlay is removed and the field reset to null, so the next login
                // builds a fresh one instead of reusing a dismissed instance.
                if (logoSuspend != null) {
                    logoSuspend.dismissSuspend();
                    logoSuspend = null;
                }
            }

            CheckstartTrack();
        }
        // Removes any overlay, then makes sure PlayerMusicService is running before re-checking
        // tracking.
        if (bean.isDaohanggone()) {
            if (logoSuspend != null) {
                logoSuspend.dismissSuspend();
                logoSuspend = null;
            }


            // The running check matches by class name string, so this text must equal
            // PlayerMusicService's fully qualified name or the check will not find the running
            // service.
            if (!Utils.isServiceRunning(MainActivity.this, "com.lanvalor.nbunicomcitydistributiondriver.services.PlayerMusicService")) {
                // From Android 8.0 a service started from the background must be started as a
                // foreground service, which then has to call startForeground itself.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    startForegroundService(new Intent(this, PlayerMusicService.class));
                } else {
                    startService(new Intent(this, PlayerMusicService.class));
                }
            }
            CheckstartTrack();
        }
        // Runs the same overlay steps as the login branch above: show it when logged in and
        // permitted, otherwise remove it.
        if (bean.isDaohang()) {

            if (isLogin()) {
                if (logoSuspend == null) {
                    if (Utils.checkFloatPermission(this)) {
                        logoSuspend = new LogoSuspend(this);
                        logoSuspend.showSuspend(Constant.getSuspendwidth(), Constant.getSuspendhight(), false);
                        logoSuspend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openActivity(RestRouteShowActivity.class);
                            }
                        });
                    }

                }
            } else {
                if (logoSuspend != null) {
                    logoSuspend.dismissSuspend();
                    logoSuspend = null;
                }
            }

            CheckstartTrack();
        }
        if (bean.isBond()) {
            //更新保证金认证情况
            mParams.clear();
            // Request type 3 routes the reply to the bond branch of onSuccess, which may show the
            // top-up dialog.
            mPresenter.getRequest("CtmsDriverGetBondStatus", BaseUrl.CtmsDriverGetBondStatus, mParams, 3);
        }
    }

    @Override
    protected void onStart() {
        // onStart runs on every return to the foreground, and EventBus throws if the same
        // subscriber registers twice, hence the isRegistered guard.
        super.onStart();
        //绑定事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The device id is stored before any request is sent, since the presenter is created just
        // after.
        Constant.setDeviceid(Utils.getMacOnly(this));
        mPresenter = new BaseRequestModelImpl(mContext, this);
        //初始化底部导航栏
        bottomNavigationBar
                .setActiveColor(R.color.colorWrite)//选中颜色 图标和文字
                .setInActiveColor(R.color.colorNormal)//默认未选择颜色
                .setBarBackgroundColor(R.color.colorBlue);
        // Mode, background style and auto-hide are set before initialise so the bar is built with
        // them.
        bottomNavigationBar.setMode(1);
        bottomNavigationBar.setBackgroundStyle(2);
        bottomNavigationBar.setAutoHideEnabled(true);//底部导航栏 自动隐藏 效果

        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.mipmap.aa_1, "抢单").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.a_1)))
                .addItem(new BottomNavigationItem(R.mipmap.aa_2, "订单").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.a_2)))
                .addItem(new BottomNavigationItem(R.mipmap.aa_3, "我的").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.a_3)))
                .setFirstSelectedPosition(0)
                .initialise();//初始化
        // The tab listener is attached only afterwards, so selecting tab 0 here fires no
        // onTabSelected; the first fragment is put in place by setDefaultFragment instead.
        bottomNavigationBar.selectTab(0, true);
        // getFragments also fills the getOrderFragment field, which setDefaultFragment needs, so
        // this order must be kept.
        list = getFragments();
        setDefaultFragment();

        bottomNavigationBar.setTabSelectedListener(this);//为item添加监听


        // The listener only receives screen events once it is registered with the receiver on the
        // line below.
        mScreenReceiver = new ScreenReceiverUtil(this);
        mScreenManager = ScreenManager.getScreenManagerInstance(this);
        mScreenReceiver.setScreenReceiverListener(mScreenStateListener);

        //判断从哪个页面过来的 ---推送
        Intent intent = getIntent();
        // Both push extras must be non-empty; when they are and the driver is not logged in, only
        // a toast asking them to log in is shown.
        String push = intent.getStringExtra("pushextras");
        String pushecontent = intent.getStringExtra("pushecontent");
        if (!TextUtils.isEmpty(pushecontent) && !TextUtils.isEmpty(push)) {
            if (!isLogin()) {
                ToastShowShort("您有新的消息，请登陆后查看");
            }
        }
        // These cached ids are what CheckstartTrack later compares against Constant to decide
        // whether tracking must restart with new ids.
        serviceId = Constant.getServiceId();
        terminalId = Constant.getTerminalId();
        trackId = Constant.getTrackId();
        //创建client对象
        aMapTrackClient = new AMapTrackClient(getApplicationContext());
        //设置设备的定位间隔和打包上传间隔
        aMapTrackClient.setInterval(5, 500);
        //设置定位模式
        aMapTrackClient.setLocationMode(1);
        requestPermissionsIfAboveM();

        // Both requests go out at once; their replies land in onSuccess as types 4 and 99.
        gettelphone();
        getAddress();

        // Shows the overlay at launch for a logged-in driver with the floating-window permission,
        // using the same steps as the event handler.
        if (isLogin()) {

            if (logoSuspend == null) {
                if (Utils.checkFloatPermission(this)) {
                    logoSuspend = new LogoSuspend(this);
                    logoSuspend.showSuspend(Constant.getSuspendwidth(), Constant.getSuspendhight(), false);
                    logoSuspend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openActivity(RestRouteShowActivity.class);
                        }
                    });
                }

            }
        }
    }

    /**
     * Request type 1; its reply stores the default branch code and telephone in Constant.
     */
    private void GetBranchCode() {
        mParams.clear();
        mPresenter.getRequest("PartyGroupGetDefault", BaseUrl.PartyGroupGetDefault, mParams, 1);
    }

    /**
     * Request type 99; onSuccess stores the raw reply string in Constant without parsing it.
     */
    private void getAddress() {

        mParams.clear();
        mPresenter.getRequest("AreaProvince", BaseUrl.AreaProvince, mParams, 99);
    }

    /**
     * The branch code read from Constant at call time is appended to the path, so the reply
     * reflects whatever code is stored when this runs.
     */
    private void gettelphone() {

        mParams.clear();
        mPresenter.getRequest("PartyGroupAboutUs", BaseUrl.PartyGroupAboutUs + "/" + Constant.getBranchCode(), mParams, 4);
    }


    /**
     * Request type 2; onSuccess reads openUpdate from the reply and picks updateForPGYer for 0 or
     * updateForYYB for any other value.
     */
    private void GetAppInfoNew() {
        mParams.clear();
        mPresenter.getRequest("AppInfoNew", BaseUrl.AppInfoNew, mParams, 2);
    }

    /**
     * Downloads and installs a new build from the link in the app info reply when
     * Utils.compareVersion(server version, installed version) returns 1; any other result shows
     * nothing. When forceUpdate is 1, cancelling, a finished download and a failed download all
     * close this activity.
     */
    private void updateForYYB(AppInfoBean appInfoBean) {
        // 应用宝
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本");
        progressDialog.setCancelable(false);
        String version = Utils.getVersion(MainActivity.this);
        // Argument order matters: the server version comes first and the installed version second,
        // so 1 is the result that opens the dialog.
        int compareVersion = Utils.compareVersion(appInfoBean.getData().getVersion(), version);
        if (compareVersion == 1) {
            //弹出更新框
            mAlertDialog = new AlertDialog.Builder(this)
                    .setTitle("更新提示")
                    .setMessage(appInfoBean.getData().getContent())
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (appInfoBean.getData().getForceUpdate() == 1) {
                                //强制更新
                                mAlertDialog.dismiss();
                                finish();
                            } else {
                                //非强制更新
                                mAlertDialog.dismiss();
                            }
                        }
                    })
                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //开启
                            OkGo.get(appInfoBean.getData().getLink())
                                    .execute(new FileCallback() {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            ToastShowShort("下载成功");
                                            progressDialog.dismiss();
                                            // 调用系统方法安装
                                            PgyUpdateManager.installApk(response.body());
                                            if (appInfoBean.getData().getForceUpdate() == 1) {
                                                //强制更新
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onStart(Request<File, ? extends Request> request) {
                                            super.onStart(request);
                                            progressDialog.show();
                                            progressDialog.setMax(100);
                                        }

                                        @Override
                                        public void downloadProgress(Progress progress) {
                                            super.downloadProgress(progress);
                                            // Multiplying by 100f turns the sum into float math
                                            // before dividing, so long sizes are not cut to zero
                                            // by integer division; for example 3,000,000 of
                                            // 7,000,000 bytes gives 42.857, cast down to 42.
                                            progressDialog.setProgress((int) (progress.currentSize * 100f / progress.totalSize));
                                        }

                                        @Override
                                        public void onError(Response<File> response) {
                                            super.onError(response);
                                            ToastShowShort("下载失败");
                                            progressDialog.dismiss();
                                            if (appInfoBean.getData().getForceUpdate() == 1) {
                                                //强制更新
                                                finish();
                                            }
                                        }
                                    });
                        }
                    })
                    .setCancelable(false)
                    .create();
            mAlertDialog.show();
        }
    }

    /**
     * Lets the Pgyer SDK check for and download the update; only the forceUpdate flag comes from
     * the app info reply, while the release note and download URL come from the SDK's AppBean.
     */
    private void updateForPGYer(AppInfoBean appInfoBean) {
        // 蒲公英
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本");
        progressDialog.setCancelable(false);
        new PgyUpdateManager.Builder()
                .setUserCanRetry(true)
                .setDeleteHistroyApk(true)
                .setUpdateManagerListener(new UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {

                    }

                    @Override
                    public void onUpdateAvailable(final AppBean appBean) {
                        mAlertDialog = new AlertDialog.Builder(MainActivity.this)
                                .setTitle("更新提示")
                                .setMessage(appBean.getReleaseNote())
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Whether cancelling closes the app comes from this
                                        // server's app info, not from the Pgyer result.
                                        if (appInfoBean.getData().getForceUpdate() == 1) {
                                            //强制更新
                                            mAlertDialog.dismiss();
                                            finish();
                                        } else {
                                            //非强制更新
                                            mAlertDialog.dismiss();
                                        }
                                    }
                                })
                                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The maximum is set to 100 because the SDK's progress
                                        // values, passed to onProgressUpdate, are written straight
                                        // into this dialog.
                                        progressDialog.setMax(100);
                                        progressDialog.show();
                                        // The download runs inside the SDK and reports back
                                        // through the DownloadFileListener set below.
                                        PgyUpdateManager.downLoadApk(appBean.getDownloadURL());
                                    }
                                })
                                .setCancelable(false)
                                .create();
                        mAlertDialog.show();
                    }

                    @Override
                    public void checkUpdateFailed(Exception e) {

                    }
                })
                .setDownloadFileListener(new DownloadFileListener() {
                    @Override
                    public void downloadFailed() {
                        Log.e("pgyer", "download apk failed");
                        ToastShowShort("下载失败");
                        progressDialog.dismiss();
                        if (appInfoBean.getData().getForceUpdate() == 1) {
                            //强制更新
                            finish();
                        }
                    }

                    @Override
                    public void downloadSuccessful(File file) {
                        progressDialog.dismiss();
                        PgyUpdateManager.installApk(file);
                        if (appInfoBean.getData().getForceUpdate() == 1) {
                            //强制更新
                            finish();
                        }
                    }

                    @Override
                    public void onProgressUpdate(Integer... progress) {
                        // Only the first value of the varargs array is read as the current
                        // progress.
                        progressDialog.setProgress(progress[0]);
                    }

                })
                .register();
    }

    /**
     * Builds the three fragments in tab order (grab orders, orders, personal) and also keeps each
     * one in its own field.
     */
    private ArrayList<Fragment> getFragments() {

        getOrderFragment = GetOrderFragment.newInstance();
        orderFragment = OrderFragment.newInstance();
        personalFragment = PersonalFragment.newInstance();

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(getOrderFragment);
        fragments.add(orderFragment);
        fragments.add(personalFragment);

        return fragments;
    }

    /**
     * replace adds the first fragment to the frame, so later in onTabSelected it counts as added
     * and is shown rather than added again.
     */
    private void setDefaultFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.myframe, getOrderFragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved, at the
        // cost of losing this change in that case.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {

                ToastShowShort("再按一次退出程序");
                exitTime = System.currentTimeMillis();

            } else {

                moveTaskToBack(true);

            }
            // Returning true consumes the back press, so the default handling that would finish
            // the activity never runs.
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTabSelected(int position) {

        if (position == 2) {
            // Calls the two-argument overload from the base class, not the empty one-argument
            // override in this class.
            StatusBarLightMode(MainActivity.this, false);
        }
        if (list != null) {
            // The size check keeps a position with no matching fragment from throwing on list.get.
            if (position < list.size()) {


                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragment = list.get(position);
                Fragment oldFragment = list.get(currentTab);
                if (fragment.isAdded()) {
                    ft.hide(oldFragment).show(fragment);
                } else {
                    ft.hide(oldFragment).add(R.id.myframe, fragment);
                }

                ft.commitAllowingStateLoss();
                currentTab = position;
            }
        }
    }

    @Override
    public void onTabUnselected(int position) {
        if (list != null) {
            if (position < list.size()) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment fragment = list.get(position);
                ft.hide(fragment);
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * Single floating overlay; null means none is shown, and each removal path dismisses it and
     * sets it back to null so the next show creates a new one.
     */
    LogoSuspend logoSuspend;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (logoSuspend != null) {
            logoSuspend.dismissSuspend();
            logoSuspend = null;
        }
        trackHandler.removeCallbacksAndMessages(null);
        if (isServiceRunning) {
            aMapTrackClient.stopTrack(new TrackParam(serviceId, terminalId), new SimpleOnTrackLifecycleListener());
        }
        mScreenReceiver.stopScreenReceiverListener();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity
     * @param color
     */
    @Override
    public void setStatusBarColor(Activity activity, int color) {
        // On Lollipop and later the status bar becomes transparent and the layout extends beneath
        // it; on KitKat the translucent status flag is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * Adds only missing permissions to permissionHintMap, paired with labels used later in the
     * denial message, then asks for them in one system request. If none are missing, or the device
     * is below Android 6.0, the update check and tracking start at once; otherwise they wait for
     * onRequestPermissionsResult.
     */
    private void requestPermissionsIfAboveM() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Map<String, String> map = new HashMap<>();
            map.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
            map.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
            map.put(Manifest.permission.READ_PHONE_STATE, "读取设备信息");
            map.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储");
            map.put(Manifest.permission.CALL_PHONE, "拨打电话");
            map.put(Manifest.permission.CAMERA, "拍照");
            map.put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位");

            for (String permission : map.keySet()) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionHintMap.put(permission, map.get(permission));
                }
            }
            if (!permissionHintMap.isEmpty()) {
                // The request is asynchronous; its result arrives in onRequestPermissionsResult
                // with REQUEST_CODE_PERMISSION.
                requestPermissions(permissionHintMap.keySet().toArray(new String[0]), REQUEST_CODE_PERMISSION);
            } else {
                GetAppInfoNew();
                CheckstartTrack();
            }
        } else {
            GetAppInfoNew();
            CheckstartTrack();
        }
        // Checked separately from the runtime permissions because the floating-window permission
        // can only be granted from the settings page that the dialog opens.
        if (!Utils.checkFloatPermission(this)) {

            xuanfuDialog = new MyDialog(this, R.style.CustomDialog, "操作提醒", "请打开应用的悬浮窗或在其他应用上显示的权限", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    xuanfuDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);


                }
            });
            xuanfuDialog.show();
        }
    }

    /**
     * Maps each requested permission to its label for the denial message; entries are added but
     * never removed, so it holds every permission found missing so far.
     */
    private Map<String, String> permissionHintMap = new HashMap<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> failPermissions = new LinkedList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                failPermissions.add(permissions[i]);
            }
        }

        if (!failPermissions.isEmpty()) {
            if (permissionDialog == null || !permissionDialog.isShowing()) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String item : failPermissions) {
                    // Labels are joined by a separator and the trailing one is then removed; the
                    // list is non-empty here, so the builder always has a character to delete. For
                    // example, denied camera and phone-call permissions produce their two labels
                    // joined by one separator.
                    stringBuilder.append(permissionHintMap.get(item)).append("、");
                }
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);

                String message = "未授予必要权限: " + stringBuilder.toString() + "，请前往设置页面开启权限";
                permissionDialog = new MyDialog(this, R.style.CustomDialog, "操作提醒", message, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        permissionDialog.dismiss();

                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
                permissionDialog.show();
            }
        } else {
            GetAppInfoNew();
            CheckstartTrack();
        }
    }

    /**
     * Empty override of the one-argument form; the two-argument form from the base class is the
     * one used for tab 2.
     */
    @Override
    public void StatusBarLightMode(Activity activity) {
    }

    @Override
    public void onStart(int requestType) {

    }

    @Override
    public void onSuccess(String data, int requestType) {
        switch (requestType) {
            case 0:
                //找我派单

                MapTaketoSendBean mapTaketoSendBean = JsonUtils.GsonToBean(data, MapTaketoSendBean.class);
                List<MapTaketoSendBean.DataBean.LoadingAddressBean> loadingAddress = mapTaketoSendBean.getData().getLoadingAddress();
                List<MapTaketoSendBean.DataBean.DeliveryAddressBean> deliveryAddress = mapTaketoSendBean.getData().getDeliveryAddress();
                // The overlay shows only when there is at least one loading or delivery address
                // and neither route screen is running; otherwise it is removed.
                if (((loadingAddress != null && loadingAddress.size() > 0) || (deliveryAddress != null && deliveryAddress.size() > 0))
                        && !Utils.isAppRunning(this, "com.lanvalor.nbunicomcitydistributiondriver.Map.RestRouteShowActivity")
                        && !Utils.isAppRunning(this, "com.lanvalor.nbunicomcitydistributiondriver.Map.RouteNaviActivity")) {
                    if (logoSuspend == null) {
                        if (Utils.checkFloatPermission(this)) {
                            logoSuspend = new LogoSuspend(this);
                            logoSuspend.showSuspend(Constant.getSuspendwidth(), Constant.getSuspendhight(), false);
                            logoSuspend.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openActivity(RestRouteShowActivity.class);
                                }
                            });
                        }
                    }

                } else {
                    if (logoSuspend != null) {
                        logoSuspend.dismissSuspend();
                        logoSuspend = null;
                    }
                }
                break;

            case 1:

                JSONObject resultObj;
                try {
                    resultObj = new JSONObject(data);
                    // getJSONObject throws JSONException when "data" is missing or is not an
                    // object, which the catch below logs.
                    JSONObject dataJsonObject = resultObj.getJSONObject("data");
                    if (dataJsonObject != null) {

                        // Only a reply that contains "code" updates Constant; optString stores an
                        // empty string as the phone when "telephone" is absent.
                        if (dataJsonObject.has("code")) {
                            String code = dataJsonObject.optString("code");
                            String telephone = dataJsonObject.optString("telephone");
                            Constant.setMobilePhone(telephone);
                            Constant.setBranchCode(code);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                AppInfoBean appInfoBean = JsonUtils.GsonToBean(data, AppInfoBean.class);
                if (appInfoBean.getData() != null) {
                    if (appInfoBean.getData().getOpenUpdate() == 0) {
                        updateForPGYer(appInfoBean);
                    } else {
                        updateForYYB(appInfoBean);
                    }
                }
                break;
            case 3:
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(data);
                    JSONObject dataJsonObject;
                    int isBond = 0;
                    // isBond and money are reset to 0 and "0" for every reply, so a reply without
                    // them counts as no bond. For example, data with isBond 1 shows nothing, while
                    // data with only money "50" shows the top-up dialog and passes "50".
                    money = "0";
                    if (jsonObject.has("data")) {
                        dataJsonObject = jsonObject.getJSONObject("data");
                        if (dataJsonObject.has("isBond")) {
                            isBond = dataJsonObject.optInt("isBond");
                        }
                        if (dataJsonObject.has("money")) {
                            money = dataJsonObject.getString("money");
                        }
                    }
                    if (isBond != 1) {
                        //保证金不够
                        bondDialog = new MyDialog(this, R.style.CustomDialog, "操作提醒", "您的保证金不足，无法接单！是否前往充值保证金。", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                bondDialog.dismiss();

                                Intent intent = new Intent(MainActivity.this, TopUpActivity.class);
                                intent.putExtra("money", money);
                                // TopUpActivity is started for a result with request code 7788,
                                // and the current bond balance goes along in the "money" extra.
                                startActivityForResult(intent, 7788);

                            }
                        });
                        bondDialog.show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    loading(false);
                }
                break;
            case 4:

                AboutBean aboutBean = JsonUtils.GsonToBean(data, AboutBean.class);
                if (aboutBean.getData() != null) {
                    // Overwrites any phone stored earlier by the type 1 reply, so whichever reply
                    // arrives last wins.
                    Constant.setMobilePhone(aboutBean.getData().getMobilePhone());
                }
                break;
            case 99:

                Constant.setAllAddressBean(data);
                break;
        }
    }

    private MyDialog bondDialog;

    @Override
    public void onError(StatusValues statusValues, int requestType) {
        loading(false);
    }


    private void CheckstartTrack() {
        // Logged in and not running: reload the ids and start if every id is neither 0 nor -1.
        // Running but logged out: stop with the cached ids. Running and logged in: restart with
        // the same ids, or stop the old ones and start with the new ones. Not logged in and not
        // running: nothing happens.
        if (isLogin() && !isServiceRunning) {
            serviceId = Constant.getServiceId();
            terminalId = Constant.getTerminalId();
            trackId = Constant.getTrackId();
            if (serviceId != 0 && terminalId != 0 && trackId != 0 && serviceId != -1 && terminalId != -1 && trackId != -1) {
                startTrack();
            }
        } else if (isServiceRunning) {
            if (!isLogin()) {
                //结束轨迹追踪服务
                aMapTrackClient.stopTrack(new TrackParam(serviceId, terminalId), new SimpleOnTrackLifecycleListener());
            } else {

                // For example, running with ids 10, 20, 30 while Constant now returns track id 31:
                // the else branch stops (10, 20), caches 10, 20, 31 and starts again.
                if ((serviceId == Constant.getServiceId()) && (terminalId == Constant.getTerminalId()) && (trackId == Constant.getTrackId())) {
                    if (serviceId != 0 && terminalId != 0 && trackId != 0 && serviceId != -1 && terminalId != -1 && trackId != -1) {
                        startTrack();
                    }
                } else {
                    //结束轨迹追踪服务
                    aMapTrackClient.stopTrack(new TrackParam(serviceId, terminalId), new SimpleOnTrackLifecycleListener());
                    serviceId = Constant.getServiceId();
                    terminalId = Constant.getTerminalId();
                    trackId = Constant.getTrackId();
                    if (serviceId != 0 && terminalId != 0 && trackId != 0 && serviceId != -1 && terminalId != -1 && trackId != -1) {
                        startTrack();
                    }
                }


            }

        }

    }

    /**
     * 启动服务
     * 如果不调用startTrack，设备的开始轨迹上报的方法(startGather)将调用失败
     */
    public void startTrack() {

        TrackParam trackParam = new TrackParam(serviceId, terminalId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8.0 and later the notification from createNotification is attached to the
            // track parameters and handed to the SDK.
            trackParam.setNotification(createNotification());
        }
        //设置鹰眼服务的轨迹ID
        trackParam.setTrackId(trackId);
        aMapTrackClient.startTrack(trackParam, onTrackListener);
    }

    /**
     * 开启轨迹上报
     */

    private OnTrackLifecycleListener onTrackListener = new SimpleOnTrackLifecycleListener() {
        @Override
        public void onBindServiceCallback(int status, String msg) {
            Log.w(getResources().getString(R.string.app_name), "onBindServiceCallback, status: " + status + ", msg: " + msg);

        }

        @Override
        public void onStartTrackCallback(int status, String msg) {
            Log.w(getResources().getString(R.string.app_name), "onStartTrackCallback, status: " + status + ", msg: " + msg);
            // Statuses 2005, 2006 and 2007 all mark the service running and go on to gathering;
            // the track id is set on the client before startGather.
            if (status == 2005 || status == 2006) {
                isServiceRunning = true;
                // 继续开启收集上报
                aMapTrackClient.setTrackId(trackId);
                // Passing this listener makes the gather callbacks come back to the same object.
                aMapTrackClient.startGather(this);
            } else if (status == 2007) {
                // 继续开启收集上报
                isServiceRunning = true;
                aMapTrackClient.setTrackId(trackId);
                aMapTrackClient.startGather(this);
            } else {
                isServiceRunning = false;
                // 除以下状态码外5秒后重新尝试启动
                if (status != 2016 &&
                        status != 2017 &&
                        status != 2018 &&
                        status != 2019 &&
                        status != 2020 &&
                        status != 2021 &&
                        status != 2031) {
                    // The retry goes through CheckstartTrack, so it re-reads the login state and
                    // ids instead of restarting with stale values.
                    trackHandler.postDelayed(MainActivity.this::CheckstartTrack, 5000);
                }


            }
        }

        @Override
        public void onStopTrackCallback(int status, String msg) {
            Log.w(getResources().getString(R.string.app_name), "调用了服务停止" + ", status: " + status + ", msg: " + msg);
            // Status 2014 clears both flags; since 2014 is not in the excluded list, a retry is
            // still scheduled, so a logged-in driver with valid ids is started again 5000 ms
            // later.
            if (status == 2014) {
                //成功停止
                isServiceRunning = false;
                isGatherRunning = false;
            }
            // 除以下状态码外5秒后重新尝试启动
            if (status != 2016 &&
                    status != 2017 &&
                    status != 2018 &&
                    status != 2019 &&
                    status != 2020 &&
                    status != 2021 &&
                    status != 2031) {
                trackHandler.postDelayed(MainActivity.this::CheckstartTrack, 5000);
            }

        }

        @Override
        public void onStartGatherCallback(int status, String msg) {
            Log.w(getResources().getString(R.string.app_name), "定位采集开启" + ", status: " + status + ", msg: " + msg);
            // Statuses 2010 and 2009 both mean gathering is running; anything else clears the flag
            // and may schedule a retry.
            if (status == 2010) {
                isGatherRunning = true;
            } else if (status == 2009) {
                isGatherRunning = true;
            } else {
                isGatherRunning = false;
                // 除以下状态码外5秒后重新尝试启动
                if (status != 2016 &&
                        status != 2017 &&
                        status != 2018 &&
                        status != 2019 &&
                        status != 2020 &&
                        status != 2021 &&
                        status != 2031) {
                    trackHandler.postDelayed(MainActivity.this::CheckstartTrack, 5000);
                }
            }
        }

        @Override
        public void onStopGatherCallback(int status, String msg) {
            Log.w(getResources().getString(R.string.app_name), "定位采集停止" + ", status: " + status + ", msg: " + msg);
            // Status 2013 clears the gather flag; as with stopping the service, every status
            // outside the excluded list schedules a retry.
            if (status == 2013) {
                isGatherRunning = false;
            }
            // 除以下状态码外5秒后重新尝试启动
            if (status != 2016 &&
                    status != 2017 &&
                    status != 2018 &&
                    status != 2019 &&
                    status != 2020 &&
                    status != 2021 &&
                    status != 2031) {
                trackHandler.postDelayed(MainActivity.this::CheckstartTrack, 5000);
            }


        }

    };

    //设备上传轨迹
    private AMapTrackClient aMapTrackClient;
    //轨迹回调之后的延时重试
    private final Handler trackHandler = new Handler(Looper.getMainLooper());

    /**
     * 轨迹服务ID
     */
    private long serviceId = 0;
    /**
     * 终端ID
     */
    private long terminalId = 0;

    /**
     * 轨迹ID
     */
    private long trackId = 0;

    @TargetApi(16)
    private Notification createNotification() {
        Notification.Builder builder;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every call; calling createNotificationChannel again with
            // the same id does not create a second channel, and the low importance keeps the
            // notification silent.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID_SERVICE_RUNNING,
                    "定位轨迹服务", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID_SERVICE_RUNNING);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        Intent nfIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front instead of
        // stacking a new instance when the notification is tapped.
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, 0)) // 设置PendingIntent
                .setSmallIcon(R.mipmap.ic_launcher_small)// 设置状态栏内的小图标
                .setContentTitle("定位中")
                .setContentText(getResources().getString(R.string.dingwei)); // 设置上下文内容
        return builder.build();
    }
}
