/*
 * Holds the step, distance (metres) and calorie sums that StepServiceImpl.stepTotalBean reads with
 * getInt. Every field stays 0 when the range has no rows.
 */
package com.app.cy.mtkwatch.database.step;

/**
 * 一段时间内的步数/距离(米)/卡路里(小卡)总和
 */
public class StepTotalBean {
    private int totalStep;
    private int totalDistance;
    private int totalCalorie;

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalCalorie() {
        return totalCalorie;
    }

    public void setTotalCalorie(int totalCalorie) {
        this.totalCalorie = totalCalorie;
    }
}
