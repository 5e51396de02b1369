// Stand-in for AMap's MyLocationStyle: the colours of the accuracy circle around the user's location.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int strokeColor = 0xFF3399FF, radiusFillColor = 0x223399FF;

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }
}
