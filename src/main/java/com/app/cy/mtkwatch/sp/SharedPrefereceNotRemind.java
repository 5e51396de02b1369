/*
 * Keeps a single WristbandNotRemind under the fixed key "cfg_not_remind" through SaveObjectUtils;
 * clear() writes null there, and read() returns the stored value as WristbandNotRemind.
 */
package com.app.cy.mtkwatch.sp;

import npBase.BaseCommon.util.sharedpreferences.SaveObjectUtils;

import sdk.cy.part_data.data.wristband.notRemind.WristbandNotRemind;

public class SharedPrefereceNotRemind {
    public static void save(WristbandNotRemind remind){
        SaveObjectUtils.setObject("cfg_not_remind", remind);
    }

    public static void clear(){
        SharedPrefereceNotRemind.save(null);
    }

    public static WristbandNotRemind read(){
        return SaveObjectUtils.getObject("cfg_not_remind", WristbandNotRemind.class);
    }

}
