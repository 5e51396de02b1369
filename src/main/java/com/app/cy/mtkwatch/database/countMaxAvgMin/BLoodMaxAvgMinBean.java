/*
 * Carries the two whole-number averages filled in by BloodServiceImpl.getMaxMinAvg; both are 0
 * when no reading in the range matches.
 */
package com.app.cy.mtkwatch.database.countMaxAvgMin;

/**
 * 一段时间内血压高压/低压的平均值
 */
public class BLoodMaxAvgMinBean {
    private int avgH;
    private int avgL;

    public int getAvgH() {
        return avgH;
    }

    public void setAvgH(int avgH) {
        this.avgH = avgH;
    }

    public int getAvgL() {
        return avgL;
    }

    public void setAvgL(int avgL) {
        this.avgL = avgL;
    }
}
