/*
 * Mutable record for one sleep segment: its start as year, month, day, hour and minute, plus a
 * state code and a duration. Each field has a plain getter and setter with no validation, and a
 * new instance holds zeros.
 */
package sdk.cy.part_data.data.wristband.sleep;

import sdk.cy.part_data.data.wristband.WristbandData;

/**
 * 睡眠分段：开始时间、状态（1清醒 2轻睡 3深睡）、时长
 */
public class WristbandSleepPartData extends WristbandData {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * The class comment lists codes 1, 2 and 3; the default 0 is none of them, so a segment whose
     * state was never set can be told apart.
     */
    private int state;
    private int duration;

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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
