/*
 * Mutable raise-to-wake switch; a new instance starts disabled because boolean fields default to
 * false.
 */
package sdk.cy.part_data.data.wristband.brightScreen;

import sdk.cy.part_data.data.wristband.WristbandData;

/**
 * 抬腕亮屏开关
 */
public class WristbandBrightScreen extends WristbandData {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
