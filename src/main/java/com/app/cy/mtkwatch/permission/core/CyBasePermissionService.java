/*
 * Holds the request info and the result listener that a concrete subclass uses to ask for
 * permissions from an Activity or a Fragment. CyPermissionRequester installs the result listener
 * before it calls requestPermission, so a subclass can read both fields while the request runs.
 * The caller must set the info beforehand. The fields are plain mutable state with no
 * synchronisation.
 */
package com.app.cy.mtkwatch.permission.core;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * 权限申请服务：持有当前的申请信息和结果回调，具体怎么申请由子类决定。
 * 系统的申请结果由 BaseActivity/BaseFragment 的 onRequestPermissionsResult 交给结果回调。
 */
public abstract class CyBasePermissionService {

    private CyPermissionInfo permissionInfo;
    /**
     * CyPermissionRequester replaces this on every call that finds a permission missing, so only
     * the latest request's listener receives results.
     */
    private PermissionResultCallback permissionResultCallback;

    public CyPermissionInfo getPermissionInfo() {
        return permissionInfo;
    }

    public void setPermissionInfo(CyPermissionInfo permissionInfo) {
        this.permissionInfo = permissionInfo;
    }

    public PermissionResultCallback getPermissionResultCallback() {
        return permissionResultCallback;
    }

    public void setPermissionResultCallback(PermissionResultCallback permissionResultCallback) {
        this.permissionResultCallback = permissionResultCallback;
    }

    public abstract void requestPermission(Activity activity);

    public abstract void requestPermission(Fragment fragment);

    /**
     * 申请结果：全部授权、被拒绝（showRationale 为 false 表示已被永久拒绝）、提示框里点了不同意
     */
    public interface PermissionResultCallback {
        void onGranted(int requestCode, CyPermissionInfo permissionInfo);

        void onDeny(int requestCode, boolean showRationale, CyPermissionInfo permissionInfo);

        void onDisagree(CyPermissionInfo permissionInfo);
    }
}
