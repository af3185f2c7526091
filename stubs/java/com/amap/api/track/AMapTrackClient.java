// Stand-in for the AMap track ("Falcon") SDK: no track service here, so every request succeeds
// at once: startTrack answers 2005, startGather 2010, stopTrack 2014, each
// posted to the main looper. While a track runs, its TrackParam's notification (if any) is shown
// under NOTIFICATION_ID; stopTrack cancels it.
package com.amap.api.track;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapTrackClient {
    private static final int NOTIFICATION_ID = 2005;
    private final Context context;

    public AMapTrackClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setInterval(int gatherInterval, int packInterval) {
    }

    public void setLocationMode(int mode) {
    }

    public void setTrackId(long trackId) {
    }

    public void startTrack(TrackParam param, OnTrackLifecycleListener listener) {
        if (param.notification != null) manager().notify(NOTIFICATION_ID, param.notification);
        post(() -> listener.onStartTrackCallback(2005, "启动服务成功"));
    }

    public void startGather(OnTrackLifecycleListener listener) {
        post(() -> listener.onStartGatherCallback(2010, "定位采集开启成功"));
    }

    public void stopTrack(TrackParam param, OnTrackLifecycleListener listener) {
        manager().cancel(NOTIFICATION_ID);
        post(() -> listener.onStopTrackCallback(2014, "停止服务成功"));
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
