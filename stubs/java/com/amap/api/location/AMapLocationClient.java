// Stands in for the AMap SDK positioning (online key check), written from the app's calls: reads Android's GPS.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

public class AMapLocationClient {
    private static final int ERROR_NO_POSITION = 12;
    private final LocationManager locationManager;
    private final LocationListener updates = this::deliver;
    private AMapLocationListener listener;
    private long interval = 2000;

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        interval = option.interval;
    }

    /** Hands on the last known GPS position, then each update until stopped. */
    public void startLocation() {
        deliver(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0, updates);
    }

    public void stopLocation() {
        locationManager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location location) {
        if (listener == null) {
            return;
        }
        listener.onLocationChanged(location != null ? new AMapLocation(location)
                : new AMapLocation(LocationManager.GPS_PROVIDER, ERROR_NO_POSITION, "no GPS position"));
    }
}
