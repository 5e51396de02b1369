/*
 * Runs BLE scanning through one shared instance. startScan starts a low-latency scan with no
 * filters, and scanCallback turns each result into a BleDevice, logs it if isShowScanLog is on,
 * drops it if bleDeviceFilter rejects it, then passes it to every registered ScanListener.
 * isScanning ties the calls together: starting while already scanning stops the old scan first,
 * and a scan failure clears the flag.
 */
package sdk.cy.part_bt.core.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import java.util.concurrent.CopyOnWriteArrayList;

import sdk.cy.part_bt.device.BleDevice;
import sdk.cy.part_extra.log.CYLog;
import sdk.cy.part_extra.utils.BtCWUtil;

/**
 * BLE 扫描：每个结果做成 BleDevice，经过滤器后分发给所有 ScanListener
 */
public class BleScanner {
    public static boolean isShowScanLog = true;
    private static BleScanner instance = new BleScanner();
    //监听者可能在 onScan 里注销自己，所以用写时复制的列表
    private final CopyOnWriteArrayList<ScanListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Null means no filtering, so every scan result is passed on.
     */
    private BleDeviceFilter<BleDevice> bleDeviceFilter;
    private boolean isScanning = false;

    private BleScanner() {
    }

    public static BleScanner getInstance() {
        return instance;
    }

    public static void setIsShowScanLog(boolean isShowScanLog) {
        BleScanner.isShowScanLog = isShowScanLog;
    }

    public void registerScanListener(ScanListener listener) {
        // addIfAbsent ignores a listener that is already registered, so registering twice still
        // gives one onScan call per device.
        listeners.addIfAbsent(listener);
    }

    public void unRegisterScanListener(ScanListener listener) {
        listeners.remove(listener);
    }

    public void setBleDeviceFilter(BleDeviceFilter<BleDevice> bleDeviceFilter) {
        this.bleDeviceFilter = bleDeviceFilter;
    }

    public void startScan() {
        BluetoothLeScanner scanner = getScanner();
        if (scanner == null) {
            CYLog.log("蓝牙未打开，无法扫描");
            // -1 reports that Bluetooth is off, separate from the codes onScanFailed passes on;
            // isScanning is not changed here.
            for (ScanListener listener : listeners) listener.onFailure(-1);
            return;
        }
        // Stops the previous run first, so the same scanCallback is never started twice.
        if (isScanning) stopScan();
        isScanning = true;
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanner.startScan(null, settings, scanCallback);
    }

    public void stopScan() {
        if (!isScanning) return;
        isScanning = false;
        BluetoothLeScanner scanner = getScanner();
        if (scanner != null) scanner.stopScan(scanCallback);
    }

    private BluetoothLeScanner getScanner() {
        return BtCWUtil.isBLeEnabled() ? BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner() : null;
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            String name = result.getDevice().getName();
            // Uses the name carried in the advertisement when BluetoothDevice.getName() returns
            // null.
            if (name == null && result.getScanRecord() != null) name = result.getScanRecord().getDeviceName();
            BleDevice bleDevice = new BleDevice(result.getDevice().getAddress(), name, result.getRssi(),
                    result.getScanRecord() == null ? new byte[0] : result.getScanRecord().getBytes());
            if (isShowScanLog) CYLog.log("扫描到:" + bleDevice);
            if (bleDeviceFilter != null && !bleDeviceFilter.filter(bleDevice)) return;
            for (ScanListener listener : listeners) listener.onScan(bleDevice);
        }

        @Override
        public void onScanFailed(int errorCode) {
            CYLog.log("扫描失败:" + errorCode);
            isScanning = false;
            for (ScanListener listener : listeners) listener.onFailure(errorCode);
        }
    };
}
