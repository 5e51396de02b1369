/*
 * Maps one heart-rate reading to a LiteOrm table keyed by a dataId the caller builds, so saving
 * again with the same key replaces the earlier row. The value is kept as a string next to a
 * seconds timestamp, its yyyy-MM-dd HH:mm:ss text and an upload flag.
 */
package com.app.cy.mtkwatch.database.hr;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 一条心率数据
 */
public class HrDataTable implements Serializable {
    /**
     * "<dateTimeStr>_<uid>_1" 手环定时数据, "<dateTimeStr>_<uid>_0" 手动测量
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dataId;
    private String uid;
    private long date;//时间戳 秒
    private String dateTimeStr;//yyyy-MM-dd HH:mm:ss
    private String number;//心率值
    /**
     * False on a new object until it is changed through setSync.
     */
    private boolean isSync;//是否已上传

    public HrDataTable() {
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

    public String getDateTimeStr() {
        return dateTimeStr;
    }

    public void setDateTimeStr(String dateTimeStr) {
        this.dateTimeStr = dateTimeStr;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }
}
