/*
 * Holds the wristband battery percentage; it is set once by the constructor and has no setter.
 */
package sdk.cy.part_data.data.wristband.battery;

import sdk.cy.part_data.data.wristband.WristbandData;

/**
 * 手环电量（百分比）
 */
public class WristbandBattery extends WristbandData {
    private int battery;

    public WristbandBattery(int battery) {
        this.battery = battery;
    }

    public int getBattery() {
        return battery;
    }
}
