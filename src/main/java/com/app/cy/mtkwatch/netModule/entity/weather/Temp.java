/*
 * Min and max stay strings as received; a missing value is null, and Float.valueOf then throws.
 */
package com.app.cy.mtkwatch.netModule.entity.weather;

/**
 * 温度(摄氏)，字符串形式，使用时 Float.valueOf
 */
public class Temp {
    private String min;
    private String max;

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }
}
