/*
 * Connects OkGoUtils HTTP calls to a BaseView. Each request method passes the library's start,
 * success and error callbacks on to the view, tagged with the caller's type, so one view can tell
 * its requests apart. Except in postRequestNoTost, an error with a non-empty message is shown as a
 * short toast, and status "21332" calls handleTokenFailure before the view gets onError.
 * handleTokenFailure waits half a second on a worker thread, then sends message 11 to mHandler.
 * mHandler clears the login data stored in Constant, removes the JPush alias and tags, posts an
 * EventBean and opens LoginActivity.
 */
package com.lanvalor.nbunicomcitydistributiondriver.MVP;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.OkGoUtils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Utils;
import com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseApplication;
import com.lanvalor.nbunicomcitydistributiondriver.bean.EventBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.StatusValues;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

public class BaseRequestModelImpl implements BaseRequestModel {
    /**
     * Every callback of every request made through this instance goes to this view.
     */
    private BaseView view;
    private Context context;


    public BaseRequestModelImpl(Context context, BaseView view) {
        this.view = view;
        this.context = context;
    }


    /**
     * type is final so the anonymous callback can pass it back to the view unchanged in onStart,
     * onSuccess and onError.
     */
    @Override
    public void getRequest(String name,String path, HttpParams params, final int type) {
        OkGoUtils.httpGetRequest(name,path, params, new OkGoUtils.OnRequestExecute() {
            @Override
            public void onStart() {
                view.onStart(type);
            }

            @Override
            public void onSuccess(String success) {
                view.onSuccess(success, type);
            }

            @Override
            public void onError(StatusValues error) {
                // TextUtils.isEmpty is true for null as well as "", so neither shows a toast.
                if(!TextUtils.isEmpty(error.getMsg()))
                {ToastUtils.showShort(error.getMsg());}

                // Only this status starts the logout, and the view still receives onError
                // afterwards.
                if(error.getStatus().equals("21332")){
                    handleTokenFailure();//更新token失败
                }
                view.onError(error, type);
            }
        });
    }




    /**
     * Handles responses exactly like getRequest, but sends the request through httpPostRequest.
     */
    @Override
    public void postRequest(String name,String path, HttpParams params, final int type) {
        OkGoUtils.httpPostRequest(name,path, params, new OkGoUtils.OnRequestExecute() {
            @Override
            public void onStart() {
                view.onStart(type);
            }

            @Override
            public void onSuccess(String success) {
                view.onSuccess(success, type);
            }

            @Override
            public void onError(StatusValues error) {
                if(!TextUtils.isEmpty(error.getMsg()))
                {ToastUtils.showShort(error.getMsg());}
                if(error.getStatus().equals("21332")){
                    handleTokenFailure();//更新token失败
                }
                view.onError(error, type);
            }
        });
    }


    /**
     * A silent POST: errors go straight to the view with no toast and no "21332" check, so the
     * caller must report and handle them itself.
     */
    @Override
    public void postRequestNoTost(String name,String path, HttpParams params, final int type) {
        OkGoUtils.httpPostRequest(name,path, params, new OkGoUtils.OnRequestExecute() {
            @Override
            public void onStart() {
                view.onStart(type);
            }

            @Override
            public void onSuccess(String success) {
                view.onSuccess(success, type);
            }

            @Override
            public void onError(StatusValues error) {
                view.onError(error, type);
            }
        });
    }



    /**
     * The DELETE version, with the same toast and token handling as getRequest.
     */
    @Override
    public void DeleteRequest(String name,String path, HttpParams params, final int type) {
        OkGoUtils.httpDeleteRequest(name,path, params, new OkGoUtils.OnRequestExecute() {
            @Override
            public void onStart() {
                view.onStart(type);
            }

            @Override
            public void onSuccess(String success) {
                view.onSuccess(success, type);
            }

            @Override
            public void onError(StatusValues error) {
                if(!TextUtils.isEmpty(error.getMsg()))
                {ToastUtils.showShort(error.getMsg());}

                if(error.getStatus().equals("21332")){
                    handleTokenFailure();//更新token失败
                }
                view.onError(error, type);
            }
        });

    }



    /**
     * The PUT version, with the same toast and token handling as getRequest.
     */
    @Override
    public void PutRequest(String name,String path, HttpParams params, final int type) {
        OkGoUtils.httpPutRequest(name,path, params, new OkGoUtils.OnRequestExecute() {
            @Override
            public void onStart() {
                view.onStart(type);
            }

            @Override
            public void onSuccess(String success) {
                view.onSuccess(success, type);


            }

            @Override
            public void onError(StatusValues error) {
                if(!TextUtils.isEmpty(error.getMsg()))
                {ToastUtils.showShort(error.getMsg());}
                if(error.getStatus().equals("21332")){
                    handleTokenFailure();//更新token失败
                }
                view.onError(error, type);
            }
        });
    }



    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so the
     * logout below runs on that thread. The object must therefore be created on a thread that has
     * a looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 11, which handleTokenFailure sends, is acted on. Any other message is
            // ignored.
            if (msg.what == 11) {

                // 101 and 102 are the same sequence numbers StartActivity uses when it sets the
                // alias and tags.
                JPushInterface.deleteAlias(BaseApplication.getContext(), 101);
                JPushInterface.cleanTags(BaseApplication.getContext(),102);

                // Resets the stored token, ids and account fields: strings become "" and numeric
                // ids become 0.
                Constant.setToken("");
                Constant.setCode("");
                Constant.setDeviceid("");
                Constant.setDriverType("");
                Constant.setOilPayType("");
                Constant.setPayconfigValue("");
                Constant.setTrackId(0);
                Constant.setTerminalId(0);
                Constant.setServiceId(0);
                Constant.setPhone("");
                Constant.setAliName("");
                Constant.setWechatName("");
                Constant.setAlipayAccount("");
                Constant.setAopenId("");
                Constant.setCAuthStatus(0);
                Constant.setPushbean("");

                // A single event carries all three flags set to true, so a subscriber that checks
                // any of them reacts to the logout.
                EventBean eventBean = new EventBean();
                eventBean.setDenglu(true);
                eventBean.setMyshuaxin(true);
                eventBean.setShuaxin(true);

                EventBus.getDefault().post(eventBean);//更新我的页面信息

                Intent intent = new Intent();
                intent.setClass(BaseApplication.getContext(), LoginActivity.class);
                // NEW_TASK is needed because LoginActivity is started from the application
                // context, not from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Each "21332" error sends its own message 11, so this check keeps later messages
                // from opening LoginActivity again while it is running.
                if(!Utils.isAppRunning(BaseApplication.getContext(),"com.lanvalor.nbunicomcitydistributiondriver.activity.LoginActivity")){
                    BaseApplication.getContext().startActivity(intent);
                }
            }
        }
    };






    /**
     * token过期
     */
    public synchronized void handleTokenFailure() {

        // synchronized only covers starting the thread. Each call still starts its own thread and
        // sends its own message, so two failures run the reset twice.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Hands the reset to mHandler's looper thread, so the Constant updates and
                // startActivity run there rather than on this worker thread.
                mHandler.sendEmptyMessage(11);
            }
        }).start();
    }




}
