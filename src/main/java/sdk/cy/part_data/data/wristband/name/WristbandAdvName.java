/*
 * Mutable holder for the classic Bluetooth advertised name; it is null until setAdvName assigns a
 * value.
 */
package sdk.cy.part_data.data.wristband.name;

import sdk.cy.part_data.data.wristband.WristbandData;

/**
 * 经典蓝牙广播名
 */
public class WristbandAdvName extends WristbandData {
    private String advName;

    public String getAdvName() {
        return advName;
    }

    public void setAdvName(String advName) {
        this.advName = advName;
    }
}
