/*
 * Plain data for one pace row, read by TrainSpeedListAdapter.
 */
package com.app.cy.mtkwatch.main.sport.bean;

/**
 * 运动详情的配速行：第几公里和用时；flag 为 true 是整公里行，false 是最后不足一公里的一行
 */
public class TrainSpeedBean {
    /**
     * Kept as a String; as an int, setText would treat it as a resource id.
     */
    private String index;
    private String dateString;
    private boolean flag;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
