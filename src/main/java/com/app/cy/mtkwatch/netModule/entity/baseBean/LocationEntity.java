/*
 * Carries a location result. City, city code, province and country can only be written here, while
 * latitude and longitude have getters too.
 */
package com.app.cy.mtkwatch.netModule.entity.baseBean;

/**
 * 定位结果
 */
public class LocationEntity {
    private String city;
    private String cityCode;
    private String province;
    private String country;
    /**
     * Both coordinates default to 0 until set, and 0 is a valid coordinate, so an unset entity
     * cannot be told apart from one at 0,0.
     */
    private double lat;
    private double lon;

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
