// Stand-in for the AMap navigation SDK: the navigation singleton. calculateDriveRoute builds one
// straight-line path from the start through the way points to the end, stores it under id 12
// and reports onCalculateRouteSuccess({12}) to the listeners; an empty start or end list reports
// onCalculateRouteFailure(-1) instead. A newly added listener gets onInitNaviSuccess once.
// Every callback is posted to the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {
    private static final int PATH_ID = 12;
    private static AMapNavi instance;
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listeners.contains(listener)) return;
        listeners.add(listener);
        post(() -> {
            if (listeners.contains(listener)) listener.onInitNaviSuccess();
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Drops listeners and paths; the next getInstance makes a new navigator. */
    public void destroy() {
        listeners.clear();
        paths.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) instance = null;
        }
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            post(() -> {
                for (AMapNaviListener l : new ArrayList<>(listeners)) l.onCalculateRouteFailure(-1);
            });
            return false;
        }
        List<NaviLatLng> points = new ArrayList<>(from);
        if (wayPoints != null) points.addAll(wayPoints);
        points.addAll(to);
        paths.put(PATH_ID, new AMapNaviPath(points));
        post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) l.onCalculateRouteSuccess(new int[]{PATH_ID});
        });
        return true;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
