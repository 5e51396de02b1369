/*
 * Sends the user to the system prompt that exempts this app from battery optimisation, with the
 * app details screen as the fallback.
 */
package com.app.cy.mtkwatch.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.app.cy.mtkwatch.permission.page.utils.PermissionPageUtils;

/**
 * 后台运行：打开本应用的电池优化设置，系统没有该界面时打开应用详情页
 */
public class BatteryUtil {
    public static void jumpStartInterface(Activity activity) {
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        try {
            activity.startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, uri));
        } catch (ActivityNotFoundException e) {
            PermissionPageUtils.jumpPermissionPage(activity);
        }
    }
}
