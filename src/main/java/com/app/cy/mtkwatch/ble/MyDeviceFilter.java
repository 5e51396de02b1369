/*
 * Singleton BLE scan filter that accepts a device only when it reports a non-empty name and its
 * raw scan record, rendered as hex text, carries a fixed marker at a fixed position.
 */
package com.app.cy.mtkwatch.ble;

import android.text.TextUtils;

import sdk.cy.part_bt.core.scan.BleDeviceFilter;
import sdk.cy.part_bt.device.BleDevice;
import sdk.cy.part_data.utils.BtDataUtil;

public class MyDeviceFilter extends BleDeviceFilter<BleDevice> {
    private static MyDeviceFilter instance = new MyDeviceFilter();

    private MyDeviceFilter() {
    }

    public static MyDeviceFilter getInstance() {
        return instance;
    }

    @Override
    public boolean filter(BleDevice bleDevice) {
        // Both checks must pass: the first occurrence of the hex text 3412 must begin exactly at
        // character index 10, so a match found earlier or later rejects the device.
        return !TextUtils.isEmpty(bleDevice.getName()) && BtDataUtil.byte2HexStr(bleDevice.getScanBytes()).indexOf("3412") == 10;
    }
}
