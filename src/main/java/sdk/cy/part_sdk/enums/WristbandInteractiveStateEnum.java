package sdk.cy.part_sdk.enums;

/**
 * 与手环的交互状态，非 IDLE 时指令返回 PLS_WAIT
 */
public enum WristbandInteractiveStateEnum {
    IDLE
}
