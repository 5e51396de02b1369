/*
 * Lists the chip platforms a band may be built on.
 */
package sdk.cy.part_data.enums.wristband;

/**
 * 手环芯片平台
 */
public enum WristbandPlatformEnum {
    Realtek, JieLi, FengJiaWei, Telink, AngRuiWei
}
