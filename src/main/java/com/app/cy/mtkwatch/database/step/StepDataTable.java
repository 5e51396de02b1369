/*
 * Maps one day's step totals for a uid to a LiteOrm table whose key, built by the caller, combines
 * the day and the uid, so saving the same day again replaces its row. StepServiceImpl sums step,
 * distance and calorie over a dateStr range, finds today's row by dateStr and uses date to pick
 * the newest row. sportTime and bleHexStr are stored and returned unchanged.
 */
package com.app.cy.mtkwatch.database.step;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 一天的总计步数据
 */
public class StepDataTable implements Serializable {
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dataId;//"<yyyy-MM-dd>_<uid>"
    private String uid;
    private long date;//当天0点时间戳 秒
    /**
     * StepServiceImpl.findTodayStepData matches this text against SimpleDateFormat yyyy-MM-dd
     * output, so it must use the same zero-padded form.
     */
    private String dateStr;//yyyy-MM-dd
    private int step;
    private int distance;//米
    private int calorie;//小卡
    private int sportTime;
    private boolean isSync;//是否已上传
    private String bleHexStr;

    public StepDataTable() {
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

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public String getBleHexStr() {
        return bleHexStr;
    }

    public void setBleHexStr(String bleHexStr) {
        this.bleHexStr = bleHexStr;
    }
}
