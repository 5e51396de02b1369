/*
 * Kinds of device a connection service can report.
 */
package sdk.cy.part_sdk.enums;

/**
 * DeviceType
 */

public enum DeviceType {

    WRISTBAND,
    WATCH,
    UNKNOWN
}
