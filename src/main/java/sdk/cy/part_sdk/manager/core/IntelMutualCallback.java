package sdk.cy.part_sdk.manager.core;

import sdk.cy.part_sdk.enums.BtConnState;
import sdk.cy.part_sdk.enums.DeviceType;
import sdk.cy.part_sdk.uuid.BtServiceCharacteristicUUID;

/**
 * Bridge from the connection layer to BtManager. onMtuChange receives the full ATT MTU, not the
 * payload size.
 */
public interface IntelMutualCallback {
    /**
     * 不支持的设备回调
     */
    void notSupport();

    /**
     * 收到的连接状态
     *
     * @param connectState 连接状态
     */
    void onConnectedStateChange(BtConnState connectState);

    /**
     * 收到的数据
     *
     * @param deviceType 设备的类型
     * @param data       数据
     */

    void onDataReceive(DeviceType deviceType, BtServiceCharacteristicUUID serviceCharacteristicUUID, byte[] data);

    /**
     * 超时回调,还需要考虑数据的回调
     *
     * @param deviceType 设备的类型
     * @param data       包括当前发送指令的格式，以及一个超时的码
     */
    void onTimeOut(DeviceType deviceType, byte[] data);

    /**
     * MTU 修改
     *
     * @param mtu 修改的mtu大小
     */
    void onMtuChange(int mtu);
}
