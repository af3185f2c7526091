// Stand-in for the JPush SDK: a delivered custom (in-app) message.
package cn.jpush.android.api;

public class CustomMessage {
}
