/*
 * Reports connection state changes, plus a separate signal when the device lacks the expected
 * service.
 */
package sdk.cy.part_sdk.callback;

import sdk.cy.part_sdk.enums.BtConnState;

/**
 * 连接状态回调
 */
public interface BtConnCallback {
    void onConnState(BtConnState btConnState);

    /**
     * 连上的设备没有手环的服务
     */
    void notSupport();
}
