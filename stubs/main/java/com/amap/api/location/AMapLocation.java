// Stand-in for AMap's AMapLocation: an Android fix (or an error code), its satellites, and its address from Android's Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocation extends Location {
    /** AMap's codes: 0 a fix, 12 no location permission, 13 no GPS provider */
    static final int LOCATION_SUCCESS = 0, ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12, ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;
    /** AMap's location type of a GPS fix */
    static final int LOCATION_TYPE_GPS = 1;
    private final Context context;
    private final int errorCode;
    private final int satellites;
    private Address address;
    private boolean geocoded;

    AMapLocation(Context context, Location fix, int satellites) {
        super(fix);
        this.context = context;
        this.errorCode = LOCATION_SUCCESS;
        this.satellites = satellites;
    }

    AMapLocation(Context context, int errorCode) {
        super(LocationManager.GPS_PROVIDER);
        this.context = context;
        this.errorCode = errorCode;
        this.satellites = 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getLocationType() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? LOCATION_TYPE_GPS : 0;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return new AMapLocationQualityReport(satellites);
    }

    /** looked up once, when first asked for; null without a geocoder or a match */
    private Address address() {
        if (!geocoded && errorCode == LOCATION_SUCCESS && Geocoder.isPresent()) {
            geocoded = true;
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(getLatitude(), getLongitude(), 1);
                if (found != null && !found.isEmpty()) address = found.get(0);
            } catch (IOException | IllegalArgumentException e) {
                address = null;
            }
        }
        return address;
    }

    public String getAddress() {
        Address a = address();
        return a != null && a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
    }

    public String getCountry() {
        return address() != null ? address.getCountryName() : null;
    }

    public String getProvince() {
        return address() != null ? address.getAdminArea() : null;
    }

    public String getCity() {
        return address() != null ? address.getLocality() : null;
    }

    /** AMap's city (telephone area) code; Android's geocoder has none */
    public String getCityCode() {
        return null;
    }
}
