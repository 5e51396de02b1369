/*
 * Base for Bluetooth connection services. Subclasses supply connect, disconnect, send, read and
 * state handling. The base class keeps a list of service and characteristic UUID sets, and the
 * first entry decides the command service, write and receive UUIDs. The DFU service and
 * characteristic UUIDs are fixed in the constructor. connectDevice(String) turns a MAC address
 * into a BluetoothDevice and hands it to the subclass.
 */
package sdk.cy.part_sdk.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import sdk.cy.part_extra.log.CYLog;
import sdk.cy.part_sdk.enums.BtConnState;
import sdk.cy.part_sdk.enums.DeviceType;
import sdk.cy.part_sdk.manager.core.IntelMutualCallback;
import sdk.cy.part_sdk.manager.extend.serviceChara.ServiceChara;

/**
 * 基础的连接服务  里面具有具体实现类可以复用的
 */
public abstract class BaseConnService {

    /**
     * Only index 0 is copied into the command UUID fields.
     */
    protected List<ServiceChara> serviceCharacteristicsList;

    protected List<ServiceChara> service_charaList_MTK;

    protected IntelMutualCallback intelMutualCallback;

    /**
     * This stays UNKNOWN unless a subclass assigns it.
     */
    protected DeviceType deviceType = DeviceType.UNKNOWN;

    /***需要读取 设置的服务UUId*/
    protected UUID command_ServiceUuid;
    /***需要读取 设置的特征UUid*/
    protected UUID command_CharaWUuid;
    /***需要读取 设置的特征UUid*/
    protected UUID command_CharaRUuid;


    /***需要读取 设置的服务UUId*/
    protected UUID dfu_ServiceUuid ;
    /***需要读取 设置的特征UUid*/
    protected UUID dfu_CharaWUuid ;
    /***需要读取 设置的特征UUid*/
    protected UUID dfu_CharaRUuid ;


    /**
     * The command UUIDs stay null until cfgUUID adds an entry.
     */
    public BaseConnService(IntelMutualCallback intelMutualCallback) {
        this.serviceCharacteristicsList = new ArrayList<>();
        this.service_charaList_MTK = new ArrayList<>();
        command_ServiceUuid = null;
        command_CharaWUuid = null;
        command_CharaRUuid = null;
        this.dfu_ServiceUuid= UUID.fromString("de5bf728-d711-4e47-af26-65e3012a5dc7");
        this.dfu_CharaWUuid= UUID.fromString("de5bf72a-d711-4e47-af26-65e3012a5dc7");
        this.dfu_CharaRUuid= UUID.fromString("de5bf729-d711-4e47-af26-65e3012a5dc7");
        this.intelMutualCallback = intelMutualCallback;
    }

    /**
     * append 为 false 时先清空已有的服务特征再添加
     */
    public void cfgUUID(ServiceChara serviceChara, boolean append) {
        // With append false the list is cleared first, so the new entry becomes index 0 and sets
        // the command UUIDs. With append true, the command UUIDs change only if the list was
        // empty.
        if (!append) {
            serviceCharacteristicsList.clear();
        }
        serviceCharacteristicsList.add(serviceChara);
        // This re-reads index 0 after every add, so appending to [A] still leaves A's UUIDs in
        // use.
        loadServiceChara();
    }

    /**
     * 在操作的时候如果操作指的发送是根据具体的设备，或者特性手环，命令是操作 serviceCharacteristicsList 中的第一个
     */
    private void loadServiceChara() {
        CYLog.log("serviceCharacteristicsList.size = " + serviceCharacteristicsList.size());
        // An empty list leaves the previous command UUIDs in place.
        if (serviceCharacteristicsList.size() > 0) {
            ServiceChara serviceChara = serviceCharacteristicsList.get(0);
            command_ServiceUuid = serviceChara.getServiceUUid();
            command_CharaWUuid = serviceChara.getCharaWriteUUid();
            command_CharaRUuid = serviceChara.getCharaReceiveUUid();
        }
    }


    public IntelMutualCallback getIntelMutualCallback() {
        return intelMutualCallback;
    }


    public void connectDevice(String mac) {
        // getDefaultAdapter returns null on a device without Bluetooth.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The MAC must be a valid colon-separated upper-case address, otherwise getRemoteDevice
        // throws IllegalArgumentException.
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(mac);
        connectDevice(device);
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    abstract public void connectDevice(BluetoothDevice device);
    abstract public void disConnectDevice();



    abstract public void sendByByte(byte[] bytes);

    abstract public void sendByString(String msg);

    /**
     * These overloads name the target service and characteristic directly, instead of relying on
     * the fields.
     */
    abstract public void sendByByte(UUID serviceUUID, UUID charaUUID, byte[] bytes);

    abstract public void sendByString(UUID serviceUUID, UUID charaUUID, String msg);

    abstract public void readData(UUID serviceUUID, UUID charaUUID);

    abstract public boolean isConnected();

    /**
     * Receives the BtConnState values for connection and adapter changes.
     */
    abstract public void onConnectState(BtConnState btConnState);

}
