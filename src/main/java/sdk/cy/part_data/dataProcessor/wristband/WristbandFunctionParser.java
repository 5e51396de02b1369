/*
 * Decodes a function frame into a WristbandFunction, mapping bytes 1 to 5 in order to the sleep,
 * Bp, Bo, Temp and Dial flags.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.data.wristband.function.WristbandFunction;
import sdk.cy.part_data.utils.BtDataUtil;

/**
 * 手环功能解析
 */

class WristbandFunctionParser implements BaseWristbandParser<WristbandFunction> {
    private static WristbandFunctionParser instance = new WristbandFunctionParser();

    public static WristbandFunctionParser getInstance() {
        return instance;
    }

    private WristbandFunctionParser() {

    }

    @Override
    public WristbandFunction parserReadData(byte[] data) {
        WristbandFunction wristbandFunction = new WristbandFunction();
        // Each flag is true only when its byte is exactly 1; any other value, including 2, gives
        // false. The frame must hold at least six bytes.
        wristbandFunction.setSleep(BtDataUtil.byte2IntLR(data[1]) == 1);
        wristbandFunction.setBp(BtDataUtil.byte2IntLR(data[2]) == 1);
        wristbandFunction.setBo(BtDataUtil.byte2IntLR(data[3]) == 1);
        wristbandFunction.setTemp(BtDataUtil.byte2IntLR(data[4]) == 1);
        wristbandFunction.setDial(BtDataUtil.byte2IntLR(data[5]) == 1);
        return wristbandFunction;
    }
}
