/*
 * Keeps a single WristbandScreenLive under the fixed key "cfg_screen_live" through
 * SaveObjectUtils; clear() writes null there, and read() returns the stored value as
 * WristbandScreenLive.
 */
package com.app.cy.mtkwatch.sp;

import npBase.BaseCommon.util.sharedpreferences.SaveObjectUtils;

import sdk.cy.part_data.data.wristband.screenLive.WristbandScreenLive;

public class SharedPrefereceScreenLive {
    public static void save(WristbandScreenLive live){
        SaveObjectUtils.setObject("cfg_screen_live", live);
    }

    public static void clear(){
        SharedPrefereceScreenLive.save(null);
    }

    public static WristbandScreenLive read(){
        return SaveObjectUtils.getObject("cfg_screen_live", WristbandScreenLive.class);
    }

}
