/*
 * Requests the runtime permissions set in the base service's permission info. It first shows a
 * tips dialog built from that info's title and message. If the user agrees, the permission group
 * is requested with code 111, through ActivityCompat for an activity or through the fragment
 * itself. The result then comes back to that component's permission-result handler. If the user
 * declines, the result callback's onDisagree receives the info. When the info or its permission
 * group is missing or empty, the request only logs an error.
 */
package com.app.cy.mtkwatch.permission.core;

import android.app.Activity;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.app.cy.mtkwatch.permission.views.PermissionTipsDialog;

public class CySinglePermissionImpl extends CyBasePermissionService {

    private static final String TAG = "CySinglePermissionImpl";
    /**
     * 权限请求码
     */
    private int permissionCode = 111;

    /**
     * Replaced on every request call, so only the most recent dialog is referenced.
     */
    private PermissionTipsDialog tipsDialog = null;

    public int getPermissionCode() {
        return permissionCode;
    }

    @Override
    public void requestPermission(Activity activity) {
        CyPermissionInfo permissionInfo = getPermissionInfo();
        // Returns before any dialog is created when no permissions are configured; the Fragment
        // overload repeats the same check.
        if (permissionInfo == null || permissionInfo.getPermissionGroup() == null || permissionInfo.getPermissionGroup().length < 1) {
            Log.e(TAG, "请先配置权限，再申请！！！");
            return;
        }
        if (permissionInfo != null) {
            // The anonymous dialog captures activity and the permissionInfo reference read at call
            // time, and the click handler uses them later.
            tipsDialog = new PermissionTipsDialog(activity, permissionInfo.getTitle(), permissionInfo.getMessage()) {
                @Override
                protected void onClickResult(boolean agreeOrNot) {
                    if (agreeOrNot) {
                        // 直接申请权限
                        ActivityCompat.requestPermissions(activity, permissionInfo.getPermissionGroup(), getPermissionCode());
                    } else {
                        // 不同意
                        if (getPermissionResultCallback() != null) {
                            // The callback is looked up again at click time, so whichever callback
                            // is set when the user declines is the one notified.
                            getPermissionResultCallback().onDisagree(permissionInfo);
                        }
                    }
                }
            };
            // The disagree text is passed first, then the agree text.
            tipsDialog.show(permissionInfo.getDisAgreeText(), permissionInfo.getAgreeText());
        }
    }

    @Override
    public void requestPermission(Fragment fragment) {
        CyPermissionInfo permissionInfo = getPermissionInfo();
        if (permissionInfo == null || permissionInfo.getPermissionGroup() == null || permissionInfo.getPermissionGroup().length < 1) {
            Log.e(TAG, "请先配置权限，再申请！！！");
            return;
        }

        if (permissionInfo != null) {
            // The dialog is attached to the fragment's host activity, but the request goes through
            // the fragment, so the result returns to the fragment and not to the activity.
            tipsDialog = new PermissionTipsDialog(fragment.getActivity(), permissionInfo.getTitle(), permissionInfo.getMessage()) {
                @Override
                protected void onClickResult(boolean agreeOrNot) {
                    if (agreeOrNot) {
                        // 直接申请权限
                        fragment.requestPermissions(permissionInfo.getPermissionGroup(), getPermissionCode());
                    } else {
                        // 不同意
                        if (getPermissionResultCallback() != null) {
                            getPermissionResultCallback().onDisagree(permissionInfo);
                        }
                    }
                }
            };
            tipsDialog.show(permissionInfo.getDisAgreeText(), permissionInfo.getAgreeText());
        }
    }
}
