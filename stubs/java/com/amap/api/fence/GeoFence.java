// Stands in for the AMap SDK geofence (online key check), written from the app's calls: one check of the last GPS position.
package com.amap.api.fence;

import com.amap.api.location.DPoint;

public class GeoFence {
    public static final int TYPE_ROUND = 0;
    public static final int TYPE_AMAPPOI = 2;
    public static final int ADDGEOFENCE_SUCCESS = 0;
    public static final int STATUS_IN = 1;
    public static final int STATUS_OUT = 2;
    public static final int STATUS_STAYED = 3;
    public static final int STATUS_LOCFAIL = 4;
    public static final String BUNDLE_KEY_CUSTOMID = "customId";
    public static final String BUNDLE_KEY_FENCESTATUS = "event";

    private final String customId;
    private final DPoint center;
    private final float radius;

    GeoFence(String customId, DPoint center, float radius) {
        this.customId = customId;
        this.center = center;
        this.radius = radius;
    }

    public int getType() {
        return TYPE_ROUND;
    }

    public String getCustomId() {
        return customId;
    }

    public DPoint getCenter() {
        return center;
    }

    public float getRadius() {
        return radius;
    }
}
