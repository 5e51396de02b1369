/*
 * Delivers parsed band data and command timeouts through two separate callbacks.
 */
package sdk.cy.part_sdk.callback;

import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.data.wristband.timeout.WristbandTimeout;

/**
 * 手环数据回调：解析后的数据（未知或未收完的包为 null）与指令超时
 */
public interface WristbandDataCallback {
    void onGetData(WristbandData wristbandData);

    void onTimeOut(WristbandTimeout wristbandTimeout);
}
