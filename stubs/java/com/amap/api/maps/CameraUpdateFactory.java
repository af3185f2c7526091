// Stand-in for the AMap 3D map SDK: makes camera changes.
package com.amap.api.maps;

public class CameraUpdateFactory {
    public static CameraUpdate changeTilt(float tilt) {
        return new CameraUpdate();
    }
}
