// Stands in for the AMap SDK map renderer (online key check), written from the app's calls: draws nothing.
package com.amap.api.maps;

public class UiSettings {
    UiSettings() {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
