// Stands in for the AMap SDK geofence (online key check), written from the app's calls: one check of the last GPS position.
package com.amap.api.fence;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.location.DPoint;

import java.util.Collections;

public class GeoFenceClient {
    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;
    public static final int GEOFENCE_STAYED = 4;

    private final Context context;
    private GeoFenceListener listener;
    private String action;

    public GeoFenceClient(Context context) {
        this.context = context;
    }

    /** The broadcast action of the fence status. */
    public void createPendingIntent(String action) {
        this.action = action;
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    /** Every status is sent, whatever the action asks for. */
    public void setActivateAction(int action) {
    }

    public void addGeoFence(DPoint center, float radius, String customId) {
        GeoFence fence = new GeoFence(customId, center, radius);
        listener.onGeoFenceCreateFinished(Collections.singletonList(fence), GeoFence.ADDGEOFENCE_SUCCESS, customId);
        Intent intent = new Intent(action);
        intent.putExtra(GeoFence.BUNDLE_KEY_FENCESTATUS, status(center, radius));
        intent.putExtra(GeoFence.BUNDLE_KEY_CUSTOMID, customId);
        context.sendBroadcast(intent);
    }

    /** The fence is checked once, when added, so there is nothing to stop. */
    public void removeGeoFence() {
    }

    private int status(DPoint center, float radius) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            return GeoFence.STATUS_LOCFAIL;
        }
        float[] distance = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                center.getLatitude(), center.getLongitude(), distance);
        return distance[0] <= radius ? GeoFence.STATUS_IN : GeoFence.STATUS_OUT;
    }
}
