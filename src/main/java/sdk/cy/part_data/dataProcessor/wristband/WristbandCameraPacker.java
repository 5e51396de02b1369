/*
 * Sends a camera control as a single byte taken from the enum's type code.
 */
package sdk.cy.part_data.dataProcessor.wristband;

import sdk.cy.part_data.data.wristband.camera.WristbandCamera;

/**
 * 拍照控制（0x02）：一个字节的控制码
 */
class WristbandCameraPacker implements BaseWristbandPacker<WristbandCamera> {
    private static WristbandCameraPacker instance = new WristbandCameraPacker();

    public static WristbandCameraPacker getInstance() {
        return instance;
    }

    private WristbandCameraPacker() {
    }

    @Override
    public byte[] packWriteData(WristbandCamera camera) {
        // For example, StartUp packs to [0x01] and UiLight packs to [0x04].
        return new byte[]{(byte) camera.getWristbandCameraEnum().getType()};
    }
}
