/*
 * Holds a day's sport totals keyed by a date string: distance, sleep time, run steps, sport time,
 * total steps and calorie, all as ints. isRightData judges validity from the date alone, so none
 * of the numeric fields are checked.
 */
package sdk.cy.part_data.data.wristband.sport;

import android.text.TextUtils;

import sdk.cy.part_data.data.wristband.WristbandData;

public class WristbandTotalSport extends WristbandData {
    private String date;
    private int distance;
    private int sleepTime;
    private int runStep;
    private int sportTime;
    private int totalStep;
    private int calorie;

    /**
     * Returns false when the date is null or empty, or when its first four characters are "2000".
     * Any other non-empty string returns true, whatever its format, so "2000-x" gives false and
     * "abc" gives true.
     */
    public boolean isRightData() {
        // The isEmpty test must come first: && short-circuits, so startsWith is never reached on a
        // null date.
        return !TextUtils.isEmpty(getDate()) && !getDate().startsWith("2000");
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getRunStep() {
        return runStep;
    }

    public void setRunStep(int runStep) {
        this.runStep = runStep;
    }

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("WristbandTotalSport{");
        // The date is wrapped in single quotes, so a null date prints as 'null'.
        sb.append("date='").append(date).append('\'');
        sb.append(", distance=").append(distance);
        sb.append(", sleepTime=").append(sleepTime);
        sb.append(", runStep=").append(runStep);
        sb.append(", sportTime=").append(sportTime);
        sb.append(", totalStep=").append(totalStep);
        sb.append(", calorie=").append(calorie);
        sb.append('}');
        return sb.toString();
    }
}
