/*
 * Opens the system's app details settings screen for this package, where the user can grant
 * permissions by hand. BatteryUtil also uses it as its fallback screen.
 */
package com.app.cy.mtkwatch.permission.page.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的权限设置界面（应用详情页）
 */
public class PermissionPageUtils {
    public static void jumpPermissionPage(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
