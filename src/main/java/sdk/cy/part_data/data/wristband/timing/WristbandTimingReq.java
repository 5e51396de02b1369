/*
 * An immutable request naming which health type to fetch and for which day. Both values are fixed
 * in the constructor and have no setters.
 */
package sdk.cy.part_data.data.wristband.timing;

import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.enums.wristband.WristbandHealthEnum;

/**
 * 定时测量数据请求：类型与距今天数
 */
public class WristbandTimingReq extends WristbandData {
    private WristbandHealthEnum wristbandHealthEnum;
    /**
     * Stored unchecked; the constructor does not reject negative or very large values.
     */
    private int dayBeforeIndex;

    public WristbandTimingReq(WristbandHealthEnum wristbandHealthEnum, int dayBeforeIndex) {
        this.wristbandHealthEnum = wristbandHealthEnum;
        this.dayBeforeIndex = dayBeforeIndex;
    }

    public WristbandHealthEnum getWristbandHealthEnum() {
        return wristbandHealthEnum;
    }

    public int getDayBeforeIndex() {
        return dayBeforeIndex;
    }
}
