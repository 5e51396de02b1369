/*
 * Selects which health measurement a request or result refers to.
 */
package sdk.cy.part_data.enums.wristband;

/**
 * 健康数据类型：心率、血压、血氧、体温
 */
public enum WristbandHealthEnum {
    HR, BP, BO, TEMP
}
