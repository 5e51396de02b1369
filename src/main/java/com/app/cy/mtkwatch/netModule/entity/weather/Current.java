/*
 * Current conditions of a weather response: humidity as a string plus a list of condition entries,
 * both read-only.
 */
package com.app.cy.mtkwatch.netModule.entity.weather;

import java.util.List;

public class Current {
    private String humidity;
    private List<Weather> weather;

    public String getHumidity() {
        return humidity;
    }

    public List<Weather> getWeather() {
        return weather;
    }
}
