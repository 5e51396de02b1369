/*
 * Mutable per-day sleep summary: the date, the times sleep started and ended, and the minutes of
 * deep, light and awake sleep plus an overall total. Every field has a plain setter with no
 * checks. getDate joins year, month and day into one string.
 */
package sdk.cy.part_data.data.wristband.sleep;

import java.util.Locale;

import sdk.cy.part_data.data.wristband.WristbandData;

/**
 * 每日睡眠汇总（时长单位：分钟）
 */
public class WristbandSleepTotal extends WristbandData {
    private int year;
    private int month;
    private int day;
    /**
     * Start and end are hour-minute pairs with no date of their own, so a night from 23:30 to
     * 06:45 is stored as start 23:30 and end 6:45 under the single date.
     */
    private int startSleepHour;
    private int startSleepMinute;
    private int endSleepHour;
    private int endSleepMinute;
    private int totalDeep;
    private int totalLight;
    private int totalAwake;
    /**
     * Stored on its own; nothing here derives it from totalDeep, totalLight and totalAwake or
     * checks that the three add up to it.
     */
    private int totalSleep;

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

    public int getStartSleepHour() {
        return startSleepHour;
    }

    public void setStartSleepHour(int startSleepHour) {
        this.startSleepHour = startSleepHour;
    }

    public int getStartSleepMinute() {
        return startSleepMinute;
    }

    public void setStartSleepMinute(int startSleepMinute) {
        this.startSleepMinute = startSleepMinute;
    }

    public int getEndSleepHour() {
        return endSleepHour;
    }

    public void setEndSleepHour(int endSleepHour) {
        this.endSleepHour = endSleepHour;
    }

    public int getEndSleepMinute() {
        return endSleepMinute;
    }

    public void setEndSleepMinute(int endSleepMinute) {
        this.endSleepMinute = endSleepMinute;
    }

    public int getTotalDeep() {
        return totalDeep;
    }

    public void setTotalDeep(int totalDeep) {
        this.totalDeep = totalDeep;
    }

    public int getTotalLight() {
        return totalLight;
    }

    public void setTotalLight(int totalLight) {
        this.totalLight = totalLight;
    }

    public int getTotalAwake() {
        return totalAwake;
    }

    public void setTotalAwake(int totalAwake) {
        this.totalAwake = totalAwake;
    }

    public int getTotalSleep() {
        return totalSleep;
    }

    public void setTotalSleep(int totalSleep) {
        this.totalSleep = totalSleep;
    }

    /**
     * yyyy-MM-dd
     */
    public String getDate() {
        // Locale.US keeps the digits ASCII whatever the phone's language. %02d zero-pads, so year
        // 2023, month 4, day 7 gives 2023-04-07; the year is not padded, so an unset instance
        // gives 0-00-00.
        return String.format(Locale.US, "%d-%02d-%02d", year, month, day);
    }
}
