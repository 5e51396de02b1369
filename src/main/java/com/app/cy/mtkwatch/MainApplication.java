/*
 * Application subclass whose initCfgAfterCreate sets up process-wide services in sequence: toast
 * and camera file settings, the Bluetooth SDK and scanner, key-value and database storage, GPS,
 * the notification and phone/SMS listeners, logging, and the update checker. It keeps its own
 * instance in a static field so other code can reach the application context through
 * getMainApplication.
 */
package com.app.cy.mtkwatch;

import android.view.Gravity;

import basecamera.module.cfg.BaseCameraCfg;
import basecamera.module.lib.util.FileUtil;

import com.app.cy.mtkwatch.ble.BleHelper;
import com.app.cy.mtkwatch.ble.GpsLocationHelper;
import com.app.cy.mtkwatch.ble.MsgPushHelper;
import com.app.cy.mtkwatch.ble.ReceiverCfgHelper;
import com.app.cy.mtkwatch.database.DbCfgUtil;
import com.app.cy.mtkwatch.main.CfgHelper;
import com.app.cy.mtkwatch.netModule.update.AppUpdate;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xui.widget.toast.XToast;

import npBase.BaseCommon.base.application.NpBaseApplication;
import npBase.BaseCommon.util.log.LogUtil;
import npBase.BaseCommon.util.sharedpreferences.SaveObjectUtils;

import npLog.nopointer.core.NpLog;

import npNotificationListener.nopointer.core.NpNotificationUtilHelper;

import sdk.cy.part_bt.core.scan.BleScanner;
import sdk.cy.part_extra.log.CYLog;
import sdk.cy.part_sdk.BtSDK;

import welvedex.runchinaup.log.CYNetLog;

public class MainApplication extends NpBaseApplication {
    private static MainApplication mainApplication;

    public static final String PROCESS_NAME = "com.xincore.tech.app";

    @Override
    protected void initCfgAfterCreate() {
        // Stored first so that getMainApplication already returns this instance for the
        // MMKV.initialize call below and for every helper set up after it.
        mainApplication = this;
        LogUtil.e("isDev===false");

        XToast.Config.get().setGravity(Gravity.CENTER);
        //camera lib init
        FileUtil.init(this);
        BaseCameraCfg.photoDir = "DCIM/CyFit";

        ReceiverCfgHelper.getInstance().register(this);
        BtSDK.init(this);
        //不显示SDK内部日志
        BleScanner.setIsShowScanLog(false);
        MMKV.initialize(getMainApplication());
        BtSDK.init(this);
        CfgHelper.getInstance().initLoadCfg(this);

        //本地数据存储 初始化
        SaveObjectUtils.init(this);
        DbCfgUtil.getDbCfgUtil().init(this);

        GpsLocationHelper.getInstance().initGps(this);

        //ble helper 初始化
        BleHelper.getInstance();

        //通知 接受消息 初始化
        NpNotificationUtilHelper.getInstance().setMsgReceiveCallback(MsgPushHelper.getMsgPushHelper());
        // The notification listener only starts when notification access is already granted;
        // without it only the message callback is set here.
        if (NpNotificationUtilHelper.isNotifyEnable(this)) {
            NpNotificationUtilHelper.getInstance().startListeningForNotification(this);//开始监听通知栏消息
            NpNotificationUtilHelper.getInstance().enableNpNotificationAlive(this, true);//(可选建议),使该通知栏在系统清理时不被清理掉
        }
        NpNotificationUtilHelper.getInstance().registerPhoneOrSmsReceiver(this, true, true);

        //日志
        NpLog.initLog(null, null, this);
        CYLog.initLog(null, null, this);
        CYNetLog.initLog(null, null, this);
        // Runs after CYLog.initLog, so this value is the one in force once initialisation
        // finishes.
        CYLog.allowSave = false;

        //检查升级初始化
        AppUpdate.getInstance().initContext(this);
    }

    /**
     * Returns null until initCfgAfterCreate has run.
     */
    public static MainApplication getMainApplication() {
        return mainApplication;
    }
}
