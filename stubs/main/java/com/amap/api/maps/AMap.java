// Stand-in for AMap's AMap: the state of a MapView (zoom, my-location layer and its style); the plain view draws from it.
package com.amap.api.maps;

import com.amap.api.maps.model.MyLocationStyle;

public class AMap {
    private final MapView view;
    private final UiSettings uiSettings;
    float zoom = 10;
    boolean myLocationEnabled;
    MyLocationStyle myLocationStyle = new MyLocationStyle();

    AMap(MapView view) {
        this.view = view;
        uiSettings = new UiSettings(view);
    }

    public void moveCamera(CameraUpdate update) {
        zoom = update.zoom;
        view.invalidate();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        view.invalidate();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }
}
