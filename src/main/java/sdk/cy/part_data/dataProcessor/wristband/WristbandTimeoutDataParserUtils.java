/*
 * Recovers the request parameter of a timed-out command from the bytes that were sent, so the
 * timeout callback can report which day or entry it concerned.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.data.wristband.dayOrNo.WristbandDayOrNo;
import sdk.cy.part_data.enums.wristband.WristbandCommandEnum;
import sdk.cy.part_data.utils.BtDataUtil;

/**
 * 超时附加信息：从超时的请求中取出请求参数（哪一天 / 第几个）
 */
public class WristbandTimeoutDataParserUtils {

    /**
     * 请求第 2 个字节是天数或编号的指令返回 WristbandDayOrNo，其余返回 null
     */
    public static Object codeTimeoutExtra(WristbandCommandEnum commandEnum, byte[] sendData) {
        // Null input, or fewer than two bytes, gives null rather than an exception.
        if (commandEnum == null || sendData == null || sendData.length < 2) {
            return null;
        }
        switch (commandEnum) {
            case CLOCK_GET:
            case DRINK_WATER_GET:
            case TOTAL_SPORT:
            case PART_SPORT:
            case TOTAL_SLEEP:
            case DETAILS_SLEEP_DATA:
                // Reads byte 1 as unsigned. For example, sent bytes [code, 0x02] give
                // WristbandDayOrNo(2), and 0xFF gives 255.
                return new WristbandDayOrNo(BtDataUtil.byte2IntLR(sendData[1]));
            default:
                return null;
        }
    }
}
