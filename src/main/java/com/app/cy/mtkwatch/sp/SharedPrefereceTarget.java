/*
 * Keeps a single WristbandTarget under the fixed key "cfg_target" through SaveObjectUtils; clear()
 * writes null there, and read() returns the stored object as WristbandTarget.
 */
package com.app.cy.mtkwatch.sp;

import npBase.BaseCommon.util.sharedpreferences.SaveObjectUtils;

import sdk.cy.part_data.data.wristband.target.WristbandTarget;

public class SharedPrefereceTarget {
    public static void save(WristbandTarget target){
        SaveObjectUtils.setObject("cfg_target", target);
    }

    public static void clear(){
        SharedPrefereceTarget.save(null);
    }

    public static WristbandTarget read(){
        return SaveObjectUtils.getObject("cfg_target", WristbandTarget.class);
    }
}
