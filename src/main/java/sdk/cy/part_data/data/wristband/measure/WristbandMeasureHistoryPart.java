/*
 * Mutable timestamp of one measurement-history record, split into year, month, day, hour, minute
 * and second, plus the kind of measurement it belongs to. Every field has a plain getter and
 * setter with no range checks. A new instance reads 0-0-0 00:00:00 with a null type until it is
 * filled in.
 */
package sdk.cy.part_data.data.wristband.measure;

import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.enums.wristband.WristbandHealthEnum;

/**
 * 一条测量历史记录的时间
 */
public class WristbandMeasureHistoryPart extends WristbandData {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    /**
     * Null until setMeasureType is called; it tells apart records of different WristbandHealthEnum
     * kinds that share this class.
     */
    private WristbandHealthEnum measureType;

    public WristbandHealthEnum getMeasureType() {
        return measureType;
    }

    public void setMeasureType(WristbandHealthEnum measureType) {
        this.measureType = measureType;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
