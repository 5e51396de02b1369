/*
 * One forecast day with a humidity string, min and max temperatures in Temp, and its condition
 * entries. All fields are read-only and stay null when absent.
 */
package com.app.cy.mtkwatch.netModule.entity.weather;

import java.util.List;

public class Daily {
    private String humidity;
    private Temp temp;
    private List<Weather> weather;

    public String getHumidity() {
        return humidity;
    }

    public Temp getTemp() {
        return temp;
    }

    public List<Weather> getWeather() {
        return weather;
    }
}
