// Stand-in for AMap's UiSettings: which map controls are shown (here: the my-location button).
package com.amap.api.maps;

public class UiSettings {
    private final MapView view;
    boolean myLocationButtonEnabled;

    UiSettings(MapView view) {
        this.view = view;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        view.invalidate();
    }
}
