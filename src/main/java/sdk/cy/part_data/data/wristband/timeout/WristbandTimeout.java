/*
 * Carries an untyped extra value next to the inherited command data. Callers must check its
 * runtime type, and it may be null.
 */
package sdk.cy.part_data.data.wristband.timeout;

import sdk.cy.part_data.data.wristband.WristbandData;

/**
 * 指令超时：超时的指令（父类的指令枚举）及附加信息
 */
public class WristbandTimeout extends WristbandData {
    private Object extra;

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
