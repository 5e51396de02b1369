/*
 * Holds a date and time as six plain integers, with months counted from 1. getCurrentDateTime
 * fills them from the phone's Calendar. Only the year has a setter, so the other fields keep the
 * values given at construction.
 */
package sdk.cy.part_data.data.wristband.datetime;

import java.util.Calendar;

import sdk.cy.part_data.data.wristband.WristbandData;

/**
 * 手环日期时间
 */
public class WristbandDateTime extends WristbandData {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;

    public WristbandDateTime(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    /**
     * 手机当前时间
     */
    public static WristbandDateTime getCurrentDateTime() {
        // Calendar.getInstance() uses the default time zone, so the result is the phone's local
        // time.
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 turns March (2) into 3; HOUR_OF_DAY gives 0 to
        // 23, not 12-hour time.
        return new WristbandDateTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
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

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }
}
