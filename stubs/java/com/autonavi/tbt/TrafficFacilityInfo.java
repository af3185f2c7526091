// Stand-in for the AMap navigation SDK: a value type of an AMapNaviListener callback (never sent here).
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
