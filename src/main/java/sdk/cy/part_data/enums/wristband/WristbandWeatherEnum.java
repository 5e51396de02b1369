/*
 * The codes are written out explicitly, so reordering the constants would not change the values
 * sent.
 */
package sdk.cy.part_data.enums.wristband;

/**
 * 天气类型。发给手环的编码按声明顺序为 0..6。
 */
public enum WristbandWeatherEnum {
    Clear(0), Cloudy(1), Rain(2), Snow(3), Smog(4), Thunder(5), Unknown(6);

    private int type;

    WristbandWeatherEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
