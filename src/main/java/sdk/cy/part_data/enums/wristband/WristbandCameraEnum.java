/*
 * Each constant carries its own wire code, so the codes are not taken from the declaration order.
 */
package sdk.cy.part_data.enums.wristband;

/**
 * App 发给手环的拍照控制（0x02 指令）。
 * 开启/退出与手环自己上报的值 1/3 相同，保持亮屏为 4。
 */
public enum WristbandCameraEnum {
    StartUp(0x01), EndUp(0x03), UiLight(0x04);

    private int type;

    WristbandCameraEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
