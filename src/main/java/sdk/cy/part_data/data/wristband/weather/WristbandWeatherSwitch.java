/*
 * Holds the weather feature switch and the temperature unit. Both start true, so a new object
 * means weather on and Celsius.
 */
package sdk.cy.part_data.data.wristband.weather;

import sdk.cy.part_data.data.wristband.WristbandData;

/**
 * 天气开关与温度单位（unitC：摄氏）
 */
public class WristbandWeatherSwitch extends WristbandData {
    private boolean enable = true;
    private boolean unitC = true;//默认开启、摄氏

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isUnitC() {
        return unitC;
    }

    public void setUnitC(boolean unitC) {
        this.unitC = unitC;
    }
}
