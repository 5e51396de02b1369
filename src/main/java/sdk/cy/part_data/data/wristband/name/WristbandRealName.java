/*
 * Mutable holder for the wristband's actual name string; it is null until setRealName assigns a
 * value.
 */
package sdk.cy.part_data.data.wristband.name;

import sdk.cy.part_data.data.wristband.WristbandData;

/**
 * 手环真实名称
 */
public class WristbandRealName extends WristbandData {
    private String realName;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
