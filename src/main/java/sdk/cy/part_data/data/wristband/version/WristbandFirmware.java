/*
 * Wraps the firmware version string that was read back, kept exactly as received, with no parsing.
 */
package sdk.cy.part_data.data.wristband.version;

import sdk.cy.part_data.data.wristband.WristbandData;

/**
 * 固件版本（0x2A28 软件版本字符串）
 */
public class WristbandFirmware extends WristbandData {
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
