/*
 * Converts the long-sit reminder settings between wristband bytes and a WristbandLongSit. A read
 * frame holds start hour, start minute, end hour and end minute at indexes 1 to 4, which pass
 * through bcdToNumber. The enable flag follows at index 5 and the reminder interval at index 6.
 * packWriteData writes the same six values from index 0, with the four times converted by
 * numberToBCD. The packed array therefore lacks the leading byte that parsing skips.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.data.wristband.longSit.WristbandLongSit;
import sdk.cy.part_data.utils.BtDataUtil;

/**
 * 手环久坐提醒信息相关
 */

class WristbandLongSitWorker implements BaseWristbandParser<WristbandLongSit>,
        BaseWristbandPacker<WristbandLongSit> {
    private static WristbandLongSitWorker instance = new WristbandLongSitWorker();

    public static WristbandLongSitWorker getInstance() {
        return instance;
    }

    private WristbandLongSitWorker() {

    }

    @Override
    public WristbandLongSit parserReadData(byte[] data) {
        WristbandLongSit wristbandLongSit = new WristbandLongSit();
        byte[] timesData = new byte[]{data[1], data[2], data[3], data[4]};
        // Converting all four time bytes in one call keeps their order, so times[0] to times[3]
        // line up with start hour, start minute, end hour and end minute.
        byte[] times = BtDataUtil.bcdToNumber(timesData);
        wristbandLongSit.setStartHour(times[0]);
        wristbandLongSit.setStartMinute(times[1]);
        wristbandLongSit.setEndHour(times[2]);
        wristbandLongSit.setEndMinute(times[3]);
        // The reminder is enabled only when byte 5 is exactly 1.
        wristbandLongSit.setEnable(BtDataUtil.byte2IntLR(data[5]) == 1);
        // The interval is stored as read, with no conversion.
        wristbandLongSit.setRemindInterval(BtDataUtil.byte2IntLR(data[6]));
        return wristbandLongSit;
    }

    @Override
    public byte[] packWriteData(WristbandLongSit wristbandLongSit) {
        byte[] orgData = new byte[6];
        byte[] timeByte = new byte[4];
        timeByte[0] = (byte) wristbandLongSit.getStartHour();
        timeByte[1] = (byte) wristbandLongSit.getStartMinute();
        timeByte[2] = (byte) wristbandLongSit.getEndHour();
        timeByte[3] = (byte) wristbandLongSit.getEndMinute();
        byte[] hex = BtDataUtil.numberToBCD(timeByte);
        orgData[0] = hex[0];
        orgData[1] = hex[1];
        orgData[2] = hex[2];
        orgData[3] = hex[3];
        orgData[4] = (byte) (wristbandLongSit.isEnable() ? 1 : 0);
        // The cast keeps only the low 8 bits, so an interval of 300 would be sent as 44 (300 -
        // 256).
        orgData[5] = (byte) wristbandLongSit.getRemindInterval();
        return orgData;
    }

    private int setCycle(boolean[] cycle) {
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
    private boolean[] getCycle(int num) {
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
