/*
 * Entry point for a permission request. hasAll checks the service's permission group against a
 * context, and when everything is already granted it reports true and stops. Otherwise it installs
 * a result listener on the service that maps granted, denied and disagree onto PermissionCallback,
 * and the service then carries out the request itself.
 */
package com.app.cy.mtkwatch.permission.core;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.app.cy.mtkwatch.permission.cyImpl.permission.PermissionCallback;
import com.app.cy.mtkwatch.permission.utils.CyPermissionUtils;

/**
 * 权限申请入口：权限组已全部授予时直接回调成功，否则由 service 弹提示框后向系统申请
 */
public class CyPermissionRequester {

    public static void requestPermission(CyBasePermissionService service, Activity activity, PermissionCallback callback) {
        if (hasAll(service, activity, callback)) return;
        service.requestPermission(activity);
    }

    public static void requestPermission(CyBasePermissionService service, Fragment fragment, PermissionCallback callback) {
        // The Fragment's host Activity supplies the context for the permission check.
        if (hasAll(service, fragment.getActivity(), callback)) return;
        service.requestPermission(fragment);
    }

    /**
     * 已全部授权时回调 true 并返回 true；否则装上把系统结果转给 callback 的结果回调
     */
    private static boolean hasAll(CyBasePermissionService service, Context context, final PermissionCallback callback) {
        CyPermissionInfo info = service.getPermissionInfo();
        String[] group = info == null ? null : info.getPermissionGroup();
        // A missing info or group counts as nothing to ask for. Example: for the group {CAMERA}
        // with CAMERA already granted, the caller gets true here and service.requestPermission is
        // never called.
        if (group == null || CyPermissionUtils.hasPermissions(context, group)) {
            if (callback != null) callback.onGetPermissionResult(true);
            return true;
        }
        service.setPermissionResultCallback(new CyBasePermissionService.PermissionResultCallback() {
            @Override
            public void onGranted(int requestCode, CyPermissionInfo permissionInfo) {
                if (callback != null) callback.onGetPermissionResult(true);
            }

            @Override
            public void onDeny(int requestCode, boolean showRationale, CyPermissionInfo permissionInfo) {
                // showRationale is dropped, so a permanent denial and a one-off denial both reach
                // the caller as false.
                if (callback != null) callback.onGetPermissionResult(false);
            }

            @Override
            public void onDisagree(CyPermissionInfo permissionInfo) {
                if (callback != null) callback.onDisagree();
            }
        });
        return false;
    }
}
