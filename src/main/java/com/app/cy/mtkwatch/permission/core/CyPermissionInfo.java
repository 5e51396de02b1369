/*
 * Plain holder for one permission request: the dialog title, message and button texts, the
 * permissions to ask for, and whether they are mandatory. A null permission group makes
 * CyPermissionRequester report success at once, without showing anything.
 */
package com.app.cy.mtkwatch.permission.core;

/**
 * 一次权限申请的信息：提示框的标题、内容、按钮文字和要申请的权限组
 */
public class CyPermissionInfo {
    private String title;
    private String message;
    private String agreeText;
    private String disAgreeText;
    private String[] permissionGroup;
    // 必须的权限：被永久拒绝后只能去设置界面手动开启
    private boolean mustGetPermission;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAgreeText() {
        return agreeText;
    }

    public void setAgreeText(String agreeText) {
        this.agreeText = agreeText;
    }

    public String getDisAgreeText() {
        return disAgreeText;
    }

    public void setDisAgreeText(String disAgreeText) {
        this.disAgreeText = disAgreeText;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this request.
     */
    public String[] getPermissionGroup() {
        return permissionGroup;
    }

    /**
     * Takes varargs, so callers can pass one permission, several, or an array. The array is stored
     * as given, not copied.
     */
    public void setPermissionGroup(String... permissionGroup) {
        this.permissionGroup = permissionGroup;
    }

    public boolean isMustGetPermission() {
        return mustGetPermission;
    }

    public void setMustGetPermission(boolean mustGetPermission) {
        this.mustGetPermission = mustGetPermission;
    }
}
