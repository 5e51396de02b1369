/*
 * Runs the BLE connection to a device and hands the actual link to the BaseConnService that a
 * subclass supplies through initConnService. A connect request passes from connectDevice through
 * intelConnCode and verifyConnBefore to realConnCode. realConnCode may first scan for the device
 * or apply brand-specific steps before it hands the device to the service. Subclasses report link
 * changes through withBleConnState, which stores the state, notifies the registered
 * BtConnCallbacks and can schedule reConn with the MAC saved in ShareUtils. A receiver registered
 * at construction reports adapter on/off to the same callbacks, and all delayed work shares one
 * main-looper Handler.
 */
package sdk.cy.part_sdk.manager.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;

import sdk.cy.part_bt.core.scan.BleScanner;
import sdk.cy.part_bt.core.scan.ScanListener;
import sdk.cy.part_bt.device.BleDevice;
import sdk.cy.part_extra.log.CYLog;
import sdk.cy.part_extra.utils.BtCWUtil;
import sdk.cy.part_extra.utils.ShareUtils;
import sdk.cy.part_sdk.BtSDK;
import sdk.cy.part_sdk.callback.BtConnCallback;
import sdk.cy.part_sdk.callback.WristbandDataCallback;
import sdk.cy.part_sdk.cfg.BtConfig;
import sdk.cy.part_sdk.enums.BtConnState;
import sdk.cy.part_sdk.enums.DeviceType;
import sdk.cy.part_sdk.enums.WristbandInteractiveStateEnum;
import sdk.cy.part_sdk.manager.BaseConnService;

abstract class BaseBtManager {
    /**
     * Registered by startListen in the constructor; only stopListen unregisters it, so an owner
     * that discards this manager must call stopListen.
     */
    BleStateReceiver bleStateReceiver = new BleStateReceiver();
    public BaseConnService baseConnService = null;
    /**
     * Captured at construction; connectDevice refreshes it through initBt, and the reConn runnable
     * reads whichever adapter was fetched last.
     */
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private BtConfig btConfig = null;
    /**
     * Returned by getMtu; no method in this class writes it, so any change has to come from a
     * subclass.
     */
    protected int mtu = 20;

    /**
     * Cleared by disConnectDevice and onBtConnException; while it is true, verifyConnBefore
     * rejects every new connect request.
     */
    protected boolean isConnectIng = false;
    /**
     * Set by disConnectDevice and cleared at the start of each realConnCode; while true,
     * withBleConnState skips the automatic reconnect after CONNEXCEPTION.
     */
    private boolean isHandDisConn = false;
    private boolean boolIsInterceptConn = false;//是否触发连接拦截
    /**
     * True only while realConnCode's name-caching scan is waiting; whichever of the scan listener
     * or the 15 s timeout sees it first clears it and issues the connect, so only one connect
     * follows.
     */
    private boolean hadScanDeviceFlag;
    private BluetoothGatt mBluetoothGatt = null;
    /**
     * Delayed runnables run on the main thread. Several methods call
     * removeCallbacksAndMessages(null), which cancels everything queued here, including tasks
     * posted by other methods.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    private WristbandInteractiveStateEnum wristbandInteractiveStateEnum = WristbandInteractiveStateEnum.IDLE;
    protected BtDataHandManager btDataHandManager = new BtDataHandManager();

    /**
     * initConnService runs inside this superclass constructor, so subclass fields with declared
     * initializers are not yet set when it executes. cfgUUID must come after it because it uses
     * baseConnService.
     */
    public BaseBtManager() {
        //读取配置
        btConfig = BtSDK.getInstance().getBtConfig();
        // After this fallback btConfig is never null, so the later btConfig null checks always
        // pass.
        if (btConfig == null) {
            btConfig = new BtConfig();
        }
        startListen();
        baseConnService = initConnService();
        cfgUUID();
    }

    private void cfgUUID() {
        //传递service 和 characteristic
        baseConnService.cfgUUID(WristbandUuid.getDefaultCfg(), false);
    }



    /**
     * Duplicates, judged by the callback's equals and hashCode, are ignored. The set is iterated
     * directly when states are broadcast, so a callback must not register or unregister from
     * inside onConnState, or the iteration throws ConcurrentModificationException.
     */
    public void registerConnCallback(BtConnCallback callback) {
        if (!bleConnCallbackHashSet.contains(callback)) {
            bleConnCallbackHashSet.add(callback);
        }
    }

    public void unRegisterConnCallback(BtConnCallback callback) {
        if (bleConnCallbackHashSet.contains(callback)) {
            bleConnCallbackHashSet.remove(callback);
        }
    }


    public void registerWristbandCallback(WristbandDataCallback callback) {
        btDataHandManager.registerWristbandCallback(callback);
    }

    public void unRegisterWristbandCallback(WristbandDataCallback callback) {
        btDataHandManager.unRegisterWristbandCallback(callback);
    }


    public HashSet<BtConnCallback> bleConnCallbackHashSet = new HashSet<>();
    protected BtConnState btConnState = null;


    /**
     * Null until the first withBleConnState call; adapter on/off broadcasts notify callbacks but
     * do not update this field.
     */
    public BtConnState getBtConnState() {
        return btConnState;
    }


    /**
     * 开启连接
     *
     * @param mac
     */
    public void connectDevice(String mac) {
        // The adapter is fetched again on each call. getRemoteDevice would throw
        // IllegalArgumentException on a malformed address, so that is only logged here.
        initBt();
        // An invalid address returns here before any state callback, so listeners never see
        // CONNECTING for it.
        if (!BtCWUtil.isRightBleMacAddress(mac)) {
            CYLog.log("connectDevice，mac地址都不对,地址要注意大写,且不能为空！！！！！");
            return;
        }
        intelConnCode(bluetoothAdapter.getRemoteDevice(mac));
    }

    public void disConnectDevice() {
        CYLog.log("=====>手动处理断开");
        // Marks the drop as deliberate so a later CONNEXCEPTION does not trigger reConn.
        // realConnCode clears it again. A delayed connect still pending is cancelled, and the scan
        // that its timer would have stopped is stopped now.
        isHandDisConn = true;
        isConnectIng = false;
        handler.removeCallbacksAndMessages(null);
        hadScanDeviceFlag = false;
        BleScanner.getInstance().stopScan();
        // The saved MAC is cleared after this call, so a later reConn finds no MAC and disconnects
        // the service instead of reconnecting.
        baseConnService.disConnectDevice();
        //清除mac数据
        ShareUtils.getInstance().setMac(null);
    }


    /**
     * 重新获取蓝牙适配器
     */
    private void initBt() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }


    /**
     * STATE_ON goes to callbacks without changing btConnState; with isAutoConnAfterBleEnable set,
     * the saved MAC is reconnected 3 s later.
     */
    private void onBleOpen() {
        for (BtConnCallback bleToothStateCallback : bleConnCallbackHashSet) {
            bleToothStateCallback.onConnState(BtConnState.STATE_ON);
        }
        if (btConfig != null && btConfig.isAutoConnAfterBleEnable()) {
            reConn();
        }
    }

    /**
     * Clearing the handler first cancels any pending scan timeout or delayed connect and restarts
     * the 3 s delay, so repeated triggers collapse into one attempt.
     */
    private void reConn() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If Bluetooth was switched off during the delay, nothing is attempted.
                if (!bluetoothAdapter.isEnabled()) {
                    return;
                }
                String mac = ShareUtils.getInstance().getMac();
                CYLog.log("尝试重连, mac = " + mac);
                if (!TextUtils.isEmpty(mac)) {
                    connectDevice(mac);
                } else {
                    baseConnService.disConnectDevice();
                }
            }
        }, 3 * 1000);
    }

    private void onBleClose() {
        for (BtConnCallback bleToothStateCallback : bleConnCallbackHashSet) {
            bleToothStateCallback.onConnState(BtConnState.STATE_OFF);
        }
    }


    /**
     * 给出连接状态，
     *
     * @param btConnState
     */
    protected final void withBleConnState(BtConnState btConnState) {
        // Example: after a connect through connectDevice, realConnCode has cleared isHandDisConn,
        // so a CONNEXCEPTION with isAutoReConn set schedules reConn 3 s later. After
        // disConnectDevice the flag stays true and no reconnect is scheduled.
        this.btConnState = btConnState;
        CYLog.log("当前连接状态:" + btConnState);
        for (BtConnCallback bleConnCallback : bleConnCallbackHashSet) {
            bleConnCallback.onConnState(btConnState);
        }
        if (btConnState == BtConnState.CONNEXCEPTION &&
                btConfig != null && !isHandDisConn() && btConfig.isAutoReConn()) {
            //异常断开后重连
            reConn();
        }
    }


    /**
     * 连接异常处理
     */
    protected void onBtConnException() {
        isConnectIng = false;
    }

    /**
     * 连接前逻辑判定
     */
    private boolean verifyConnBefore(String mac) {
        // Checks run in order: adapter enabled, address format, pending request, existing link.
        // The first one that fails logs and rejects, and no state callback is sent.
        if (!BtCWUtil.isBLeEnabled()) {
            CYLog.log("verifyConnBefore，蓝牙没有打开呢！");
            return false;
        }
        if (!BtCWUtil.isRightBleMacAddress(mac)) {
            CYLog.log("verifyConnBefore，mac地址都不对,地址要注意大写,且不能为空！！！！！");
            return false;
        }
        if (isConnectIng()) {
            CYLog.log("verifyConnBefore，ble-当前已经发出了连接请求，还没响应，不需要再发送这次请求");
            return false;
        }
        if (isConnected()) {
            CYLog.log("verifyConnBefore，已经是连接的，，不需要花里胡哨的了");

            return false;
        }
        return true;
    }


    protected boolean isConnectIng() {
        return isConnectIng;
    }


    /**
     * Null-safe so that it can be called before initConnService has returned a service.
     */
    protected boolean isConnected() {
        return baseConnService != null && baseConnService.isConnected();
    }


    public boolean isHandDisConn() {
        return isHandDisConn;
    }

    /**
     * 具体过程则为，首先register去注册广播，然后unregister去注销该广播，只要register与unregister是成对出现就可以了。
     *
     * @return
     */
    private IntentFilter createStateFilter() {
        IntentFilter intentFilter = new IntentFilter();
        //蓝牙状态
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        // ACL connect and disconnect actions only produce a log line in BleStateReceiver; adapter
        // state changes are what reach the callbacks.
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        return intentFilter;
    }


    public void startListen() {
        // With a null SDK context no receiver is registered; the exception that a later
        // stopListen's unregister then raises is caught and printed.
        Context context = null;
        try {
            context = BtSDK.getContext();
            if (context != null) {
                context.registerReceiver(bleStateReceiver, createStateFilter());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopListen() {
        try {
            BtSDK.getContext().unregisterReceiver(bleStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * "HONOR" 机型需要特殊处理：先建立一次 GATT 连接并断开，再延时发起真正的连接
     */
    private void intelConnCode(final BluetoothDevice device) {
        String mac = device.getAddress();
        if (!verifyConnBefore(mac)) {
            return;
        }
        CYLog.log("当前实际发出连接请求的设备是:" + device.getAddress() + device.getName());
        // The MAC is saved and CONNECTING is reported before any brand-specific delay, so reConn
        // can reuse the address even if the delayed connect is cancelled.
        ShareUtils.getInstance().setMac(mac);
        withBleConnState(BtConnState.CONNECTING);
        String brand = Build.BRAND;
        CYLog.log("发起连接的手机型号:" + brand);
        // "HONOR" 特殊处理
        if ("HONOR".equalsIgnoreCase(brand)) {
            //可能需要先这么做一下
            BluetoothGatt bluetoothGatt = device.connectGatt(BtSDK.getContext(), false, new BluetoothGattCallback() {
            });
            CYLog.log("bluetoothGatt" + bluetoothGatt.getDevice().toString());
            bluetoothGatt.disconnect();
            // Clearing the handler cancels any pending reConn or scan timeout before the 1 s
            // delayed realConnCode is queued.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    realConnCode(device);
                }
            }, 1000);
        } else {
            realConnCode(device);
        }
    }


    /**
     * 真正的连接处理
     *
     * @param device
     */
    private void realConnCode(final BluetoothDevice device) {

        String brand = Build.BRAND;
        // Both flags reset on every real attempt, so an earlier manual disconnect no longer blocks
        // automatic reconnects.
        boolIsInterceptConn = false;
        isHandDisConn = false;
        // An empty or null name routes the request through a scan first so the device name gets
        // cached.
        if (!TextUtils.isEmpty(device.getName())) {
            if (mBluetoothGatt != null) {
                CYLog.log("已经有过设备缓存信息,刷新后,开始连接");
            }
            // On these two brands a 15 s scan runs alongside the connect; its stop timer is lost
            // if something clears the handler before it fires, and the scan then keeps running.
            if (brand.equalsIgnoreCase("OPPO") || brand.equalsIgnoreCase("VIVO")) {
                BleScanner.getInstance().startScan();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BleScanner.getInstance().stopScan();
                    }
                }, 15000);
            }
            baseConnService.connectDevice(device);
        } else {
            CYLog.log("名称为空，需要开启一下扫描来缓存一下设备名称");
            hadScanDeviceFlag = true;
            final ScanListener scanListener = new ScanListener() {
                @Override
                public void onScan(BleDevice bleDevice) {
                    if (BleScanner.isShowScanLog) {
                        CYLog.log("hadScanDeviceFlag=====>" + hadScanDeviceFlag + "///扫描到的设备:" + bleDevice.toString());
                    }
                    // The MAC match ignores case; the flag check drops matches that arrive after
                    // the timeout has already handled the connect.
                    if (hadScanDeviceFlag && bleDevice != null && bleDevice.getMac().equalsIgnoreCase(device.getAddress())) {
                        BleScanner.getInstance().unRegisterScanListener(this);
                        hadScanDeviceFlag = false;
                        // Clearing the handler cancels the 15 s timeout below, so only the 3 s
                        // delayed connect remains.
                        handler.removeCallbacksAndMessages(null);
                        BleScanner.getInstance().stopScan();
                        CYLog.log("扫描到设备了，停止扫描，然后再连接");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This path connects by MAC string, while the timeout path passes
                                // the BluetoothDevice itself.
                                baseConnService.connectDevice(bleDevice.getMac());
                            }
                        }, 3000);
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    CYLog.log("onScanFailed====>" + errorCode);
                }
            };
            BleScanner.getInstance().registerScanListener(scanListener);
            BleScanner.getInstance().startScan();
            // Example: if the device is never seen, the scan stops at 15 s and the connect runs at
            // 17 s. If it is seen at 4 s, the connect runs at 7 s and this timeout never fires.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BleScanner.getInstance().unRegisterScanListener(scanListener);
                    BleScanner.getInstance().stopScan();
                    CYLog.log("扫描设备超时，停止扫描，然后再连接");
                    //扫描超时
                    if (hadScanDeviceFlag) {
                        hadScanDeviceFlag = false;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                baseConnService.connectDevice(device);
                            }
                        }, 2000);
                    }
                }
            }, 15000);
        }
    }


    /**
     * The base class always reports WRISTBAND; a subclass can override this to report another
     * type.
     */
    public DeviceType getDeviceType(){
        return DeviceType.WRISTBAND;
    }



    /**
     * 初始化通讯管理
     *
     * @return
     */
    abstract BaseConnService initConnService();

    /**
     * 蓝牙状态监听
     */
    private class BleStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            CYLog.log("BleStateReceiver " + action);
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing extra yields ERROR, which falls to the default branch and is ignored.
                // The TURNING states are only logged.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        CYLog.log("当前系统蓝牙正在打开......");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        CYLog.log("当前系统蓝牙处于开启状态");
                        onBleOpen();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        CYLog.log("当前系统蓝牙正在关闭......");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        CYLog.log("当前系统蓝牙处于关闭状态");
                        onBleClose();
                        break;
                    default:
                        break;
                }
            } else {
                // Every non-state action lands here, and the device is only logged.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null) {
                    CYLog.log("设备为空，不需要往后执行......");
                    return;
                }
                CYLog.log("跟本次广播相关的设备===>" + device.getName() + "/" + device.getAddress());
            }
        }
    }







    public boolean isMutualRunning() {
        // Requires initConnService to have returned a BleConnManagerImpl; any other service type
        // throws ClassCastException on this cast.
        return ((BleConnManagerImpl)baseConnService).isMutualRunning;
    }


    public void requestMtu(int mtu) {
        BleConnManagerImpl bleConnManager = (BleConnManagerImpl) baseConnService;
        // Casting null succeeds, so this check only covers a missing service, not a service of
        // another type.
        if (bleConnManager != null) {
            bleConnManager.requestMtu(mtu);
        }
    }


    /**
     * Starts as IDLE and changes only through the protected setter.
     */
    public WristbandInteractiveStateEnum getWristbandInteractiveStateEnum() {
        return wristbandInteractiveStateEnum;
    }

    protected void setWristbandInteractiveStateEnum(WristbandInteractiveStateEnum wristbandInteractiveStateEnum) {
        this.wristbandInteractiveStateEnum = wristbandInteractiveStateEnum;
    }


    protected void onHandDisConnected() {
        // Empty hook for subclasses; nothing in this class calls it.
        ;
    }


    public BaseConnService getBaseConnService() {
        return baseConnService;
    }

    public int getMtu() {
        return mtu;
    }

    //是否处于已连接状态
    public boolean isBtConnected(){
        boolean isConnected = isConnected();
        BtConnState connState = getBtConnState();
        CYLog.log("isConnected = " + isConnected);
        CYLog.log("connState = " + connState);
        // The service link and the last reported state must both agree. For example, a link the
        // service reports as up while btConnState is still CONNECTING returns false.
        return isConnected && connState == BtConnState.CONNECTED;
    }


}
