/*
 * Carries the maximum, truncated average and minimum filled in by OxServiceImpl.getMaxMinAvg.
 * Every field is 0 when no reading in the range matches.
 */
package com.app.cy.mtkwatch.database.countMaxAvgMin;

/**
 * 一段时间内整数值(心率/血氧)的最大、平均、最小值
 */
public class MaxAvgMinByIntBean {
    private int max;
    private int avg;
    private int min;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
