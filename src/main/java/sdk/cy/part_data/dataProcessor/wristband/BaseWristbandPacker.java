/*
 * A packer turns a data object into only the payload bytes that follow the command header.
 */
package sdk.cy.part_data.dataProcessor.wristband;

/**
 * 把数据对象打成发给手环的数据体（不含指令头）
 */
interface BaseWristbandPacker<T> {
    byte[] packWriteData(T data);
}
