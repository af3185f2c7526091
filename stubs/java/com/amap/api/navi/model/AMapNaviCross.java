// Stand-in for the AMap navigation SDK: a value type of AMapNaviListener callbacks (never sent here).
package com.amap.api.navi.model;

public class AMapNaviCross {
}
