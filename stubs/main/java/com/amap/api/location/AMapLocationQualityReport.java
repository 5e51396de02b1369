// Stand-in for AMap's AMapLocationQualityReport: the GPS satellites behind a fix.
package com.amap.api.location;

public class AMapLocationQualityReport {
    private final int gpsSatellites;

    AMapLocationQualityReport(int gpsSatellites) {
        this.gpsSatellites = gpsSatellites;
    }

    public int getGPSSatellites() {
        return gpsSatellites;
    }
}
