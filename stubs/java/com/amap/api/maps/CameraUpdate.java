// Stand-in for the AMap 3D map SDK: a camera change (the plain MapView ignores it).
package com.amap.api.maps;

public class CameraUpdate {
}
