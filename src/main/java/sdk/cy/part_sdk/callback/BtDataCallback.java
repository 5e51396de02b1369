/*
 * Listener that receives device data, or a timeout notice, for a given device type.
 */
package sdk.cy.part_sdk.callback;

import sdk.cy.part_data.data.BtData;
import sdk.cy.part_sdk.enums.DeviceType;

public interface BtDataCallback {

    void onGetData(DeviceType deviceType, BtData btData);

    /**
     * 获取数据超时
     * @param deviceType
     * @param data
     */
    void onTimeOut(DeviceType deviceType, Object data);

}
