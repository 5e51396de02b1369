/*
 * Mutable switch for timed heart-rate measurement; it starts off because boolean fields default to
 * false.
 */
package sdk.cy.part_data.data.wristband.hr;

import sdk.cy.part_data.data.wristband.WristbandData;

/**
 * 定时心率开关
 */
public class WristbandTimingHrSwitch extends WristbandData {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
