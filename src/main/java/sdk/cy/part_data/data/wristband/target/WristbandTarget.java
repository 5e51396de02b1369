/*
 * Mutable daily activity goals for step count, calories and distance. Each is an unchecked int
 * with a plain getter and setter, and all three start at 0 until set.
 */
package sdk.cy.part_data.data.wristband.target;

import sdk.cy.part_data.data.wristband.WristbandData;

/**
 * 运动目标：步数、卡路里、距离
 */
public class WristbandTarget extends WristbandData {
    private int step;
    private int calorie;
    private int distance;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
