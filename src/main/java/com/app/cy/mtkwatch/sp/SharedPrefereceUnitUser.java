/*
 * Keeps a single WristbandTimeUnitUser under the fixed key "cfg_time_unit_user" through
 * SaveObjectUtils; clear() writes null there, and read() returns the stored object as
 * WristbandTimeUnitUser.
 */
package com.app.cy.mtkwatch.sp;

import npBase.BaseCommon.util.sharedpreferences.SaveObjectUtils;

import sdk.cy.part_data.data.wristband.timeUnitUser.WristbandTimeUnitUser;

public class SharedPrefereceUnitUser {
    public static void save(WristbandTimeUnitUser unitUser){
        SaveObjectUtils.setObject("cfg_time_unit_user", unitUser);
    }

    public static void clear(){
        SharedPrefereceUnitUser.save(null);
    }

    public static WristbandTimeUnitUser read(){
        return SaveObjectUtils.getObject("cfg_time_unit_user", WristbandTimeUnitUser.class);
    }
}
