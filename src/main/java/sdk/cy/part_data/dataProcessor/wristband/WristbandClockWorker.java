/*
 * Packs and parses alarm entries as five bytes: number, enable, BCD hour, BCD minute and repeat
 * mask. The repeat conversion is shared with the drink-water worker, so both features must keep
 * the same bit layout.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.data.wristband.clock.WristbandClock;
import sdk.cy.part_data.utils.BtDataUtil;

/**
 * 闹钟（设置 0x23 / 读取 0x24）。
 * 格式同喝水提醒：[编号, 开关1/0, BCD时, BCD分, 重复位0-6]；
 * 读取的回复为 [0x24, 同上 5 字节]。
 */
class WristbandClockWorker implements BaseWristbandParser<WristbandClock>,
        BaseWristbandPacker<WristbandClock> {
    private static WristbandClockWorker instance = new WristbandClockWorker();

    public static WristbandClockWorker getInstance() {
        return instance;
    }

    private WristbandClockWorker() {
    }

    @Override
    public WristbandClock parserReadData(byte[] data) {
        WristbandClock clock = new WristbandClock();
        // Index 0 holds the reply command byte, so the fields start at index 1.
        clock.setNumber(BtDataUtil.byte2IntLR(data[1]));
        clock.setEnable(BtDataUtil.byte2IntLR(data[2]) == 1);
        // BCD decoding, for example 0x07 0x30 becomes hour 7, minute 30.
        byte[] time = BtDataUtil.bcdToNumber(new byte[]{data[3], data[4]});
        clock.setHour(time[0]);
        clock.setMinute(time[1]);
        clock.setCycle(WristbandDrinkWaterWorker.getCycle(BtDataUtil.byte2IntLR(data[5])));
        return clock;
    }

    @Override
    public byte[] packWriteData(WristbandClock clock) {
        // The hour and minute are cast to byte before BCD encoding. For example, 23:45 becomes
        // 0x23 0x45.
        byte[] time = BtDataUtil.numberToBCD(new byte[]{(byte) clock.getHour(), (byte) clock.getMinute()});
        // Enable is written as 1 or 0 here, not as the 1/2 used by the raise-to-wake switch.
        return new byte[]{(byte) clock.getNumber(), (byte) (clock.isEnable() ? 1 : 0), time[0], time[1],
                (byte) WristbandDrinkWaterWorker.setCycle(clock.getCycle())};
    }
}
