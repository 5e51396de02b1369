/*
 * Holds a single date string with a plain getter and setter.
 */
package com.app.cy.mtkwatch.main.sport.bean;

/**
 * 有运动记录的一天（yyyy-MM-dd）
 */
public class TrainHistoryGroupBean {
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
