/*
 * Reads and writes the step, calorie and distance goals as three 3-byte fields. packWriteData
 * emits them in the same order that parserReadData reads them from offset 2, with the low byte
 * first.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.data.wristband.target.WristbandTarget;
import sdk.cy.part_data.utils.BtDataUtil;

/**
 * Describe:
 * <p>
 * 目标值操作
 */
class WristbandTargetWorker implements BaseWristbandParser<WristbandTarget>, BaseWristbandPacker<WristbandTarget> {

    private static WristbandTargetWorker instance = new WristbandTargetWorker();

    private WristbandTargetWorker() {

    }

    public static WristbandTargetWorker getInstance() {
        return instance;
    }

    @Override
    public WristbandTarget parserReadData(byte[] data) {
        WristbandTarget wristbandTarget = new WristbandTarget();

        //步数，高位在后
        int step = BtDataUtil.byte2IntRL(data[2], data[3], data[4]);
        //热量
        int calories = BtDataUtil.byte2IntRL(data[5], data[6], data[7]);
        //距离，设备中的值为目标值的1000倍
        int mile = BtDataUtil.byte2IntRL(data[8], data[9], data[10]) / 1000;

        wristbandTarget.setStep(step);
        wristbandTarget.setCalorie(calories);
        wristbandTarget.setDistance(mile);

        return wristbandTarget;
    }

    @Override
    public byte[] packWriteData(WristbandTarget wristbandEntity) {
        // Nine bytes, three per goal; bits above 24 are masked away, so a step goal of 16777216 is
        // sent as 0.
        byte[] sendBytes = new byte[9];

        //步数，低位在前
        sendBytes[0] = (byte) (wristbandEntity.getStep() & 0XFF);
        sendBytes[1] = (byte) ((wristbandEntity.getStep() & 0XFF00) >> 8);
        sendBytes[2] = (byte) ((wristbandEntity.getStep() & 0XFF0000) >> 16);

        //卡路里
        sendBytes[3] = (byte) (wristbandEntity.getCalorie() & 0XFF);
        sendBytes[4] = (byte) ((wristbandEntity.getCalorie() & 0XFF00) >> 8);
        sendBytes[5] = (byte) ((wristbandEntity.getCalorie() & 0XFF0000) >> 16);

        //距离
        int mile = wristbandEntity.getDistance() * 1000;
        sendBytes[6] = (byte) (mile & 0XFF);
        sendBytes[7] = (byte) ((mile & 0XFF00) >> 8);
        sendBytes[8] = (byte) ((mile & 0XFF0000) >> 16);
        return sendBytes;
    }

}
