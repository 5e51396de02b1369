/*
 * Carries either a day-offset-or-number with a start/end index range, or a dial number string,
 * depending on which constructor builds it.
 */
package sdk.cy.part_data.data.wristband.dayOrNo;

import sdk.cy.part_data.data.wristband.WristbandData;

/**
 * 手环的日期或编号类
 */

public class WristbandDayOrNo extends WristbandData {

    private int dayBeforeOrNumber;//距今多少天或是编号

    public int startIndex;//开始的集合下标
    /**
     * Defaults to 150 for every constructor except the three-argument one, so the one-argument
     * form yields the range 0 to 150.
     */
    private int endIndex=150;//结束的集合下标
    public String dialNumber;//表盘编号

    public WristbandDayOrNo(int dayBeforeOrNumber) {
        this.dayBeforeOrNumber = dayBeforeOrNumber;
    }

    public WristbandDayOrNo(int dayBeforeOrNumber, int startIndex, int endIndex) {
        this.dayBeforeOrNumber = dayBeforeOrNumber;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * Leaves dayBeforeOrNumber at 0 and the index range at its defaults of 0 and 150; dialNumber
     * has no setter, but it is public and can be written directly.
     */
    public WristbandDayOrNo(String dialNumber) {
        this.dialNumber = dialNumber;
    }

    //距今多少天或是编号
    public int getDayBeforeOrNumber() {
        return dayBeforeOrNumber;
    }

    public void setDayBeforeOrNumber(int dayBeforeOrNumber) {
        this.dayBeforeOrNumber = dayBeforeOrNumber;
    }

    //集合的开始下标
    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    //集合的结束下标
    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    //表盘编号
    public String getDialNumber() {
        return dialNumber;
    }
}
