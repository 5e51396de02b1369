/*
 * Adds Bluetooth adapter checks and a hex formatter with a separator to the byte helpers it
 * inherits.
 */
package sdk.cy.part_extra.utils;

import android.bluetooth.BluetoothAdapter;

import sdk.cy.part_data.utils.BtDataUtil;

/**
 * 蓝牙常用工具；字节/十六进制转换与 BtDataUtil 相同（继承自它）
 */
public class BtCWUtil extends BtDataUtil {

    /**
     * 带分隔符的十六进制字符串，如 "01，02"
     */
    public static String byte2HexStr(byte[] data, String sep) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append(sep);
            // Formats each byte through the single-byte hex call. The separator goes only between
            // bytes, so {0x01, 0x02} with ", " gives "01, 02".
            sb.append(byte2HexStr(new byte[]{data[i]}));
        }
        return sb.toString();
    }

    public static boolean isBLeEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Returns false when the device has no Bluetooth adapter.
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 大写、冒号分隔的 6 字节地址，如 "00:11:22:AA:BB:CC"
     */
    public static boolean isRightBleMacAddress(String mac) {
        // Relies on the platform check of the address format.
        return BluetoothAdapter.checkBluetoothAddress(mac);
    }
}
