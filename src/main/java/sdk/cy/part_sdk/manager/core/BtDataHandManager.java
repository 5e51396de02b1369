/*
 * Turns raw data and timeout reports from the connection layer into WristbandData or
 * WristbandTimeout objects for the registered WristbandDataCallback set. handData acts only on
 * WRISTBAND devices. Bytes from the version characteristic become a WristbandFirmware, and all
 * other bytes go to a lazily created WristbandDataHandImpl. The receive is then recorded with
 * WristbandTimeOutHandUtils and the result is delivered to each callback. Timeouts are decoded
 * from their first byte into a command enum plus parsed extra data, and both paths iterate a copy
 * of the callback set.
 */
package sdk.cy.part_sdk.manager.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import sdk.cy.part_data.ble.wristband.WristbandCommandContainer;
import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.data.wristband.timeout.WristbandTimeout;
import sdk.cy.part_data.data.wristband.version.WristbandFirmware;
import sdk.cy.part_data.dataProcessor.wristband.WristbandTimeoutDataParserUtils;
import sdk.cy.part_data.enums.wristband.WristbandCommandEnum;
import sdk.cy.part_extra.log.CYLog;
import sdk.cy.part_extra.utils.BtCWUtil;
import sdk.cy.part_sdk.callback.WristbandDataCallback;
import sdk.cy.part_sdk.enums.DeviceType;
import sdk.cy.part_sdk.uuid.BtServiceCharacteristicUUID;

/*
 * 主要是处理蓝牙数据的回调
 */
class BtDataHandManager {
    /**
     * Created on the first wristband packet, and the one instance is reused for every later
     * packet.
     */
    private WristbandDataHandImpl wristbandDataHandImpl;
    /**
     * Being a set, each callback is held at most once; register and unregister ignore null.
     */
    private HashSet<WristbandDataCallback> wristbandDataCallbackHashSet;
    /**
     * Fragments of the current $...# watch message, collected by splicingWatchData.
     */
    private List<String> watchDataBufferList;

    public BtDataHandManager() {
        watchDataBufferList = new ArrayList<>();
        wristbandDataCallbackHashSet = new HashSet<>();
    }


    protected void registerWristbandCallback(WristbandDataCallback wristbandDataCallback) {
        if(wristbandDataCallback!=null){
            if(!wristbandDataCallbackHashSet.contains(wristbandDataCallback)){
                wristbandDataCallbackHashSet.add(wristbandDataCallback);
            }
        }
    }
    protected void unRegisterWristbandCallback(WristbandDataCallback wristbandDataCallback) {
        if(wristbandDataCallback!=null){
            if(wristbandDataCallbackHashSet.contains(wristbandDataCallback)){
                wristbandDataCallbackHashSet.remove(wristbandDataCallback);
            }
        }
    }

    /**
     * 手环的数据回调和解析数据的回调
     *
     * @param deviceType 设备的类型
     * @param data       从蓝牙收到的数据
     */
    public void handData(DeviceType deviceType, BtServiceCharacteristicUUID btServiceCharacteristicUUID, byte[] data) {
        // Data for any other type, including UNKNOWN before identification, is dropped.
        if (deviceType == DeviceType.WRISTBAND) {
            handWristbandData(data, btServiceCharacteristicUUID);
        }
    }


    private void handWristbandData(byte[] data, BtServiceCharacteristicUUID btServiceCharacteristicUUID) {
        if (wristbandDataHandImpl == null) {
            wristbandDataHandImpl = new WristbandDataHandImpl();
        }
        CYLog.log("handWristbandData = " + BtCWUtil.byte2HexStr(data));
        CYLog.save("接收：\n[ " + BtCWUtil.byte2HexStr(data,"，")+" ]");
        WristbandData wristbandData = null;
        // The cast relies on BtManager.initConnService having built a BleConnManagerImpl.
        BleConnManagerImpl bleConnManager = (BleConnManagerImpl) BtManager.getInstance().getBaseConnService();
        // Data from this characteristic is taken whole as version text; all other data goes to the
        // pass-through parser along with its characteristic UUID.
        if (btServiceCharacteristicUUID.getCharacteristicUUID().equals(UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb"))) {
            //读取软件版本
            WristbandFirmware firmware = new WristbandFirmware();
            firmware.setVersion(new String(data));
            wristbandData = firmware;
        } else {
            //使用透传的方式进行通读
            wristbandData = wristbandDataHandImpl.onHandReceiveData(data, btServiceCharacteristicUUID.getCharacteristicUUID());
        }
        // The receive is recorded after parsing and before delivery, and whatever the parser
        // returned, null included, is passed to the callbacks.
        WristbandTimeOutHandUtils.getInstance(bleConnManager).recordReceiveTrace(btServiceCharacteristicUUID, data);
        onCallbackWristbandData(wristbandData);
    }


    /**
     * 回调给 app 的手环的数据
     *
     * @param wristbandData 手环数据
     */
    protected void onCallbackWristbandData(WristbandData wristbandData) {
        CYLog.log("回调数据："+wristbandData);
        // Each callback has its own try, so an exception from one callback does not stop delivery
        // to the remaining callbacks.
        if (wristbandDataCallbackHashSet != null) {
            // Iterating a copy lets a callback register or unregister during delivery without a
            // ConcurrentModificationException.
            Iterator<WristbandDataCallback> iterator = new ArrayList<>(wristbandDataCallbackHashSet).iterator();
            while (iterator.hasNext()){
                WristbandDataCallback wristbandDataCallback = iterator.next();
                try {
                    wristbandDataCallback.onGetData(wristbandData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 通用的一个蓝牙超时回调,这个类负责一些超时的解析
     * 有一些超时是需要解析上一条数据的请求码的
     *
     * @param deviceType 设备的类型
     * @param data       数据
     */
    public void onTimeOut(DeviceType deviceType, byte[] data) {
        if (deviceType == DeviceType.WRISTBAND) {
            // data must hold at least one byte; its first byte is taken as the command code and
            // looked up in WristbandCommandContainer, while the whole array goes to the parser
            // that builds the extra payload for that command.
            int code = BtCWUtil.byte2IntLR(data[0]);
            WristbandCommandEnum wristbandCommandEnum = WristbandCommandContainer.getInstance().get(code);

            WristbandTimeout wristbandTimeout = new WristbandTimeout();
            Object extra = WristbandTimeoutDataParserUtils.codeTimeoutExtra(wristbandCommandEnum, data);
            wristbandTimeout.setWristbandCommandEnum(wristbandCommandEnum);
            wristbandTimeout.setExtra(extra);
            if (wristbandDataCallbackHashSet != null) {
                Iterator<WristbandDataCallback> iterator = new ArrayList<>(wristbandDataCallbackHashSet).iterator();
                while (iterator.hasNext()){
                    WristbandDataCallback wristbandDataCallback = iterator.next();
                    try {
                        wristbandDataCallback.onTimeOut(wristbandTimeout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (deviceType == DeviceType.WATCH) {
            // For watches only a log line is produced, yet data must still hold at least three
            // bytes because of this index read.
            BtCWUtil.byte2IntLR(data[2]);
            CYLog.log("手表数据超时");
        }
    }


    /**
     * 拼接手表的数据 ，需要说明的是手表的数据格式是 $xxxx# ，$ 代表开始，# 代表结束
     *
     * @param data
     * @return
     */
    private String splicingWatchData(byte[] data) {
        // Example: packets "$ab", "cd", "ef#" build the buffer [$ab], then [$ab, cd], and then
        // return "$abcdef#" and clear it. A packet that starts with $ always restarts the buffer,
        // even if it also ends with #, and returns null.
        String dataString = new String(data);
        if (dataString.startsWith("$")) {
            watchDataBufferList.clear();
            watchDataBufferList.add(dataString);
        } else if (dataString.endsWith("#")) {
            watchDataBufferList.add(dataString);
            // A lone # packet with nothing before it returns null. If the buffer does not start
            // with $, e.g. after a duplicate cleared it, the fragments are kept rather than
            // cleared.
            if (watchDataBufferList.size() > 1) {
                if (watchDataBufferList.get(0).startsWith("$") && watchDataBufferList.get(watchDataBufferList.size() - 1).endsWith("#")) {
                    StringBuilder sb = new StringBuilder();
                    for (String s : watchDataBufferList) {
                        sb.append(s);
                    }
                    CYLog.log("这里是一包完整的数据:" + sb.toString());
                    String message = sb.toString();
                    watchDataBufferList.clear();
                    return message;
                } else {
                    CYLog.log("数据不完整");
                }
            }
        } else {
            // A middle fragment equal to one already buffered counts as a repeat, and the whole
            // buffer is discarded.
            if (watchDataBufferList.contains(dataString)) {
                watchDataBufferList.clear();
                CYLog.log("有重复的数据");
                return null;
            }
            watchDataBufferList.add(dataString);
        }
        return null;
    }


}
