/*
 * Carries the maximum, average and minimum that TempServiceImpl.getMaxMinAvg reads as floats. All
 * three are 0 when no reading in the range is above zero.
 */
package com.app.cy.mtkwatch.database.countMaxAvgMin;

/**
 * 一段时间内小数值(体温)的最大、平均、最小值
 */
public class MaxAvgMinByFloatBean {
    private float max;
    private float avg;
    private float min;

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public float getAvg() {
        return avg;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }
}
