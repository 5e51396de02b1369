/*
 * Maps one night's sleep summary for a uid to a LiteOrm table keyed by a dataId the caller builds,
 * so a second save with the same key replaces the first. The three stage totals feed getTotal and
 * the averages in SleepServiceImpl. Start and end times are kept as separate hour and minute
 * numbers. bleHexStr is stored and returned unchanged.
 */
package com.app.cy.mtkwatch.database.sleep;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 一晚的睡眠总计, 时长单位 分钟
 */
public class SleepDataTable implements Serializable {
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dataId;//"<yyyy-MM-dd>_<uid>"
    private String uid;
    /**
     * Orders rows in SleepServiceImpl.findLast, while every day filter there uses dateStr instead.
     */
    private long date;//当天0点时间戳 秒
    /**
     * Compared as plain text by SleepServiceImpl, so zero padding is needed to keep text order
     * equal to date order: a month written as 9 instead of 09 would sort after 10.
     */
    private String dateStr;//yyyy-MM-dd
    private int totalDeep;
    private int totalLight;
    private int totalAwake;
    private int startSleepHour;
    private int startSleepMinute;
    private int endSleepHour;
    private int endSleepMinute;
    private String bleHexStr;

    public SleepDataTable() {
    }

    /**
     * 总睡眠 = 深睡 + 浅睡 + 清醒
     */
    public int getTotal() {
        // For example, 90 deep, 240 light and 15 awake minutes give 345.
        // SleepServiceImpl.sleepAvgBean uses the same sum to skip empty nights.
        return totalDeep + totalLight + totalAwake;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getTotalDeep() {
        return totalDeep;
    }

    public void setTotalDeep(int totalDeep) {
        this.totalDeep = totalDeep;
    }

    public int getTotalLight() {
        return totalLight;
    }

    public void setTotalLight(int totalLight) {
        this.totalLight = totalLight;
    }

    public int getTotalAwake() {
        return totalAwake;
    }

    public void setTotalAwake(int totalAwake) {
        this.totalAwake = totalAwake;
    }

    public int getStartSleepHour() {
        return startSleepHour;
    }

    public void setStartSleepHour(int startSleepHour) {
        this.startSleepHour = startSleepHour;
    }

    public int getStartSleepMinute() {
        return startSleepMinute;
    }

    public void setStartSleepMinute(int startSleepMinute) {
        this.startSleepMinute = startSleepMinute;
    }

    public int getEndSleepHour() {
        return endSleepHour;
    }

    public void setEndSleepHour(int endSleepHour) {
        this.endSleepHour = endSleepHour;
    }

    public int getEndSleepMinute() {
        return endSleepMinute;
    }

    public void setEndSleepMinute(int endSleepMinute) {
        this.endSleepMinute = endSleepMinute;
    }

    public String getBleHexStr() {
        return bleHexStr;
    }

    public void setBleHexStr(String bleHexStr) {
        this.bleHexStr = bleHexStr;
    }
}
