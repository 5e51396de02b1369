/*
 * Keeps a single WristbandWeatherSwitch under the key "cfg_weather_switch", despite the class
 * name; clear() writes null there, and read() returns the stored value as WristbandWeatherSwitch.
 */
package com.app.cy.mtkwatch.sp;

import npBase.BaseCommon.util.sharedpreferences.SaveObjectUtils;

import sdk.cy.part_data.data.wristband.weather.WristbandWeatherSwitch;

public class SharedPrefereceTempSwitch {
    public static void save(WristbandWeatherSwitch weatherSwitch){
        SaveObjectUtils.setObject("cfg_weather_switch", weatherSwitch);
    }

    public static void clear(){
        SharedPrefereceTempSwitch.save(null);
    }

    public static WristbandWeatherSwitch read(){
        return SaveObjectUtils.getObject("cfg_weather_switch", WristbandWeatherSwitch.class);
    }
}
