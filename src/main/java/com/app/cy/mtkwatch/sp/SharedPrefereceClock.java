/*
 * Saves, clears and reads one WristbandClock per index through SaveObjectUtils under the key
 * "cfg_clock_" plus the index, so index 2 uses "cfg_clock_2"; clear() just saves null under that
 * key.
 */
package com.app.cy.mtkwatch.sp;

import npBase.BaseCommon.util.sharedpreferences.SaveObjectUtils;

import sdk.cy.part_data.data.wristband.clock.WristbandClock;

public class SharedPrefereceClock {
    public static void save(int index, WristbandClock clock){
        SaveObjectUtils.setObject("cfg_clock_" + index, clock);
    }

    public static void clear(int index){
        SharedPrefereceClock.save(index, null);
    }

    public static WristbandClock read(int index){
        return SaveObjectUtils.getObject("cfg_clock_" + index, WristbandClock.class);
    }

}
