/*
 * Wraps one WristbandHealthEnum that names a measurement type, set either through the constructor
 * or through the setter.
 */
package sdk.cy.part_data.data.wristband.measure;

import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.enums.wristband.WristbandHealthEnum;

public class WristbandMeasureType extends WristbandData {
    private WristbandHealthEnum wristbandMeasureEnum;

    /**
     * Leaves the enum null until setWristbandMeasureEnum is called.
     */
    public WristbandMeasureType() {
    }

    public WristbandMeasureType(WristbandHealthEnum wristbandMeasureEnum) {
        this.wristbandMeasureEnum = wristbandMeasureEnum;
    }

    public WristbandHealthEnum getWristbandMeasureEnum() {
        return wristbandMeasureEnum;
    }

    public void setWristbandMeasureEnum(WristbandHealthEnum wristbandMeasureEnum) {
        this.wristbandMeasureEnum = wristbandMeasureEnum;
    }
}
