/*
 * Converts do-not-disturb settings between the wristband frame and a WristbandNotRemind: an enable
 * flag plus a start and end hour and minute. Unlike the drink-water and long-sit workers, this
 * class carries times as plain byte values with no BCD conversion.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.data.wristband.notRemind.WristbandNotRemind;
import sdk.cy.part_data.utils.BtDataUtil;

/**
 * 勿扰模式
 */

class WristbandNotRemindWorker implements BaseWristbandParser<WristbandNotRemind>,
        BaseWristbandPacker<WristbandNotRemind> {
    private static WristbandNotRemindWorker instance = new WristbandNotRemindWorker();

    public static WristbandNotRemindWorker getInstance() {
        return instance;
    }

    private WristbandNotRemindWorker() {

    }

    @Override
    public WristbandNotRemind parserReadData(byte[] data) {
        WristbandNotRemind wristbandNotRemind = new WristbandNotRemind();
        // Frame byte 1 is skipped: the enable flag sits at byte 2, the four time bytes follow at 3
        // to 6, and enabled means exactly 1.
        wristbandNotRemind.setEnable(BtDataUtil.byte2IntLR(data[2]) == 1);
        wristbandNotRemind.setStartHour(BtDataUtil.byte2IntLR(data[3]));
        wristbandNotRemind.setStartMinute(BtDataUtil.byte2IntLR(data[4]));
        wristbandNotRemind.setEndHour(BtDataUtil.byte2IntLR(data[5]));
        wristbandNotRemind.setEndMinute(BtDataUtil.byte2IntLR(data[6]));
        return wristbandNotRemind;
    }

    @Override
    public byte[] packWriteData(WristbandNotRemind wristbandNotRemind) {
        byte[] orgData = new byte[5];
        // Off is written as 2, which parserReadData also reads as disabled, since only 1 counts as
        // enabled.
        orgData[0] = (byte) (wristbandNotRemind.isEnable() ? 1 : 2);
        orgData[1] = (byte) wristbandNotRemind.getStartHour();
        orgData[2] = (byte) wristbandNotRemind.getStartMinute();
        orgData[3] = (byte) wristbandNotRemind.getEndHour();
        orgData[4] = (byte) wristbandNotRemind.getEndMinute();
        return orgData;
    }
}
