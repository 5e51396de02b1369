/*
 * Summarizes one day's sleep: deep, light and awake totals, the year, month and day it belongs to,
 * and a list of WristbandSleepPartData segments. All fields are plain ints with no range checks,
 * so any month or day value is kept exactly as given.
 */
package sdk.cy.part_data.data.wristband.sleep;

import java.util.ArrayList;
import java.util.List;

import sdk.cy.part_data.data.wristband.WristbandData;

public class WristbandSleepDetail extends WristbandData {
    /**
     * These totals are set on their own, and nothing here sums the segments, so they can disagree
     * with the list.
     */
    private int sumDeep;
    private int sumLight;
    private int sumAwake;
    private int year;
    private int month;
    private int day;
    /**
     * Starts empty so the getter's result can be added to directly; the setter swaps in the
     * caller's list, null included.
     */
    private List<WristbandSleepPartData> btSleepPartDataList = new ArrayList<>();

    public int getSumDeep() {
        return sumDeep;
    }

    public void setSumDeep(int sumDeep) {
        this.sumDeep = sumDeep;
    }

    public int getSumLight() {
        return sumLight;
    }

    public void setSumLight(int sumLight) {
        this.sumLight = sumLight;
    }

    public int getSumAwake() {
        return sumAwake;
    }

    public void setSumAwake(int sumAwake) {
        this.sumAwake = sumAwake;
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

    public List<WristbandSleepPartData> getBtSleepPartDataList() {
        return btSleepPartDataList;
    }

    public void setBtSleepPartDataList(List<WristbandSleepPartData> btSleepPartDataList) {
        this.btSleepPartDataList = btSleepPartDataList;
    }

    @Override
    public String toString() {
        // Labels the output "BtSleepDetail" and prints the segment list through its own toString.
        return "BtSleepDetail{" +
                "sumDeep=" + sumDeep +
                ", sumLight=" + sumLight +
                ", sumAwake=" + sumAwake +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", btSleepPartDataList=" + btSleepPartDataList +
                '}';
    }
}
