/*
 * Wraps one WristbandLangEnum fixed at construction. With no setter, changing it means building a
 * new object.
 */
package sdk.cy.part_data.data.wristband.lang;

import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.enums.wristband.WristbandLangEnum;

public class WristbandLang extends WristbandData {
    private WristbandLangEnum wristbandLangEnum;

    public WristbandLang(WristbandLangEnum wristbandLangEnum) {
        this.wristbandLangEnum = wristbandLangEnum;
    }

    public WristbandLangEnum getWristbandLangEnum() {
        return wristbandLangEnum;
    }
}
