// Stands in for the AMap SDK positioning (online key check), written from the app's calls: reads Android's GPS.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
