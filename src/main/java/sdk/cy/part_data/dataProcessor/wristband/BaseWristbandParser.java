/*
 * A parser turns one raw packet from the band into a typed data object.
 */
package sdk.cy.part_data.dataProcessor.wristband;

/**
 * 解析手环上报的一包数据
 */
interface BaseWristbandParser<T> {
    T parserReadData(byte[] data);
}
