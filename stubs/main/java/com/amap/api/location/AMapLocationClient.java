// Stand-in for AMap's AMapLocationClient: fixes from the phone's GPS provider (android.location.LocationManager) at the option's interval.
package com.amap.api.location;

import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private int satellites;

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Bundle extras = location.getExtras();
            int count = extras != null && extras.containsKey("satellites") ? extras.getInt("satellites") : satellites;
            deliver(new AMapLocation(context, location, count));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /** satellites used in the last fix */
    private final GnssStatus.Callback gnssCallback = new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            int used = 0;
            for (int i = 0; i < status.getSatelliteCount(); i++) if (status.usedInFix(i)) used++;
            satellites = used;
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** (re)starts GPS updates; without permission or a GPS provider the listener gets an error */
    public void startLocation() {
        stopLocation();
        try {
            // Only the GPS provider is asked, so with GPS off or no sky view no fix arrives.
            // AMap's client can also locate by Wi-Fi and cell in its default Hight_Accuracy mode.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getInterval(), 0f, gpsListener, Looper.getMainLooper());
            locationManager.registerGnssStatusCallback(gnssCallback, new Handler(Looper.getMainLooper()));
        } catch (SecurityException e) {
            deliver(new AMapLocation(context, AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION));
        } catch (IllegalArgumentException e) {
            deliver(new AMapLocation(context, AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES));
        }
    }

    public void stopLocation() {
        locationManager.removeUpdates(gpsListener);
        locationManager.unregisterGnssStatusCallback(gnssCallback);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(AMapLocation location) {
        if (listener != null) listener.onLocationChanged(location);
    }
}
