/*
 * The wearer's sex as stored in the user settings.
 */
package sdk.cy.part_data.enums.wristband;

/**
 * 性别
 */
public enum WristbandSex {
    MAN, WOMAN
}
