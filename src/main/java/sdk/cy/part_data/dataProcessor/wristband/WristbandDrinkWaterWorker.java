/*
 * Converts one drink-water reminder between the wristband's byte layout and a WristbandDrinkWater
 * object, in both directions. A read frame carries the number, the on/off flag, the reminder hour
 * and minute, and the cycle mask at indexes 1 to 5. packWriteData writes the same five fields at
 * indexes 0 to 4, with no leading byte. Hour and minute pass through bcdToNumber and numberToBCD,
 * and the mask passes through getCycle and setCycle.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.data.wristband.drinkWater.WristbandDrinkWater;
import sdk.cy.part_data.utils.BtDataUtil;

/**
 * 手环喝水提醒信息相关
 */

class WristbandDrinkWaterWorker implements BaseWristbandParser<WristbandDrinkWater>,
        BaseWristbandPacker<WristbandDrinkWater> {
    private static WristbandDrinkWaterWorker instance = new WristbandDrinkWaterWorker();

    public static WristbandDrinkWaterWorker getInstance() {
        return instance;
    }

    private WristbandDrinkWaterWorker() {

    }

    @Override
    public WristbandDrinkWater parserReadData(byte[] data) {
        WristbandDrinkWater wristbandDrinkWater = new WristbandDrinkWater();
        wristbandDrinkWater.setNumber(BtDataUtil.byte2IntLR(data[1]));
        // Only a value of exactly 1 counts as enabled; any other byte reads as disabled.
        wristbandDrinkWater.setEnable(BtDataUtil.byte2IntLR(data[2]) == 1);
        byte[] timeData = new byte[]{data[3], data[4]};
        byte[] time = BtDataUtil.bcdToNumber(timeData);
        wristbandDrinkWater.setHour(time[0]);
        wristbandDrinkWater.setMinute(time[1]);
        wristbandDrinkWater.setCycle(getCycle(BtDataUtil.byte2IntLR(data[5])));
        return wristbandDrinkWater;
    }

    @Override
    public byte[] packWriteData(WristbandDrinkWater wristbandDrinkWater) {
        byte[] orgData = new byte[5];
        orgData[0] = (byte) wristbandDrinkWater.getNumber();
        orgData[1] = (byte) (wristbandDrinkWater.isEnable() ? 1 : 0);
        byte[] timeByte = new byte[2];
        timeByte[0] = (byte) wristbandDrinkWater.getHour();
        timeByte[1] = (byte) wristbandDrinkWater.getMinute();
        byte[] hex = BtDataUtil.numberToBCD(timeByte);
        orgData[2] = hex[0];
        orgData[3] = hex[1];
        // The cast keeps the low 8 bits; with seven flags the mask never exceeds 0x7F.
        orgData[4] = (byte) setCycle(wristbandDrinkWater.getCycle());
        return orgData;
    }

    /**
     * Puts cycle[0] to cycle[6] into bits 0 to 6, so true, false, true, false, false, false, true
     * gives 0x01 | 0x04 | 0x40 = 0x45. The array needs at least seven entries, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    static int setCycle(boolean[] cycle) {
        int cycleInt = 0;
        cycleInt |= cycle[0] ? 0x01 : 0;
        cycleInt |= cycle[1] ? 0x02 : 0;
        cycleInt |= cycle[2] ? 0x04 : 0;
        cycleInt |= cycle[3] ? 0x08 : 0;
        cycleInt |= cycle[4] ? 0x10 : 0;
        cycleInt |= cycle[5] ? 0x20 : 0;
        cycleInt |= cycle[6] ? 0x40 : 0;
        return cycleInt;
    }

    /**
     * 获取cycle
     */
    static boolean[] getCycle(int num) {
        // This is the inverse of setCycle: 0x45 yields flags 0, 2 and 6 set, and bit 7 of the
        // input is ignored.
        boolean[] cycle = new boolean[7];
        cycle[0] = (num & 0x01) == 0x01;
        cycle[1] = (num & 0x02) == 0x02;
        cycle[2] = (num & 0x04) == 0x04;
        cycle[3] = (num & 0x08) == 0x08;
        cycle[4] = (num & 0x10) == 0x10;
        cycle[5] = (num & 0x20) == 0x20;
        cycle[6] = (num & 0x40) == 0x40;
        return cycle;
    }
}
