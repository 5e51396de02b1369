/*
 * Maps one blood-pressure reading to a LiteOrm table. dataId is a primary key built by the caller,
 * so saving another reading with the same dataId replaces that row.
 */
package com.app.cy.mtkwatch.database.blood;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 一条血压数据
 */
public class BloodDataTable implements Serializable {
    /**
     * "<dateTimeStr>_<uid>_1" 手环定时数据, "<dateTimeStr>_<uid>_0" 手动测量
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dataId;
    private String uid;
    private long date;//时间戳 秒
    /**
     * BloodServiceImpl filters and groups by date() of this text, so it must keep the yyyy-MM-dd
     * HH:mm:ss form or range queries will miss the row.
     */
    private String dateTimeStr;//yyyy-MM-dd HH:mm:ss
    /**
     * Stored as text. The service casts it to int for averages and leaves out readings stored as
     * "0".
     */
    private String bpH;//高压
    private String bpL;//低压

    public BloodDataTable() {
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

    public String getBpH() {
        return bpH;
    }

    public void setBpH(String bpH) {
        this.bpH = bpH;
    }

    public String getBpL() {
        return bpL;
    }

    public void setBpL(String bpL) {
        this.bpL = bpL;
    }
}
