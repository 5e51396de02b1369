/*
 * Holds one WristbandCameraEnum that gives the camera mode the app requests; the constructor fixes
 * it, there is no setter, and it may be null.
 */
package sdk.cy.part_data.data.wristband.camera;

import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.enums.wristband.WristbandCameraEnum;

/**
 * App 对手环拍照模式的控制
 */
public class WristbandCamera extends WristbandData {
    private WristbandCameraEnum wristbandCameraEnum;

    public WristbandCamera(WristbandCameraEnum wristbandCameraEnum) {
        this.wristbandCameraEnum = wristbandCameraEnum;
    }

    public WristbandCameraEnum getWristbandCameraEnum() {
        return wristbandCameraEnum;
    }
}
