package com.app.cy.mtkwatch.permission.cyImpl.permission;

/**
 * 权限申请的结果
 */
public interface PermissionCallback {
    /**
     * @param allGranted 权限组是否全部授予
     */
    void onGetPermissionResult(boolean allGranted);

    /**
     * 提示框里点了不同意，没有向系统申请
     */
    void onDisagree();
}
