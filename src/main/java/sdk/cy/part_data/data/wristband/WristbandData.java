/*
 * Adds one mutable WristbandCommandEnum field, with a plain getter and setter, to what BtData
 * provides; it stays null until setWristbandCommandEnum is called.
 */
package sdk.cy.part_data.data.wristband;

import sdk.cy.part_data.data.BtData;
import sdk.cy.part_data.enums.wristband.WristbandCommandEnum;

/**
 * 手环数据公类
 * */
public class WristbandData extends BtData {

    private WristbandCommandEnum wristbandCommandEnum;


    public WristbandCommandEnum getWristbandCommandEnum() {
        return wristbandCommandEnum;
    }

    public void setWristbandCommandEnum(WristbandCommandEnum wristbandCommandEnum) {
        this.wristbandCommandEnum = wristbandCommandEnum;
    }
}
