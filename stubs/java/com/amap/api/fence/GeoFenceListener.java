// Stands in for the AMap SDK geofence (online key check), written from the app's calls: one check of the last GPS position.
package com.amap.api.fence;

import java.util.List;

public interface GeoFenceListener {
    void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId);
}
