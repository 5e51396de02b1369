/*
 * Gives the app's fragments shared support: checks that the watch is connected and not syncing or
 * that a network is available, timed QMUI tip and loading dialogs, activity launch helpers, and
 * handling of runtime permission results. onCreate registers the fragment with the ObjObserver and
 * BtManager singletons, and onDestroy removes all three registrations. The network listener is
 * attached only between onResume and onPause. All dialogs share one Handler, whose pending
 * dismissals closeDialog clears when the view or the fragment is destroyed. Permission results go
 * to the callback held by basePermissionService, and the SDK and observer callbacks are empty so
 * subclasses override only the ones they need.
 */
package com.app.cy.mtkwatch.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.ble.BleHelper;
import com.app.cy.mtkwatch.netModule.NetWorkHelper;
import com.app.cy.mtkwatch.observer.ObjObserver;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.permission.core.CyBasePermissionService;
import com.app.cy.mtkwatch.permission.core.CyPermissionInfo;
import com.app.cy.mtkwatch.permission.core.CySinglePermissionImpl;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import npBase.BaseCommon.base.fragment.NpBaseFragment;
import npBase.BaseCommon.util.toast.XToastUtils;

import npLog.nopointer.core.NpLog;

import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.data.wristband.timeout.WristbandTimeout;
import sdk.cy.part_sdk.callback.BtConnCallback;
import sdk.cy.part_sdk.callback.WristbandDataCallback;
import sdk.cy.part_sdk.enums.BtConnState;
import sdk.cy.part_sdk.manager.core.BtManager;

import welvedex.runchinaup.utils.NetworkUtils;

public abstract class BaseFragment extends NpBaseFragment implements NetWorkHelper.OnNetWorkListener, ObjObserver.ObjCallback, WristbandDataCallback, BtConnCallback {
    /**
     * Set to a CySinglePermissionImpl in onCreate; onRequestPermissionsResult acts only while it
     * holds that type, so swapping in another implementation silences the result callbacks.
     */
    protected CyBasePermissionService basePermissionService = null;

    /**
     * True only when the watch is connected and no data sync is running, so commands are not sent
     * in the middle of a sync; this is the silent form of isCanSendCommandTip.
     */
    public boolean isCanSendCommand() {
        boolean isConnected = BtManager.getInstance().isBtConnected();
        boolean isSync = BleHelper.getInstance().isSyncDataing();
        return isConnected && !isSync;
    }

    /**
     * Same test as isCanSendCommand, but it toasts the reason for refusing. The connection is
     * checked first, so a disconnected watch whose sync flag is still set shows only the
     * not-connected message.
     */
    public boolean isCanSendCommandTip() {
        boolean isConnected = BtManager.getInstance().isBtConnected();
        boolean isSync = BleHelper.getInstance().isSyncDataing();
        if (!isConnected) {
            XToastUtils.toast(R.string.not_connected);
            return false;
        }
        if (isSync) {
            XToastUtils.toast(R.string.is_sync_data_ing);
            return false;
        }
        return true;
    }

    /**
     * Uses the application context, so it still answers while the fragment is detached and
     * getActivity() is null.
     */
    public boolean isNetWorkAvailable() {
        return NetworkUtils.isAvailable(MainApplication.getMainApplication());
    }

    public boolean isNetWorkAvailableTip() {
        boolean isOk = NetworkUtils.isAvailable(MainApplication.getMainApplication());
        if (!isOk) {
            XToastUtils.toast(R.string.network_disable);
            return false;
        }
        return true;
    }

    /**
     * Loading builder created in onCreate with the loading icon; each showLoadingDialog call sets
     * a new tip word on it before creating a dialog.
     */
    private QMUITipDialog.Builder builder;
    /**
     * Created when the fragment is constructed, so it posts to that thread's looper; it carries
     * the timed dialog dismissals that closeDialog cancels.
     */
    private Handler handler = new Handler();
    private QMUITipDialog successDialog = null;
    QMUITipDialog failureDialog = null;
    private QMUITipDialog loadingDialog;
    /**
     * Host activity captured in onCreate; nothing shown here clears it when the fragment detaches.
     */
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        basePermissionService = new CySinglePermissionImpl();
        super.onCreate(savedInstanceState);
        context = getActivity();
        builder = new QMUITipDialog.Builder(getActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        // Each of these three registrations is removed in onDestroy, so they span the whole
        // fragment lifetime rather than just its view.
        ObjObserver.getInstance().registerCallback(BaseFragment.this);
        BtManager.getInstance().registerWristbandCallback(BaseFragment.this);
        BtManager.getInstance().registerConnCallback(BaseFragment.this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Pushes the current connection state through onConnState once the view exists, so a
        // subclass can draw the initial state without waiting for the next connection event.
        onConnState(BtManager.getInstance().getBtConnState());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Network events are received only while resumed; onPause removes the listener again.
        NetWorkHelper.getInstance().registerListener(BaseFragment.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        NetWorkHelper.getInstance().unRegisterListener(BaseFragment.this);
    }

    /**
     * Dismisses whichever of the three stored dialogs is showing, nulls each field, then drops
     * every pending Handler message so no 1500 ms or 1000 ms dismiss runs after teardown. Both
     * onDestroyView and onDestroy call it; the second call finds the fields null and only empties
     * the handler queue.
     */
    private void closeDialog() {
        if (successDialog != null) {
            if (successDialog.isShowing()) {
                successDialog.dismiss();
            }
            successDialog = null;
        }

        if (failureDialog != null) {
            if (failureDialog.isShowing()) {
                failureDialog.dismiss();
            }
            failureDialog = null;
        }

        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeDialog();
        ObjObserver.getInstance().unRegisterCallback(BaseFragment.this);
        BtManager.getInstance().unRegisterWristbandCallback(BaseFragment.this);
        BtManager.getInstance().unRegisterConnCallback(BaseFragment.this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeDialog();
    }

    /**
     * 通过Toast显示消息
     *
     * @param msg
     */
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * 通过Dialog显示消息--Success
     *
     * @param str
     */
    public void showSuccessDialog(String str) {
        try {
            successDialog = new QMUITipDialog.Builder(getActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS).setTipWord(str).create();

            successDialog.show();
            // The timer dismisses this captured instance rather than the field, so a later call
            // that replaces successDialog, or closeDialog nulling it, cannot make the runnable
            // dismiss a different dialog or read null.
            final QMUITipDialog shown = successDialog;

            // Auto-dismiss after 1500 ms; any exception while building or showing is printed and
            // swallowed, so callers never see it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shown.dismiss();
                }
            }, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors showSuccessDialog with the fail icon and the failureDialog field, including the 1500
     * ms timed dismiss of the captured instance.
     */
    public void showFailDialog(String str) {
        try {
            failureDialog = new QMUITipDialog.Builder(getActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL).setTipWord(str).create();

            failureDialog.show();
            final QMUITipDialog shown = failureDialog;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shown.dismiss();
                }
            }, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessageDialog(String str) {
        try {
            // Info dialog kept only in a local variable and closed by its own 1000 ms timer,
            // shorter than the 1500 ms used for success and failure.
            final QMUITipDialog tipDialog = new QMUITipDialog.Builder(getActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO).setTipWord(str).create();

            tipDialog.show();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tipDialog.dismiss();
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载显示
     */
    public void showLoadingDialog(final String argMessage) {
        try {
            // Returns quietly when detached; otherwise the dialog work is posted to the UI thread,
            // so this overload can be called from background callbacks.
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // As in BaseActivity, a dialog is built only when none is showing, so the one
                    // on screen stays the one dismissLoadingDialog closes.
                    if (loadingDialog == null || !loadingDialog.isShowing()) {
                        loadingDialog = builder.setTipWord(argMessage).create();
                        loadingDialog.show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoadingDialog(int resId) {
        try {
            // Unlike the String overload, this runs on the calling thread and has no detached
            // check; getResources() throws when the fragment is not attached, and the catch
            // swallows it.
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = builder.setTipWord(getResources().getString(resId)).create();
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载消失
     */
    public void dismissLoadingDialog() {
        // Leaves the field set after dismissing; the next showLoadingDialog sees isShowing() false
        // and builds a fresh dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 页面跳转，无参数
     *
     * @param clz
     */
    @Override
    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    /**
     * 页面跳转，无参数
     *
     * @param clz
     */
    @Override
    public void startActivityAndFinish(Class<?> clz) {
        // Launches the new screen, then finishes the host activity, which also ends this fragment.
        startActivity(new Intent(getActivity(), clz));
        getActivity().finish();
    }

    /**
     * 页面跳转，无参数，带结果码
     *
     * @param clz
     * @param requestCode
     */
    @Override
    public void startActivityForResult(Class<?> clz, int requestCode) {
        startActivityForResult(new Intent(getActivity(), clz), requestCode);
    }

    /////////////////////////////////////////////////////////
    ///                    网络回调                     ///
    ////////////////////////////////////////////////////////
    @Override
    public void onNetNotAvailable() {
        // Skipped when detached. The dismiss is posted to the UI thread, so it runs correctly
        // whichever thread NetWorkHelper calls from.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
            }
        });
    }

    /////////////////////////////////////////////////////////
    ///                    连接状态回调                     ///
    ////////////////////////////////////////////////////////
    @Override
    public void onConnState(BtConnState connState) {
        // Does nothing beyond the attachment check; override it to react to connection changes,
        // including the first call made from initView.
        if (getActivity() == null) return;
    }


    /**
     * One Toast reused by toastNetState, so repeated calls reset its text and duration instead of
     * creating a new toast each time.
     */
    Toast netStateToast = null;

    void toastNetState() {
        if (netStateToast == null) {
            netStateToast = Toast.makeText(getContext(), R.string.not_network, Toast.LENGTH_SHORT);
        } else {
            netStateToast.setText(R.string.not_network);
            netStateToast.setDuration(Toast.LENGTH_SHORT);
        }
        netStateToast.show();
    }

    /////////////////////////////////////////////////////////
    ///                    权限动态申请                     ///
    ////////////////////////////////////////////////////////
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded only when a CySinglePermissionImpl is set and it holds a
        // CyPermissionInfo; otherwise nothing is reported back.
        if(basePermissionService==null)return;
        if (basePermissionService instanceof CySinglePermissionImpl) {
            // An empty grantResults array counts as all granted, because the loop finds nothing to
            // reject, and so it leads to onGranted.
            boolean isAllGet = isAllGetGroupPermission(grantResults);
            CyPermissionInfo info = basePermissionService.getPermissionInfo();
            if(info==null)return;
            if (isAllGet) { //已经授权
                NpLog.log("授权该权限组下所有申请的权限，同意");
                if(basePermissionService.getPermissionResultCallback()!=null){
                    basePermissionService.getPermissionResultCallback().onGranted(requestCode,info);
                }
            } else {    //未授权
                NpLog.log("授权，不同意");
                // A false value means at least one denied permission no longer shows the system
                // prompt, so for a must-have permission the user has to grant it in settings.
                boolean isShow = isShowRequestPermission(permissions);
                NpLog.log("showRequestPermission:" + isShow);
                if (info.isMustGetPermission() && !isShow) {
                    NpLog.log("必须权限，需要手动去授权了");
                } else {
                    NpLog.log("非必须权限，已经拒绝，下次会申请会弹框吗:" + isShow);
                }
                if(basePermissionService.getPermissionResultCallback()!=null){
                    basePermissionService.getPermissionResultCallback().onDeny(requestCode,isShow,info);
                }
            }
        }

    }

    /**
     * True when every entry equals PERMISSION_GRANTED; for example {GRANTED, DENIED} gives false.
     */
    private boolean isAllGetGroupPermission(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private boolean isShowRequestPermission(String[] permissions) {
        // Starts at true and returns false at the first denied permission whose rationale flag is
        // false. For example, CAMERA granted and LOCATION denied with no rationale gives false; if
        // every permission is granted, or the array is empty, the result stays true.
        boolean isShow = true;
        for (String permission : permissions) {
            // a permission granted in this request has no rationale to show: only the denied count
            if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED) continue;
            isShow = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission);
            if (!isShow) return isShow;
        }
        return isShow;
    }

    /**
     * Fills the title and the agree and reject texts from resources and stores the given
     * permission names as the group; it needs an attached fragment for getResources().
     */
    protected CyPermissionInfo createPermission(String... group) {
        CyPermissionInfo info = new CyPermissionInfo();
        info.setTitle(getResources().getString(R.string.friend_tips));
        info.setAgreeText(getResources().getString(R.string.permission_agree));
        info.setDisAgreeText(getResources().getString(R.string.permission_reject));
        info.setPermissionGroup(group);
        return info;
    }

    /**
     * 当前页面是否跟设备连接了
     *
     * @return
     */
    protected boolean isDeviceConn() {
        return false;
    }

    /////////////////////////手环SDK回调开始////////////////////
    @Override
    public void onGetData(WristbandData wristbandData) {

    }

    /**
     * Empty observer and SDK callbacks, so a subclass overrides only the events it handles.
     */
    @Override
    public void onObserver(ObjType objType, Object obj) {

    }

    @Override
    public void onTimeOut(WristbandTimeout wristbandTimeout) {

    }

    @Override
    public void notSupport() {

    }
    /////////////////////////手环SDK回调结束////////////////////

}
