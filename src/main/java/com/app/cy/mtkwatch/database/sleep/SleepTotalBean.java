/*
 * Holds the per-night average minutes of deep, light and awake sleep, truncated to whole numbers
 * by SleepServiceImpl.sleepAvgBean. Every field is 0 when no night matches.
 */
package com.app.cy.mtkwatch.database.sleep;

/**
 * 一段时间内每晚的平均深睡/浅睡/清醒时长, 分钟
 */
public class SleepTotalBean {
    private int deep;
    private int light;
    private int awake;

    public int getDeep() {
        return deep;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getAwake() {
        return awake;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }
}
