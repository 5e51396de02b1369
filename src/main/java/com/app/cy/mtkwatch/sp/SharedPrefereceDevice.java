/*
 * Keeps a single BleDevice under the fixed key "cfg_device" through SaveObjectUtils; clear() is
 * save(null), and read() fetches it back as a BleDevice.
 */
package com.app.cy.mtkwatch.sp;

import npBase.BaseCommon.util.sharedpreferences.SaveObjectUtils;

import sdk.cy.part_bt.device.BleDevice;

public class SharedPrefereceDevice {
    public static void save(BleDevice device){
        SaveObjectUtils.setObject("cfg_device", device);
    }

    public static void clear(){
        SharedPrefereceDevice.save(null);
    }

    public static BleDevice read(){
        return SaveObjectUtils.getObject("cfg_device", BleDevice.class);
    }

}
