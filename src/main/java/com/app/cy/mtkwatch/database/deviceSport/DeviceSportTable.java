/*
 * One sport session per user, stored by LiteOrm and read by DeviceSportServiceImpl.
 */
package com.app.cy.mtkwatch.database.deviceSport;

import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * Serializable, so a session can be passed whole between components.
 */
public class DeviceSportTable implements Serializable {


    /**
     * BY_MYSELF means the caller must set dataId before saving; DeviceSportServiceImpl.saveData
     * skips rows whose dataId is empty.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dataId;

    /**
     * Every query in DeviceSportServiceImpl filters on this value.
     */
    @NotNull
    private String uid;

    //运动类型
    @NotNull
    private int sportType = 0;
    /**
     * 运动开始的时间戳，需要转换为时间就*1000即可
     */
    private @NotNull
    long startTime;

    /**
     * 整个运动的时长
     */
    private int sportDuration;

    /**
     * 运动消耗的卡路里
     */
    private int calorie;

    /**
     * 运动平均心率
     */
    private int hrValue;


    /**
     * 统计步数
     */
    private int step;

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

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * The service queries read this value through 'unixepoch' as seconds, so a millisecond value
     * would put a session about a thousand times further from the epoch and outside every day and
     * range query.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getSportDuration() {
        return sportDuration;
    }

    public void setSportDuration(int sportDuration) {
        this.sportDuration = sportDuration;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getHrValue() {
        return hrValue;
    }

    /**
     * DeviceSportServiceImpl.findDataByYear averages this value per month.
     */
    public void setHrValue(int hrValue) {
        this.hrValue = hrValue;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
