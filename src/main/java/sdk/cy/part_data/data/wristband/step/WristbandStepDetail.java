/*
 * Holds one day's step history: a date string, totals for steps, distance and calories, and a list
 * of MinuteDetail segments. All values come in through setters. isRightData decides from the date
 * string alone whether the object carries real data.
 */
package sdk.cy.part_data.data.wristband.step;

import java.util.ArrayList;
import java.util.List;

import sdk.cy.part_data.data.wristband.WristbandData;

/**
 * 一天的分段计步（每段 15 分钟）及合计
 */
public class WristbandStepDetail extends WristbandData {
    private String date;
    private int stepSum;
    private int distanceSum;
    private int calorieSum;
    /**
     * Starts as an empty list, never null on a new object. The getter returns this same list, so
     * changes a caller makes to it write through.
     */
    private List<MinuteDetail> minuteDetails = new ArrayList<>();

    /**
     * 有日期才是解析出来的数据；无历史数据时返回的是空对象。年为 2000 表示手环时间未设置。
     */
    public boolean isRightData() {
        // Checks run in order: null, then empty, then the 2000 prefix. So a null or empty date
        // returns false without calling startsWith, "2000-01-01" returns false, and "2024-05-01"
        // returns true.
        return date != null && !date.isEmpty() && !date.startsWith("2000");
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStepSum() {
        return stepSum;
    }

    public void setStepSum(int stepSum) {
        this.stepSum = stepSum;
    }

    public int getDistanceSum() {
        return distanceSum;
    }

    public void setDistanceSum(int distanceSum) {
        this.distanceSum = distanceSum;
    }

    public int getCalorieSum() {
        return calorieSum;
    }

    public void setCalorieSum(int calorieSum) {
        this.calorieSum = calorieSum;
    }

    public List<MinuteDetail> getMinuteDetails() {
        return minuteDetails;
    }

    public void setMinuteDetails(List<? extends MinuteDetail> minuteDetails) {
        // Copies into a new ArrayList, so later changes to the caller's list do not show here; the
        // wildcard lets a List<WristbandStepPartData> be passed directly. A null argument throws
        // NullPointerException from the ArrayList constructor.
        this.minuteDetails = new ArrayList<MinuteDetail>(minuteDetails);
    }

    /**
     * 一段（15 分钟）的数据，时间为 "yyyy-MM-dd HH:mm:ss"
     */
    public static class MinuteDetail {
        private String date;
        private int runStep;
        private int step;
        private int distance;
        private int calorie;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getRunStep() {
            return runStep;
        }

        public void setRunStep(int runStep) {
            this.runStep = runStep;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getCalorie() {
            return calorie;
        }

        public void setCalorie(int calorie) {
            this.calorie = calorie;
        }
    }
}
