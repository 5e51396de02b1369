/*
 * Holds a single eagerly created instance and two static flags for allowing same-version upgrades.
 * cfgDevMode caps the log file size, sends notification-listener log output into NpLog's saved
 * log, starts crash reporting, turns off error and scan logging, and sets both upgrade flags to
 * false.
 */
package com.app.cy.mtkwatch.main;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import npBase.BaseCommon.util.log.LogUtil;

import npLog.nopointer.core.NpLog;

import npNotificationListener.nopointer.core.log.NpNotificationLog;

import sdk.cy.part_bt.core.scan.BleScanner;

public class CfgHelper {
    public static final boolean       isDev = false;

    /**
     * Built when the class loads, so getInstance needs no locking or null check.
     */
    private static final CfgHelper ourInstance = new CfgHelper();

    public static CfgHelper getInstance() {
        return ourInstance;
    }

    private CfgHelper() {

    }


    public static boolean isAllowSameVersionUPG = false;//是否允许同版本UPG升级
    public static boolean isAllowSameVersionOTA = false;//是否允许同版本OTA升级


    public void initLoadCfg(Context ctx) {

    }

    private void cfgDevMode(Context ctx)
    {
        NpLog.setLogFileMaxSizeByM(5.0F);
        NpLog.setIsForceOutOfMaxSize(true);

        // Both onLogPrint overloads drop the tag and save the message through NpLog, so
        // notification logs go to the same file as other NpLog output, under the size limit set
        // above.
        NpNotificationLog.setNpBleLogPrinter(new NpNotificationLog.NpNotificationmLogPrinter() {
            @Override
            public void onLogPrint(String msg) {
                NpLog.logAndSave(msg);
            }

            @Override
            public void onLogPrint(String tag, String msg) {
                NpLog.logAndSave(msg);
            }

            @Override
            public String initTag() {
                return "V Band Notify";
            }
        });

        CrashReport.initCrashReport(ctx, "YOUR_BUGLY_APP_ID", true);

        LogUtil.allowE = false;
       // 蓝牙扫描是否输出日志
        BleScanner.isShowScanLog = false;
        isAllowSameVersionOTA = false;
        isAllowSameVersionUPG = false;
    }

}
