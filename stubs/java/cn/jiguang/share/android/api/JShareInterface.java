// Stand-in for the JShare SDK: no WeChat client exists here, so every share reports
// onError(platform, ACTION_SHARE, 40009, "WeChat client is not installed") on the main looper.
// Test code reads the last share (platform name -> params) from the private field lastShare.
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.AbstractMap;
import java.util.Map;

public class JShareInterface {
    private static Map.Entry<String, ShareParams> lastShare;

    public static void init(Context context) {
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        lastShare = new AbstractMap.SimpleImmutableEntry<>(platformName, params);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(new Platform(), Platform.ACTION_SHARE, 40009,
                        new Throwable("WeChat client is not installed"));
            }
        });
    }
}
