/*
 * Keeps a single WristbandLongSit under the fixed key "cfg_long_sit" through SaveObjectUtils;
 * clear() stores null, and read() returns the stored object as WristbandLongSit.
 */
package com.app.cy.mtkwatch.sp;

import npBase.BaseCommon.util.sharedpreferences.SaveObjectUtils;

import sdk.cy.part_data.data.wristband.longSit.WristbandLongSit;

public class SharedPrefereceLongsit {
    public static void save(WristbandLongSit sit){
        SaveObjectUtils.setObject("cfg_long_sit", sit);
    }

    public static void clear(){
        SharedPrefereceLongsit.save(null);
    }

    public static WristbandLongSit read(){
        return SaveObjectUtils.getObject("cfg_long_sit", WristbandLongSit.class);
    }

}
