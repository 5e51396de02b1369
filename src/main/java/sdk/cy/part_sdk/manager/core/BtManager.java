/*
 * Holds one eagerly created BtManager and supplies BaseBtManager with its connection service, a
 * BleConnManagerImpl wired to an IntelMutualCallback built here. That callback routes
 * connection-layer events into inherited state. Unsupported-device notices go to each registered
 * BtConnCallback, state changes go to withBleConnState, data goes first to the debug hook and then
 * to btDataHandManager along with timeouts, and MTU changes are stored in mtu.
 */
package sdk.cy.part_sdk.manager.core;

import java.util.Iterator;

import sdk.cy.part_sdk.callback.BtConnCallback;
import sdk.cy.part_sdk.debug.BtDataDebugHelper;
import sdk.cy.part_sdk.debug.BtDebugCallback;
import sdk.cy.part_sdk.enums.BtConnState;
import sdk.cy.part_sdk.enums.DeviceType;
import sdk.cy.part_sdk.manager.BaseConnService;
import sdk.cy.part_sdk.uuid.BtServiceCharacteristicUUID;

/**
 * @Description: 唯一对外的API 接口，用于连接设备和发送数据，接收数据
 */
public class BtManager extends BaseBtManager {
    private static BtManager mInstance = new BtManager();

    private BtManager() {
    }

    public static BtManager getInstance() {
        return mInstance;
    }


    @Override
    public BaseConnService initConnService() {
        // Each call builds a new connection object with its own callback; BtDataHandManager casts
        // getBaseConnService back to BleConnManagerImpl.
        return new BleConnManagerImpl(initIntelMutualCallback());
    }

    IntelMutualCallback initIntelMutualCallback(){
        return new IntelMutualCallback() {
            @Override
            public void notSupport() {
                // Iterates the registered set directly rather than a copy.
                Iterator<BtConnCallback> iterator = bleConnCallbackHashSet.iterator();
                while (iterator.hasNext()){
                    BtConnCallback btConnCallback = iterator.next();
                    btConnCallback.notSupport();
                }
            }

            @Override
            public void onConnectedStateChange(BtConnState connectState) {
                withBleConnState(connectState);
            }

            @Override
            public void onDataReceive(DeviceType deviceType, BtServiceCharacteristicUUID serviceCharacteristicUUID, byte[] data) {
                //增加调试回调
                BtDebugCallback btDebugCallback = BtDataDebugHelper.getInstance().getBtDebugCallback();
                // The debug hook sees every packet, including those for unidentified devices,
                // before btDataHandManager filters by device type.
                if(btDebugCallback!=null){
                    btDebugCallback.onReceive(data);
                }

                if (btDataHandManager != null) {
                    btDataHandManager.handData(deviceType, serviceCharacteristicUUID, data);
                }
            }

            @Override
            public void onTimeOut(DeviceType deviceType, byte[] data) {
                if (btDataHandManager != null) {
                    btDataHandManager.onTimeOut(deviceType, data);
                }
            }

            @Override
            public void onMtuChange(int mtu) {
                // The stored value is 3 less than the reported MTU, e.g. 247 is kept as 244.
                BtManager.this.mtu = mtu - 3;
            }
        };
    }
}
