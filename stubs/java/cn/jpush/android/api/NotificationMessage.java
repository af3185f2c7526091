// Stand-in for the JPush SDK: a delivered notification.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
    public String notificationContent;
}
