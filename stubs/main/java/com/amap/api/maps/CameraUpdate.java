// Stand-in for AMap's CameraUpdate: a change of the map camera (here: its zoom level).
package com.amap.api.maps;

public class CameraUpdate {
    final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
