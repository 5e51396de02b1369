/*
 * Lists Bluetooth connection and adapter states passed to onConnectState.
 */
package sdk.cy.part_sdk.enums;

/**
 * BtConnState
 */

public enum BtConnState {

    CONNECTING,
    CONNECTED,
    CONNEXCEPTION,
    STATE_ON,
    STATE_OFF,
    HANDDISCONN,
    PHONEBLEANR,
}
