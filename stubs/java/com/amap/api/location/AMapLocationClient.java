// Stand-in for the AMap location SDK: fixes come from Android's LocationManager. startLocation
// delivers the last known fix (GPS first, then network) and asks each enabled provider for one
// new fix; each fix gets its address from android.location.Geocoder and reaches the listener on
// the main looper until onDestroy. No location permission or no enabled provider gives error code 12.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final Context context;
    private final Geocoder geocoder;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final LocationListener fixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        geocoder = new Geocoder(this.context);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean permitted = granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean asked = false;
        Location last = null;
        if (manager != null && permitted) {
            for (String provider : PROVIDERS) {
                if (!manager.isProviderEnabled(provider)) continue;
                asked = true;
                if (last == null) last = manager.getLastKnownLocation(provider);
                manager.requestSingleUpdate(provider, fixListener, Looper.getMainLooper());
            }
        }
        if (!asked) post(new AMapLocation(12));
        else if (last != null) deliver(last);
    }

    public void stopLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) manager.removeUpdates(fixListener);
    }

    /** Stops locating for good: no fix reaches the listener after this. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /** Names the fix, then hands it to the listener on the main looper. */
    private void deliver(Location fix) {
        if (!option.needAddress) {
            post(new AMapLocation(fix, ""));
        } else if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    post(new AMapLocation(fix, firstLine(addresses)));
                }

                @Override
                public void onError(String message) {
                    post(new AMapLocation(fix, ""));
                }
            });
        } else {
            // The blocking lookup may go to the network, so it runs off the main thread.
            new Thread(() -> {
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                } catch (IOException ignored) {
                }
                post(new AMapLocation(fix, firstLine(addresses)));
            }).start();
        }
    }

    private static String firstLine(List<Address> addresses) {
        if (addresses == null || addresses.isEmpty() || addresses.get(0).getMaxAddressLineIndex() < 0) return "";
        String line = addresses.get(0).getAddressLine(0);
        return line == null ? "" : line;
    }

    private void post(AMapLocation location) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onLocationChanged(location);
        });
    }
}
