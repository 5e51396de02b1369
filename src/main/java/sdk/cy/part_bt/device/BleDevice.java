/*
 * Holds one scan result: the MAC, the name, the signal strength and the raw advertisement bytes.
 * BleScanner builds one for each result and hands it to the filter and the listeners.
 */
package sdk.cy.part_bt.device;

/**
 * 扫描到的 BLE 设备（mac 大写），以 JSON 保存，故只有普通字段和无参构造
 */
public class BleDevice {
    private String mac;
    private String name;
    private int rssi;
    //广播包原始数据
    private byte[] scanBytes;

    public BleDevice() {
    }

    public BleDevice(String mac, String name, int rssi, byte[] scanBytes) {
        // Upper-cases the MAC, so aa:bb:cc:dd:ee:ff is stored as AA:BB:CC:DD:EE:FF; a null mac
        // stays null.
        this.mac = mac == null ? null : mac.toUpperCase();
        this.name = name;
        this.rssi = rssi;
        this.scanBytes = scanBytes;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanBytes() {
        return scanBytes;
    }

    @Override
    public String toString() {
        return "BleDevice{mac='" + mac + "', name='" + name + "', rssi=" + rssi + "}";
    }
}
