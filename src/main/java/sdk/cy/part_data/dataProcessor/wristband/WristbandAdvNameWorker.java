/*
 * Reads and writes the broadcast name. The writer sends raw UTF-8 bytes, and the reader skips the
 * two-byte header and decodes up to the first zero byte. Both are stateless singletons.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import java.nio.charset.Charset;

import sdk.cy.part_data.data.wristband.name.WristbandAdvName;

/**
 * 经典蓝牙广播名（0x18）：写入为名称的 UTF-8 字节，读回复 [0x18, 0x01, 名称...]（遇 0 截止）
 */
class WristbandAdvNameWorker implements BaseWristbandParser<WristbandAdvName>,
        BaseWristbandPacker<WristbandAdvName> {
    private static WristbandAdvNameWorker instance = new WristbandAdvNameWorker();

    public static WristbandAdvNameWorker getInstance() {
        return instance;
    }

    private WristbandAdvNameWorker() {
    }

    @Override
    public WristbandAdvName parserReadData(byte[] data) {
        // Starts after the command byte and the status byte.
        int end = 2;
        // Stops at the first 0 or at the end of the array. For example, [0x18, 0x01, 'A', 'B', 0,
        // 'X'] yields "AB".
        while (end < data.length && data[end] != 0) {
            end++;
        }
        WristbandAdvName advName = new WristbandAdvName();
        advName.setAdvName(new String(data, 2, end - 2, Charset.forName("UTF-8")));
        return advName;
    }

    @Override
    public byte[] packWriteData(WristbandAdvName advName) {
        return advName.getAdvName().getBytes(Charset.forName("UTF-8"));
    }
}
