/*
 * Plain holder read by ExpandedAdapter: name is the header text, the record list supplies the
 * child rows, and expanded sets the header arrow.
 */
package com.app.cy.mtkwatch.main.sport.bean;

import com.app.cy.mtkwatch.database.sport.SportDataTable;

import java.util.List;

/**
 * 运动记录列表的一个月份分组（name 为 yyyy-MM）
 */
public class TrainHistoryBean {
    private String name;
    /**
     * May be null; ExpandedAdapter then counts the group as having no child rows.
     */
    private List<SportDataTable> trainDataTableList;
    /**
     * Defaults to false, so a new group's arrow shows the collapsed rotation.
     */
    private boolean expanded;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SportDataTable> getTrainDataTableList() {
        return trainDataTableList;
    }

    public void setTrainDataTableList(List<SportDataTable> trainDataTableList) {
        this.trainDataTableList = trainDataTableList;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
