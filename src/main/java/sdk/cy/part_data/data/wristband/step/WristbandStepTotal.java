/*
 * Mutable per-day step totals: year, month and day, plus the step count, distance and calories for
 * that day. Unlike WristbandStepDetail, it keeps no segment list and no date string. Each field
 * has a plain getter and setter, and a new instance holds zeros throughout.
 */
package sdk.cy.part_data.data.wristband.step;

import sdk.cy.part_data.data.wristband.WristbandData;

/**
 * 每日总计步
 */
public class WristbandStepTotal extends WristbandData {
    private int year;
    private int month;
    private int day;
    private int stepTotal;
    private int distanceTotal;
    private int calorieTotal;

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

    public int getStepTotal() {
        return stepTotal;
    }

    public void setStepTotal(int stepTotal) {
        this.stepTotal = stepTotal;
    }

    public int getDistanceTotal() {
        return distanceTotal;
    }

    public void setDistanceTotal(int distanceTotal) {
        this.distanceTotal = distanceTotal;
    }

    public int getCalorieTotal() {
        return calorieTotal;
    }

    public void setCalorieTotal(int calorieTotal) {
        this.calorieTotal = calorieTotal;
    }
}
