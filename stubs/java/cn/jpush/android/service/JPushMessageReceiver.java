// Stand-in for the JPush SDK: the receiver of delivered pushes. An intent with action
// ACTION_RECEIVE_MESSAGE and the extra "type" ("arrived", "opened" or "message") becomes a call
// of onNotifyMessageArrived / onNotifyMessageOpened (extras "notificationExtras" and
// "notificationContent") or onMessage.
// The default implementations do nothing.
package cn.jpush.android.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) return;
        String type = intent.getStringExtra("type");
        if ("message".equals(type)) {
            onMessage(context, new CustomMessage());
            return;
        }
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = intent.getStringExtra("notificationExtras");
        message.notificationContent = intent.getStringExtra("notificationContent");
        if ("arrived".equals(type)) onNotifyMessageArrived(context, message);
        else if ("opened".equals(type)) onNotifyMessageOpened(context, message);
    }

    /** null: the default notification. */
    public Notification getNotification(Context context, NotificationMessage message) {
        return null;
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
