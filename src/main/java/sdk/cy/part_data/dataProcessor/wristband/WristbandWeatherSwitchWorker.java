/*
 * Converts the weather switch, which holds an on/off flag and a unit flag, to and from bytes.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.data.wristband.weather.WristbandWeatherSwitch;
import sdk.cy.part_data.utils.BtDataUtil;

/**
 * 天气开关-解析+打包
 */
class WristbandWeatherSwitchWorker implements BaseWristbandParser<WristbandWeatherSwitch>,BaseWristbandPacker<WristbandWeatherSwitch>{
    private static WristbandWeatherSwitchWorker instance = new WristbandWeatherSwitchWorker();
    private WristbandWeatherSwitchWorker(){
    }
    public static WristbandWeatherSwitchWorker getInstance(){
        return instance;
    }
    @Override
    public WristbandWeatherSwitch parserReadData(byte[] value) {
        WristbandWeatherSwitch wristbandWeatherSwitch = new WristbandWeatherSwitch();
        // Each flag is true only when its byte is 1; byte 2 of the reply holds enable and byte 3
        // holds the unit.
        wristbandWeatherSwitch.setEnable(BtDataUtil.byte2IntLR(value[2]) == 1);
        wristbandWeatherSwitch.setUnitC(BtDataUtil.byte2IntLR(value[3]) == 1);
        return wristbandWeatherSwitch;
    }

    @Override
    public byte[] packWriteData(WristbandWeatherSwitch weatherSwitch) {
        byte[] value = new byte[2];
        // Off is written as 2 but unit-not-C as 0; the parser tests both against 1, so either
        // value round-trips.
        value[0] = (byte) (weatherSwitch.isEnable()?1:2);
        value[1] = (byte) (weatherSwitch.isUnitC()?1:0);
        return value;
    }
}
