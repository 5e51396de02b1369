/*
 * Root of a weather response, joining the current conditions to the list of daily forecasts, both
 * read-only.
 */
package com.app.cy.mtkwatch.netModule.entity.weather;

import java.util.List;

/**
 * onecall 天气：当前天气 + 每天的预报
 */
public class WeatherEntity {
    private Current current;
    private List<Daily> daily;

    public Current getCurrent() {
        return current;
    }

    public List<Daily> getDaily() {
        return daily;
    }
}
