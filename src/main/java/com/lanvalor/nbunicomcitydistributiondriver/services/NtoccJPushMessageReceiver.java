/*
 * Handles JPush notification callbacks. On arrival it parses the JSON extras for a key and a
 * detail string. Key 9001, when a token is stored, plays a sound; if the main activity is running
 * it also posts refresh events and either updates an open order screen or opens PushOederActivity.
 * Keys 9002 and 3001 post an event and prepend the message to a stored history of about 100
 * entries. When a notification is tapped, the running app is brought forward, or StartActivity is
 * launched with the push data.
 */
package com.lanvalor.nbunicomcitydistributiondriver.services;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.lanvalor.nbunicomcitydistributiondriver.StartActivity;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.JsonUtils;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Utils;
import com.lanvalor.nbunicomcitydistributiondriver.activity.order.PushOederActivity;
import com.lanvalor.nbunicomcitydistributiondriver.bean.EventBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.HomeOrderBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.PushDataBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.PushEventBean;
import com.lanvalor.nbunicomcitydistributiondriver.bean.PushMessageBean;
import com.blankj.utilcode.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 功能备注：极光推送服务
 */
public class NtoccJPushMessageReceiver extends JPushMessageReceiver {
    /**
     * Passes straight to the SDK, so notifications look exactly as JPush builds them.
     */
    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        return super.getNotification(context, notificationMessage);
    }

    /**
     * Custom messages get only the SDK's default handling; nothing here reacts to them.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        try {
            // A malformed extras string is only logged, and the tap is still handled below.
            JSONObject jsonObject = new JSONObject(message.notificationExtras);
            String key = jsonObject.optString("key");
            String detailMsg = jsonObject.optString("detailMsg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If the main activity is reported running, Utils.setTopApp is called and nothing new is
        // launched.
        if (Utils.isAppRunning(context, "com.lanvalor.nbunicomcitydistributiondriver.MainActivity")) {
            Utils.setTopApp(context);
        } else {
            // FLAG_ACTIVITY_NEW_TASK is needed because the context here belongs to a receiver, not
            // an activity; the raw extras and content travel as strings under pushextras and
            // pushecontent.
            Intent launchIntent = new Intent(context, StartActivity.class);
            launchIntent.putExtra("pushextras", message.notificationExtras);
            launchIntent.putExtra("pushecontent", message.notificationContent);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        // Defaults used if the extras fail to parse: "0" matches no case, so such a push is
        // ignored. A parsed object without "key" yields an empty string, which also matches
        // nothing.
        String key = "0";
        String detailMsg = "";
        try {
            JSONObject jsonObject = new JSONObject(message.notificationExtras);
            key = jsonObject.optString("key");
            detailMsg = jsonObject.optString("detailMsg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (key) {
            case "9001":
                // With an empty stored token there is no sound and no order screen, only a short
                // toast asking the user to log in.
                if (!TextUtils.isEmpty(Constant.getToken())) {
                    Utils.playSound(context);
                    // Gson turns detailMsg into an order record, which is only used for the launch
                    // intent below.
                    HomeOrderBean.DataBean.RecordsBean bean = JsonUtils.GsonToBean(detailMsg, HomeOrderBean.DataBean.RecordsBean.class);
                    // If the main activity is not running, the sound is all that happens for this
                    // key.
                    if (Utils.isAppRunning(context, "com.lanvalor.nbunicomcitydistributiondriver.MainActivity")) {
                        EventBean shuaxinbean = new EventBean();
                        shuaxinbean.setShuaxin(true);
                        EventBus.getDefault().post(shuaxinbean);
                        // If any of these three activities is running, the raw order JSON is
                        // handed over in a PushEventBean instead of stacking another screen on
                        // top.
                        if (Utils.isAppRunning(context, "com.lanvalor.nbunicomcitydistributiondriver.activity.order.PushOederActivity")
                                || Utils.isAppRunning(context, "com.lanvalor.nbunicomcitydistributiondriver.Map.RestRouteShowActivity")
                                || Utils.isAppRunning(context, "com.lanvalor.nbunicomcitydistributiondriver.Map.RouteNaviActivity")) {
                            PushEventBean pushbean = new PushEventBean();
                            pushbean.setPushorderShuaxin(true);
                            pushbean.setPushextras(detailMsg);
                            EventBus.getDefault().post(pushbean);
                        } else {
                            // The parsed record goes under "orderbean" with flag 1; putExtra with
                            // a bean requires RecordsBean to be Serializable or Parcelable.
                            Intent launchIntent = new Intent(context, PushOederActivity.class);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchIntent.putExtra("orderbean", bean);
                            launchIntent.putExtra("flag", 1);
                            context.startActivity(launchIntent);
                        }
                    }
                } else {
                    ToastUtils.showShort("您有新的消息，请登陆后查看");
                }
                break;
            case "9002":
                // Posts an EventBean with myshuaxin set, then records the push in the stored
                // history.
                EventBean shuaxinbean = new EventBean();
                shuaxinbean.setMyshuaxin(true);
                EventBus.getDefault().post(shuaxinbean);
                PushMessageBean pushbean = new PushMessageBean();
                // Empty extras keep a blank PushMessageBean; otherwise the extras JSON fills it.
                // In both cases the notification text overwrites its content.
                if (!TextUtils.isEmpty(message.notificationExtras)) {
                    pushbean = JsonUtils.GsonToBean(message.notificationExtras, PushMessageBean.class);
                }
                pushbean.setContent(message.notificationContent);
                // A push without its own time is stamped with the device's local time in
                // yyyy-MM-dd HH:mm:ss form.
                if (TextUtils.isEmpty(pushbean.getPushTime())) {
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    pushbean.setPushTime(sdf.format(date));
                }
                // The history is a PushDataBean stored as JSON through Constant; an empty string
                // starts a new empty list.
                String pushstr = Constant.getPushbean();
                PushDataBean databean;
                if (!TextUtils.isEmpty(pushstr)) {
                    databean = JsonUtils.GsonToBean(pushstr, PushDataBean.class);
                } else {
                    databean = new PushDataBean(new ArrayList<>());
                }
                // Newest entries go to index 0, so the last entry is the oldest. With 100 stored,
                // index 99 is dropped and the new message brings the count back to 100. Only one
                // entry is removed, so a list already above 100 keeps its length.
                if (databean.list.size() >= 100) {
                    databean.list.remove(databean.list.size() - 1);
                }
                databean.list.add(0, pushbean);
                // The whole list is serialised again and written back on every push.
                Constant.setPushbean(JsonUtils.GsonString(databean));
                break;
            // pushbean, pushstr and databean come from the 9002 case, because all switch cases
            // share one scope. The history handling is the same, but the event posted is the plain
            // string "3001", so only String subscribers receive it.
            case "3001":
                EventBus.getDefault().post("3001");
                pushbean = new PushMessageBean();
                if (!TextUtils.isEmpty(message.notificationExtras)) {
                    pushbean = JsonUtils.GsonToBean(message.notificationExtras, PushMessageBean.class);
                }
                pushbean.setContent(message.notificationContent);
                if (TextUtils.isEmpty(pushbean.getPushTime())) {
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    pushbean.setPushTime(sdf.format(date));
                }
                pushstr = Constant.getPushbean();
                if (!TextUtils.isEmpty(pushstr)) {
                    databean = JsonUtils.GsonToBean(pushstr, PushDataBean.class);
                } else {
                    databean = new PushDataBean(new ArrayList<>());
                }
                if (databean.list.size() >= 100) {
                    databean.list.remove(databean.list.size() - 1);
                }
                databean.list.add(0, pushbean);
                Constant.setPushbean(JsonUtils.GsonString(databean));
                break;
        }
    }
}
