// Stand-in for the AMap 3D map SDK: the map controller; camera moves are accepted and ignored.
package com.amap.api.maps;

public class AMap {
    public void moveCamera(CameraUpdate update) {
    }
}
