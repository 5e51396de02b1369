// Stand-in for AMap's AMapLocationClientOption: how often the client reports a fix.
package com.amap.api.location;

public class AMapLocationClientOption {
    /** AMap's sources; this stand-in always takes fixes from the phone's GPS provider */
    public enum AMapLocationMode {Battery_Saving, Device_Sensors, Hight_Accuracy}

    private long interval = 2000;
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean gpsFirst;

    /** ms between fixes */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }
}
