// Stand-in for the AMap location SDK: receives fixes (and errors) on the main looper.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
