/*
 * Converts the timed heart-rate switch between a WristbandTimingHrSwitch and bytes: reading checks
 * byte 2 of a reply, and writing emits one byte.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.data.wristband.hr.WristbandTimingHrSwitch;
import sdk.cy.part_data.utils.BtDataUtil;

/**
 * 定时心率开关-解析+打包
 */
class WristbandTimingHrSwitchWorker implements BaseWristbandParser<WristbandTimingHrSwitch>,BaseWristbandPacker<WristbandTimingHrSwitch>{
    private static WristbandTimingHrSwitchWorker instance = new WristbandTimingHrSwitchWorker();
    private WristbandTimingHrSwitchWorker(){
    }
    public static WristbandTimingHrSwitchWorker getInstance(){
        return instance;
    }
    @Override
    public WristbandTimingHrSwitch parserReadData(byte[] value) {
        WristbandTimingHrSwitch hrSwitch = new WristbandTimingHrSwitch();
        // Only the value 1 counts as enabled; 2, which the packer writes for off, or any other
        // value reads as disabled.
        hrSwitch.setEnable(BtDataUtil.byte2IntLR(value[2]) == 1);
        return hrSwitch;
    }

    @Override
    public byte[] packWriteData(WristbandTimingHrSwitch hrSwitch) {
        byte[] datas = new byte[1];
        datas[0] = (byte) (hrSwitch.isEnable()?0x01:0x02);
        return datas;
    }
}
