/*
 * Connects the generic BLE layer to the SDK through an anonymous BleAbsConnManager. Its callbacks
 * log traffic, record write traces for timeout handling, and forward data, MTU and connection
 * changes to the IntelMutualCallback passed in. After service discovery, IdentifyDevice picks the
 * write and notify characteristics from the default command service, or from the first matching
 * entry in serviceCharacteristicsList. On a match it enables notifications and reports CONNECTED;
 * otherwise it reports notSupport and disconnects. Write acknowledgements move the dial, OTA or
 * message push helpers on to their next packet, and the send methods do nothing until
 * identification has set writeChara.
 */
package sdk.cy.part_sdk.manager.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

import sdk.cy.part_bt.core.conn.nordic.BleAbsConnManager;
import sdk.cy.part_extra.log.CYLog;
import sdk.cy.part_extra.utils.BtCWUtil;
import sdk.cy.part_sdk.BtSDK;
import sdk.cy.part_sdk.cfg.BtConfig;
import sdk.cy.part_sdk.enums.BtConnState;
import sdk.cy.part_sdk.enums.DeviceType;
import sdk.cy.part_sdk.manager.BaseConnService;
import sdk.cy.part_sdk.manager.extend.serviceChara.ServiceChara;
import sdk.cy.part_sdk.manager.syncOrDial.WristbandDataSyncHelper;
import sdk.cy.part_sdk.manager.syncOrDial.WristbandDialPushHelper;
import sdk.cy.part_sdk.manager.syncOrDial.WristbandMsgPushHelper;
import sdk.cy.part_sdk.manager.syncOrDial.WristbandOtaHelper;
import sdk.cy.part_sdk.uuid.BtServiceCharacteristicUUID;

class BleConnManagerImpl extends BaseConnService {
    //nordic的做通讯处理的类
    private BleAbsConnManager npBleAbsConnManager;
    /**
     * Set only in onDiscoveredServices; IdentifyDevice and the UUID-based send and read methods
     * look services up on it, so service discovery must run before they are used.
     */
    private BluetoothGatt mBluetoothGatt;
    //手环写和接收数据的uuid

    private BluetoothGattCharacteristic writeChara;
    /**
     * Both are chosen by IdentifyDevice; a non-null writeChara is the condition that all four send
     * methods check before writing.
     */
    private BluetoothGattCharacteristic notifyChara;
    /**
     * Set to true before each write and reset to false by onConnectState on any connection state.
     */
    public boolean isMutualRunning;
    /**
     * The anonymous class uses the intelCallback parameter directly for data and MTU events, while
     * connection state goes through onConnectState.
     */
    public BleConnManagerImpl(IntelMutualCallback intelCallback) {
        super(intelCallback);
        npBleAbsConnManager = null;
        isMutualRunning = false;
        if (npBleAbsConnManager == null)
            npBleAbsConnManager = new BleAbsConnManager(sdk.cy.part_sdk.BtSDK.getContext()) {
                @Override
                protected void onBeforeWriteData(UUID serviceUuid, UUID charaUuid, byte[] data) {
                    // Every outgoing packet is recorded against its service and characteristic in
                    // WristbandTimeOutHandUtils, the same utility that BtDataHandManager records
                    // receives into; the log shows text for watches and hex for wristbands.
                    BtServiceCharacteristicUUID btServiceCharacteristicUUID = new BtServiceCharacteristicUUID(serviceUuid, charaUuid);
                    if (deviceType == DeviceType.WATCH) {
                        CYLog.log("写数据之前：serviceUuid = " + serviceUuid + "，charaUuid = " + charaUuid + "，data = " + new String(data));
                    } else if (deviceType == DeviceType.WRISTBAND) {
                        CYLog.log("写数据之前：serviceUuid = " + serviceUuid + "，charaUuid = " + charaUuid + "，data = " + BtCWUtil.byte2HexStr(data));
                    }
                    WristbandTimeOutHandUtils.getInstance(BleConnManagerImpl.this).recordWriteTrace(btServiceCharacteristicUUID, data);
                }

                @Override
                protected void onConnectStateChange(BtConnState state) {
                    // Link-level state changes take the same route as the CONNECTED raised by
                    // IdentifyDevice, so both free the sync and stop the push flows.
                    onConnectState(state);
                }

                @Override
                protected void onDataRead(BluetoothGattCharacteristic chara, byte[] data) {
                    // Read responses here and notifications in onDataChanged are forwarded in the
                    // same way, tagged with the parent service and characteristic UUIDs;
                    // deviceType is whatever IdentifyDevice last set.
                    UUID serviceUuid = chara.getService().getUuid();
                    UUID charaUuid = chara.getUuid();
                    BtServiceCharacteristicUUID btServiceCharacteristicUUID = new BtServiceCharacteristicUUID(serviceUuid, charaUuid);
                    if (deviceType == DeviceType.WATCH) {
                        CYLog.log("读取到数据：" + charaUuid + " -> " + new String(data));
                    } else if (deviceType == DeviceType.WRISTBAND) {
                        CYLog.log("读取到数据：" + charaUuid + " -> " + BtCWUtil.byte2HexStr(data));
                    }

                    // Exceptions from the SDK's handling of the data are caught and printed so
                    // they do not reach the connection manager's callback.
                    try {
                        if (intelCallback != null)
                            intelCallback.onDataReceive(deviceType, btServiceCharacteristicUUID, data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void onDataChanged(BluetoothGattCharacteristic chara, byte[] data, int length) {
                    UUID serviceUuid = chara.getService().getUuid();
                    UUID charaUuid = chara.getUuid();
                    BtServiceCharacteristicUUID btServiceCharacteristicUUID = new BtServiceCharacteristicUUID(serviceUuid, charaUuid);
                    if (deviceType == DeviceType.WATCH) {
                        CYLog.log("接收到数据：" + charaUuid + " -> " + new String(data));
                    } else if (deviceType == DeviceType.WRISTBAND) {
                        CYLog.log("接收到数据：" + charaUuid + " -> " + BtCWUtil.byte2HexStr(data));
                    }

                    try {
                        if (intelCallback != null)
                            intelCallback.onDataReceive(deviceType, btServiceCharacteristicUUID, data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void onDataWriteSuccess(BluetoothGattCharacteristic chara, byte[] data) {
                    CYLog.log("onDataWriteSuccess:"+chara.getUuid().toString()+"->"+BtCWUtil.byte2HexStr(data));
                    // Each acknowledgement advances only one flow, checked in the order dial, OTA,
                    // message. Dial and OTA advance only while their file is being written,
                    // whereas the message helper advances on every acknowledgement.
                    if (WristbandDialPushHelper.getInstance().isPushing()) {
                        CYLog.log("当前正在推送表盘:");
                        //只有写完数据才往后走
                        if (WristbandDialPushHelper.getInstance().isDialFileWriting()) {
                            //当正在推送表盘文件的时候，才需要继续推送下一个数据包
                            WristbandDialPushHelper.getInstance().next();
                        }
                    } else if (WristbandOtaHelper.getInstance().isPushing()) {
                        CYLog.log("当前正在推送ota:");
                        //只有写完数据才往后走
                        if (WristbandOtaHelper.getInstance().isOtaFileWriting()) {
                            //当正在推送ota文件的时候，才需要继续推送下一个数据包
                            WristbandOtaHelper.getInstance().next();
                        }
                    } else if (WristbandMsgPushHelper.getInstance().isPushing()) {
                        CYLog.log("当前正在推送消息:");
                        BtConfig btConfig = BtSDK.getInstance().getBtConfig();
                        if (btConfig != null) {
                            // A positive interval is slept on this callback before the next
                            // message, e.g. 100 pauses 100 ms between messages; with a zero or
                            // negative interval, or no config, the next message goes at once.
                            if (btConfig.getMsgPushInterval() > 0) {
                                try {
                                    Thread.sleep(btConfig.getMsgPushInterval());
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        WristbandMsgPushHelper.getInstance().next();
                    }
                }

                @Override
                protected void onDataWriteFail(BluetoothGattCharacteristic chara, byte[] data, int length) {
                    // Failures are only logged; no push helper's next is called here.
                    CYLog.log("onDataWriteFail:"+chara.getUuid().toString()+"->"+BtCWUtil.byte2HexStr(data));
                }

                @Override
                protected void loadCfg() {

                }

                @Override
                protected void onDiscoveredServices(BluetoothGatt gatt) {
                    // The GATT handle is stored before identification because IdentifyDevice looks
                    // up services on it.
                    BleConnManagerImpl.this.mBluetoothGatt = gatt;
                    IdentifyDevice();
                }

                @Override
                protected void onMtuChange(int mtu) {
                    if (intelCallback != null) intelCallback.onMtuChange(mtu);
                }

            };
    }

    @Override
    public void connectDevice(BluetoothDevice bleDevice) {
        // Identification, and the CONNECTED report that follows it, happen later through
        // onDiscoveredServices.
        npBleAbsConnManager.connDevice(bleDevice);
    }

    @Override
    public void disConnectDevice() {
        npBleAbsConnManager.disConnectDevice();
    }

    @Override
    public void sendByByte(byte[] data) {
        // Data is dropped without notice until a write characteristic has been identified; the
        // bytes are set on the shared writeChara and then handed to the manager.
        if (writeChara == null) return;
        if (data == null) return;
        isMutualRunning = true;
        writeChara.setValue(data);
        npBleAbsConnManager.write(writeChara);
    }

    @Override
    public void sendByString(String data) {
        if (writeChara == null) return;
        if (data == null) return;
        isMutualRunning = true;
        // Unlike the UUID overload, which sends the string itself, this one converts the string
        // with hexStr2Byte before writing.
        writeChara.setValue(BtCWUtil.hexStr2Byte(data));
        npBleAbsConnManager.write(writeChara);
    }

    @Override
    public void sendByByte(UUID serviceUUID, UUID charaUUID, byte[] data) {
        if (writeChara == null) return;
        isMutualRunning = true;
        // Passing the writeChara check only means identification ran; the given service and
        // characteristic must also exist, because getService returns null for an unknown UUID.
        BluetoothGattCharacteristic serviceCharacteristic = mBluetoothGatt.getService(serviceUUID).getCharacteristic(charaUUID);
        // This overload forces write-without-response on the looked-up characteristic; the String
        // overload leaves the write type as it is.
        serviceCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        serviceCharacteristic.setValue(data);
        npBleAbsConnManager.write(serviceCharacteristic);
    }

    @Override
    public void readData(UUID serviceUUid, UUID charaUUid) {
        try {
            // There is no identification check here; a missing GATT, service or characteristic
            // raises a NullPointerException that is caught and printed, so the read is skipped.
            BluetoothGattCharacteristic serviceCharacteristic = mBluetoothGatt.getService(serviceUUid).getCharacteristic(charaUUid);
            npBleAbsConnManager.read(serviceCharacteristic);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void sendByString(UUID serviceUUID, UUID charaUUID, String data) {
        if (writeChara == null) return;
        isMutualRunning = true;
        BluetoothGattCharacteristic serviceCharacteristic = mBluetoothGatt.getService(serviceUUID).getCharacteristic(charaUUID);
        // setValue(String) stores the string's own bytes rather than parsing hex.
        serviceCharacteristic.setValue(data);
        npBleAbsConnManager.write(serviceCharacteristic);
    }


    @Override
    public boolean isConnected() {
        return npBleAbsConnManager.isConnected();
    }



    public void requestMtu(int mtu) {
        if (npBleAbsConnManager != null) {
            npBleAbsConnManager.reqMTU(mtu);
        }
    }

    @Override
    public void onConnectState(BtConnState state) {
        // Runs for every state, including the CONNECTED raised by IdentifyDevice.
        isMutualRunning = false;
        // The old sync is freed before CONNECTED is passed on, since that starts the next sync at once.
        if (WristbandDataSyncHelper.getInstance().isSyncing()) {
            WristbandDataSyncHelper.getInstance().free();
        }
        if (intelMutualCallback != null)
            intelMutualCallback.onConnectedStateChange(state);
        // The push flags are cleared after the state is reported, so an acknowledgement that
        // arrives afterwards no longer advances any push.
        if (WristbandDialPushHelper.getInstance().isPushing()) {
            WristbandDialPushHelper.getInstance().setPushing(false);
        }
        if (WristbandOtaHelper.getInstance().isPushing()) {
            WristbandOtaHelper.getInstance().setPushing(false);
        }
        if (WristbandMsgPushHelper.getInstance().isPushing()) {
            WristbandMsgPushHelper.getInstance().setPushing(false);
        }
    }



    /**
     * 查找默认的手环 service，找不到时按适配列表查找，找到 service 才算是识别到了这个设备
     * IdentifyDevice 这个函数代表和这个设备配对的过程
     */
    private final void IdentifyDevice() {
        // Resetting to UNKNOWN first means BtDataHandManager.handData ignores incoming data until
        // a match is found, since it acts only on WRISTBAND.
        deviceType = DeviceType.UNKNOWN;
        CYLog.log("开始识别设备");
        // command_ServiceUuid and the other UUID fields used here are inherited rather than
        // declared in this class.
        BluetoothGattService bluetoothGattService = mBluetoothGatt.getService(command_ServiceUuid);

        if (bluetoothGattService == null) {
            CYLog.log("默认的手环uuid没有匹配到，需要找适配列表里面的" + serviceCharacteristicsList);
            // The list is scanned in order and the first service present on the device is kept
            // even if a characteristic is missing; the check below then rejects it instead of
            // trying the next entry.
            for (ServiceChara serviceChara : serviceCharacteristicsList) {
                bluetoothGattService = mBluetoothGatt.getService(serviceChara.getServiceUUid());
                if (bluetoothGattService != null) {
                    writeChara = bluetoothGattService.getCharacteristic(serviceChara.getCharaWriteUUid());
                    notifyChara = bluetoothGattService.getCharacteristic(serviceChara.getCharaReceiveUUid());
                    break;
                }
            }
        } else {
            notifyChara = bluetoothGattService.getCharacteristic(command_CharaRUuid);
            writeChara = bluetoothGattService.getCharacteristic(command_CharaWUuid);
        }


        try {
            //这里要避免异常导致程序的流程终断的问题
            // OTA 绑定  握手
            BluetoothGattCharacteristic dfu_notifyChara = mBluetoothGatt.getService(dfu_ServiceUuid).getCharacteristic(dfu_CharaRUuid);
            npBleAbsConnManager.enableNotification(dfu_notifyChara);
            npBleAbsConnManager.setCharacteristicNotificationCallback(dfu_notifyChara);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A device counts as identified only if the service and both characteristics were found;
        // on success, CONNECTED goes through onConnectState and returns before the failure path.
        if (bluetoothGattService != null && notifyChara != null && writeChara != null) {
            CYLog.log("识别成功，此设备是手环");
            deviceType = DeviceType.WRISTBAND;
            npBleAbsConnManager.enableNotification(notifyChara);
            npBleAbsConnManager.setCharacteristicNotificationCallback(notifyChara);
            onConnectState(BtConnState.CONNECTED);
            return;
        } else if (bluetoothGattService != null && notifyChara != null && writeChara != null) {
            CYLog.log("识别成功，此设备是手表");
            deviceType = DeviceType.WATCH;
            npBleAbsConnManager.enableNotification(notifyChara);
            npBleAbsConnManager.setCharacteristicNotificationCallback(notifyChara);
            return;
        } else {
            CYLog.log("无识别结果，未知设备！！！断开连接");
        }
        // Reached only when identification fails: the app is told the device is unsupported, and
        // the link is dropped.
        if (intelMutualCallback != null) intelMutualCallback.notSupport();
        disConnectDevice();
    }
}
