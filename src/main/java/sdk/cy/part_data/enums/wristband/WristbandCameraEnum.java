package sdk.cy.part_data.enums.wristband;

/**
 * App 发给手环的拍照控制（0x02 指令）。
 * 协议值未见于代码：开启/退出取手环自己上报的同义值 1/3，保持亮屏取下一个空值 4。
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
