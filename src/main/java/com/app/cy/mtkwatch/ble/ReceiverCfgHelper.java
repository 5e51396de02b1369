/*
 * Singleton broadcast receiver that listens for system locale changes and a camera-exit action. On
 * the camera-exit action it tells the wristband to end camera mode and stops the camera light
 * refresh in BleHelper. register and unregister both act on the one shared instance.
 */
package com.app.cy.mtkwatch.ble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import npLog.nopointer.core.NpLog;

import sdk.cy.part_data.data.wristband.camera.WristbandCamera;
import sdk.cy.part_data.enums.wristband.WristbandCameraEnum;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;

public class ReceiverCfgHelper extends BroadcastReceiver {

    /**
     * One shared instance means the object passed to registerReceiver is the same one later passed
     * to unregisterReceiver.
     */
    private static final ReceiverCfgHelper ourInstance = new ReceiverCfgHelper();

    public static ReceiverCfgHelper getInstance() {
        return ourInstance;
    }

    private ReceiverCfgHelper() {

    }

    /**
     * Any exception thrown during registration is printed and swallowed, so a failed register
     * gives the caller no signal.
     */
    public void register(Context context) {
        try {
            context.registerReceiver(this, createIntentFilter());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Android throws IllegalArgumentException when the receiver was never registered; that case is
     * printed and ignored here, so calling this twice is harmless.
     */
    public void unRegister(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        intentFilter.addAction("com.simpleCamera.exitCamera_for_dev");
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        NpLog.logAndSave("action==>" + action);
        switch (action) {
            case Intent.ACTION_LOCALE_CHANGED:
                NpLog.logAndSave("手机系统语言切换了");
                break;
            case "com.simpleCamera.exitCamera_for_dev":
                // The end-camera command goes to the device first, then the local light refresh is
                // stopped.
                NpLog.logAndSave("退出设备相机模式");
                WristbandCommandManager.ctrCamera(new WristbandCamera(WristbandCameraEnum.EndUp));
                BleHelper.getInstance().stopRefreshCameraLight();
                break;
        }
    }
}
