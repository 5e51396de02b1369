package sdk.cy.part_sdk.manager.core;

import java.util.UUID;

import sdk.cy.part_data.data.BtData;
import sdk.cy.part_sdk.enums.DeviceType;

/**
 * 设备的数据处理
 */
public abstract class BaseDataHandService<T extends BtData> {


    /**
     * 最原始的数据，如果要过滤的话，可以在一接受数据的时候做判定，返回true将不往下传递
     *
     * @param deviceType
     * @param service         服务
     * @param character       特征
     * @param originalContent 最原始的内容
     * @return true can not passing
     */
    public boolean onReceiveData(DeviceType deviceType, UUID service, UUID character, byte[] originalContent) {
        // The default returns false, so all data passes on. Overriders return true to stop it
        // here.
        return false;
    }

    /**
     * Parses the raw bytes from one characteristic into the typed data object.
     */
    public abstract T onHandReceiveData(UUID service, UUID character, byte[] originalContent);



}
