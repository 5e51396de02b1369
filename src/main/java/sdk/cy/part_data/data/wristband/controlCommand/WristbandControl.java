/*
 * Wraps a single WristbandControlEnum that names the event the wristband raised; the constructor
 * fixes the value and there is no setter.
 */
package sdk.cy.part_data.data.wristband.controlCommand;

import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.enums.wristband.WristbandControlEnum;

/**
 * 手环发起的控制事件（音乐、找手机、拍照、挂断）
 */
public class WristbandControl extends WristbandData {
    private WristbandControlEnum wristbandControlEnum;

    public WristbandControl(WristbandControlEnum wristbandControlEnum) {
        this.wristbandControlEnum = wristbandControlEnum;
    }

    public WristbandControlEnum getWristbandControlEnum() {
        return wristbandControlEnum;
    }
}
