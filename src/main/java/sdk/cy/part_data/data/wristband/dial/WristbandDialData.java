/*
 * Mutable holder for the list of dial identifiers and the dial currently shown, both as strings;
 * the list is stored by reference, and both stay null until set.
 */
package sdk.cy.part_data.data.wristband.dial;

import java.util.List;

import sdk.cy.part_data.data.wristband.WristbandData;

/**
 * 手环表盘列表与当前表盘
 */
public class WristbandDialData extends WristbandData {
    private List<String> dialList;
    private String currentDialNumber;

    public List<String> getDialList() {
        return dialList;
    }

    public void setDialList(List<String> dialList) {
        this.dialList = dialList;
    }

    public String getCurrentDialNumber() {
        return currentDialNumber;
    }

    public void setCurrentDialNumber(String currentDialNumber) {
        this.currentDialNumber = currentDialNumber;
    }
}
