/*
 * Saves, clears and reads one WristbandDrinkWater per index under the key "cfg_drink_" plus the
 * index, so index 0 maps to "cfg_drink_0"; clear() stores null under that same key.
 */
package com.app.cy.mtkwatch.sp;

import npBase.BaseCommon.util.sharedpreferences.SaveObjectUtils;

import sdk.cy.part_data.data.wristband.drinkWater.WristbandDrinkWater;

public class SharedPrefereceDrink {
    public static void save(int index, WristbandDrinkWater water){
        SaveObjectUtils.setObject("cfg_drink_" + index, water);
    }

    public static void clear(int index){
        SharedPrefereceDrink.save(index, null);
    }

    public static WristbandDrinkWater read(int index){
        return SaveObjectUtils.getObject("cfg_drink_" + index, WristbandDrinkWater.class);
    }

}
