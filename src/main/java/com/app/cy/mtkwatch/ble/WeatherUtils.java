/*
 * Converts a weather API response into the list of per-day records the wristband SDK expects.
 * packWeather walks the daily forecast, stamps each entry with the local midnight of its day, and
 * fills in temperature, humidity and a condition enum. For day 0, the condition and humidity come
 * from the current conditions instead. weatherCode maps the condition text onto the wristband
 * enum.
 */
package com.app.cy.mtkwatch.ble;

import android.text.TextUtils;

import com.app.cy.mtkwatch.netModule.entity.weather.Current;
import com.app.cy.mtkwatch.netModule.entity.weather.Daily;
import com.app.cy.mtkwatch.netModule.entity.weather.Temp;
import com.app.cy.mtkwatch.netModule.entity.weather.Weather;
import com.app.cy.mtkwatch.netModule.entity.weather.WeatherEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import npBase.BaseCommon.util.common.DateTimeUtils;

import sdk.cy.part_data.data.wristband.weather.WristbandWeatherData;
import sdk.cy.part_data.enums.wristband.WristbandWeatherEnum;

public class WeatherUtils {

    /**
     * Returns null when either the current block or the daily list is missing. Otherwise it
     * returns one record per daily element, with day number equal to the list index. Number-parse
     * and date-parse exceptions propagate to the caller.
     */
    public static List<WristbandWeatherData> packWeather(WeatherEntity weatherEntity) throws Exception {
        Current current = weatherEntity.getCurrent();
        List<Daily> dailyList = weatherEntity.getDaily();
        if (current == null) {
            return null;
        }
        if (dailyList == null) {
            return null;
        }
        List<WristbandWeatherData> wristbandWeatherDataList = new ArrayList<>();
        int daySize = dailyList.size();
        for (int i = 0; i < daySize; i++) {
            WristbandWeatherData weatherData = new WristbandWeatherData();
            weatherData.setDayNumber(i);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, giving today's
            // local midnight.
            Date today = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
            // Example: for i = 2, the stored value is midnight two days from today, in seconds
            // since the epoch rather than milliseconds.
            weatherData.setDateTime(DateTimeUtils.getTheDayAfterDate(today, i).getTime() / 1000);
            List<Weather> weatherList;
            Daily daily = dailyList.get(i);
            Temp temp = daily.getTemp();
            // Humidity text is parsed as a float and truncated, so "63.7" becomes 63.
            weatherData.setHumidity(Float.valueOf(daily.getHumidity()).intValue());
            // On day 0, the condition and, when present, the humidity come from current.
            // Temperatures still come from the first daily entry.
            if (i == 0) {
                weatherList = current.getWeather();
                if (!TextUtils.isEmpty(current.getHumidity())) {
                    weatherData.setHumidity(Float.valueOf(current.getHumidity()).intValue());
                }
            } else {
                weatherList = dailyList.get(i).getWeather();
            }
            // Only the first weather entry decides the condition.
            Weather weather = weatherList.get(0);
            weatherData.setMax(Float.valueOf(temp.getMax()).intValue());
            weatherData.setMin(Float.valueOf(temp.getMin()).intValue());
            weatherData.setWristbandWeatherEnum(weatherCode(weather.getMain()));
            wristbandWeatherDataList.add(weatherData);
        }
        return wristbandWeatherDataList;
    }

    /**
     * Checks are case-sensitive substring tests run in order, and the first hit wins. For example,
     * "Clear" matches on "lear" and "Clouds" gives Cloudy. Empty or unmatched text gives Unknown.
     */
    public static WristbandWeatherEnum weatherCode(String weatherKey) {
        if (TextUtils.isEmpty(weatherKey)) {
            return WristbandWeatherEnum.Unknown;
        } else if (weatherKey.contains("lear")) {
            return WristbandWeatherEnum.Clear;
        } else if (weatherKey.contains("Clouds")) {
            return WristbandWeatherEnum.Cloudy;
        } else if (weatherKey.contains("Rain")) {
            return WristbandWeatherEnum.Rain;
        } else if (weatherKey.contains("Snow")) {
            return WristbandWeatherEnum.Snow;
        } else if (weatherKey.contains("Mist")) {
            return WristbandWeatherEnum.Smog;
        } else if (weatherKey.contains("Thunderstorm")) {
            return WristbandWeatherEnum.Thunder;
        } else {
            return WristbandWeatherEnum.Unknown;
        }
    }

}
