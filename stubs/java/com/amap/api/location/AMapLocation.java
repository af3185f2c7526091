// Stand-in for the AMap location SDK: a fix with its street address. Error code 0 is a fix;
// 12 means no location permission or no enabled provider (then there is no address).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String address = "";

    AMapLocation(Location fix, String address) {
        super(fix);
        this.address = address;
    }

    AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** "" when the geocoder found none. */
    public String getAddress() {
        return address;
    }
}
