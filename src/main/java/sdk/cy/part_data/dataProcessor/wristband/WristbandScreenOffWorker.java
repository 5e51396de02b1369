/*
 * Converts the screen-on duration setting between a single wristband byte and a
 * WristbandScreenLive.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.data.wristband.screenLive.WristbandScreenLive;
import sdk.cy.part_data.utils.BtDataUtil;

/**
 * 手环屏幕常亮时长
 */

class WristbandScreenOffWorker implements BaseWristbandPacker<WristbandScreenLive>,
        BaseWristbandParser<WristbandScreenLive> {
    private static WristbandScreenOffWorker instance = new WristbandScreenOffWorker();

    public static WristbandScreenOffWorker getInstance() {
        return instance;
    }

    private WristbandScreenOffWorker() {

    }

    @Override
    public byte[] packWriteData(WristbandScreenLive param) {
        // The cast keeps only the low 8 bits of the duration, so values above 255 wrap.
        return new byte[]{(byte) param.getScreenLiveTime()};
    }

    @Override
    public WristbandScreenLive parserReadData(byte[] data) {
        WristbandScreenLive wristbandScreenLive = new WristbandScreenLive();
        // The duration is read from byte 2, so byte 1 of the frame is skipped and the frame needs
        // at least three bytes.
        int screenLiveTime = BtDataUtil.byte2IntLR(data[2]);
        wristbandScreenLive.setScreenLiveTime(screenLiveTime);
        return wristbandScreenLive;
    }
}
