/*
 * Encodes and decodes the wristband's music-control switch as a single on/off byte.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.data.wristband.music.WristbandMusicSwitch;
import sdk.cy.part_data.utils.BtDataUtil;

/**
 * 手环音乐控制命令
 */

class WristbandMusicSwitchWorker implements BaseWristbandParser<WristbandMusicSwitch>,
        BaseWristbandPacker<WristbandMusicSwitch> {
    private static WristbandMusicSwitchWorker instance = new WristbandMusicSwitchWorker();

    public static WristbandMusicSwitchWorker getInstance() {
        return instance;
    }

    private WristbandMusicSwitchWorker() {

    }

    @Override
    public WristbandMusicSwitch parserReadData(byte[] data) {
        WristbandMusicSwitch wristbandMusicSwitch = new WristbandMusicSwitch();
        // Reading treats only 1 as on.
        wristbandMusicSwitch.setEnable(BtDataUtil.byte2IntLR(data[1]) == 1);
        return wristbandMusicSwitch;
    }

    @Override
    public byte[] packWriteData(WristbandMusicSwitch wristbandMusicSwitch) {
        // Writing sends 0x01 for on and 0x02 for off, not 0x00. parserReadData reads that 0x02
        // back as off, since it is not 1.
        return new byte[]{(byte) (wristbandMusicSwitch.isEnable() ? 0x01 : 0x02)};
    }
}
