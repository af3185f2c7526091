// Stand-in for the AMap navigation SDK: a route drawn on a map. The map draws nothing here, so
// the overlay's calls are accepted and do nothing.
package com.amap.api.navi.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.navi.model.AMapNaviPath;

public class RouteOverLay {
    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
    }

    public void setTrafficLightsVisible(boolean visible) {
    }

    public void addToMap() {
    }

    public void zoomToSpan() {
    }

    public void removeFromMap() {
    }
}
