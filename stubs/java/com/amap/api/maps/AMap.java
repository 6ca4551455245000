// Stands in for the AMap SDK map renderer (online key check), written from the app's calls: draws nothing.
package com.amap.api.maps;

import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<CircleOptions> circles = new ArrayList<>();
    private LocationSource locationSource;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    AMap() {
    }

    /** Nothing is drawn, so nothing is clicked. */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setLocationSource(LocationSource locationSource) {
        this.locationSource = locationSource;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    /** The positions the source reports would place the location dot, which is not drawn. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled) {
            locationSource.activate(location -> { });
        }
    }

    public void setMyLocationType(int type) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker();
        markers.add(marker);
        return marker;
    }

    public void addCircle(CircleOptions options) {
        circles.add(options);
    }
}
