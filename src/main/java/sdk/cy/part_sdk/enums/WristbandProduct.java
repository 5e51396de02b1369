/*
 * Identifies the product line of the band.
 */
package sdk.cy.part_sdk.enums;

/**
 * 产品类型
 */
public enum WristbandProduct {
    CYWX
}
