/*
 * Holds one day of scheduled measurements for one health type: a date label plus the list of
 * sample points. The fields are filled through setters and are not validated.
 */
package sdk.cy.part_data.data.wristband.timing;

import java.util.List;

import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.enums.wristband.WristbandHealthEnum;

/**
 * 定时测量数据（一天）
 */
public class WristbandTimingData extends WristbandData {
    /**
     * A free-form string; this class sets no format for it.
     */
    private String date;
    private WristbandHealthEnum wristbandHealthEnum;
    /**
     * The list reference is stored as given, not copied. It may be null, and the order of the
     * points is whatever the caller supplied.
     */
    private List<WristbandTimingPart> wristbandTimingParts;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public WristbandHealthEnum getWristbandHealthEnum() {
        return wristbandHealthEnum;
    }

    public void setWristbandHealthEnum(WristbandHealthEnum wristbandHealthEnum) {
        this.wristbandHealthEnum = wristbandHealthEnum;
    }

    public List<WristbandTimingPart> getWristbandTimingParts() {
        return wristbandTimingParts;
    }

    public void setWristbandTimingParts(List<WristbandTimingPart> wristbandTimingParts) {
        this.wristbandTimingParts = wristbandTimingParts;
    }
}
