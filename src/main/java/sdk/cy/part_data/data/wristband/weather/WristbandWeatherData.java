/*
 * Describes one forecast day for the band: its index, a time in seconds, the weather kind, the
 * temperature range and humidity. It also derives whether an umbrella reminder applies.
 */
package sdk.cy.part_data.data.wristband.weather;

import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.enums.wristband.WristbandWeatherEnum;

/**
 * 单日天气：第几天、日期（秒）、天气、最高/最低温度、湿度
 */
public class WristbandWeatherData extends WristbandData {
    /**
     * Stored as given, with no check against dateTime or against other days in a batch.
     */
    private int dayNumber;
    private long dateTime;
    /**
     * May be null. In that case isNeedUmbrella returns false.
     */
    private WristbandWeatherEnum wristbandWeatherEnum;
    /**
     * Nothing enforces max >= min, and the temperature unit is not recorded in this object.
     */
    private int max;
    private int min;
    private int humidity;

    public int getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public WristbandWeatherEnum getWristbandWeatherEnum() {
        return wristbandWeatherEnum;
    }

    public void setWristbandWeatherEnum(WristbandWeatherEnum wristbandWeatherEnum) {
        this.wristbandWeatherEnum = wristbandWeatherEnum;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    /**
     * 雨、雷雨天提醒带伞
     */
    public boolean isNeedUmbrella() {
        // Only Rain and Thunder give true. Snow, Smog, Unknown and null all give false.
        return wristbandWeatherEnum == WristbandWeatherEnum.Rain || wristbandWeatherEnum == WristbandWeatherEnum.Thunder;
    }
}
