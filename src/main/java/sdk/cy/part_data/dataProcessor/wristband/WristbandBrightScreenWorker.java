/*
 * Maps the raise-to-wake flag to and from the band's one-byte encoding. It is a stateless
 * singleton.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.data.wristband.brightScreen.WristbandBrightScreen;
import sdk.cy.part_data.utils.BtDataUtil;

/**
 * 抬腕亮屏开关（0x05）。与定时心率开关同样编码：写 1 开 / 2 关，读回复 [0x05, 0x01, 开关]
 */
class WristbandBrightScreenWorker implements BaseWristbandParser<WristbandBrightScreen>,
        BaseWristbandPacker<WristbandBrightScreen> {
    private static WristbandBrightScreenWorker instance = new WristbandBrightScreenWorker();

    public static WristbandBrightScreenWorker getInstance() {
        return instance;
    }

    private WristbandBrightScreenWorker() {
    }

    @Override
    public WristbandBrightScreen parserReadData(byte[] data) {
        WristbandBrightScreen brightScreen = new WristbandBrightScreen();
        // Only the value 1 counts as on. Both 2 and any other value, 0 included, read as off.
        brightScreen.setEnable(BtDataUtil.byte2IntLR(data[2]) == 1);
        return brightScreen;
    }

    @Override
    public byte[] packWriteData(WristbandBrightScreen brightScreen) {
        // Writes 2 rather than 0 for off, so the encoding differs from the clock's 1/0 enable
        // byte.
        return new byte[]{(byte) (brightScreen.isEnable() ? 0x01 : 0x02)};
    }
}
