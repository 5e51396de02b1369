/*
 * Provides shared behaviour for the app's screens. It checks whether watch commands may be sent
 * (Bluetooth connected and no sync running) and whether the network is up, and it shows toasts and
 * several kinds of tip and loading dialogs. It registers itself with NetWorkHelper, ObjObserver
 * and CameraSateHelper and reacts to their callbacks: network loss closes loading UI, and
 * ObjObserver events show or cancel a sync dialog or open the camera once permissions are granted.
 * Its onConnState finishes the screen on any state but CONNECTED. The permission flow is split in
 * two: onObserver stores a CyPermissionInfo in basePermissionService and starts the request, and
 * onRequestPermissionsResult later reads that same info back to report the outcome.
 */
package com.app.cy.mtkwatch.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import basecamera.module.activity.BaseCameraTakePhotoActivity;
import basecamera.module.cfg.CameraSateHelper;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.ble.BleHelper;
import com.app.cy.mtkwatch.netModule.NetWorkHelper;
import com.app.cy.mtkwatch.netModule.WelveDexCodeParserHelper;
import com.app.cy.mtkwatch.observer.ObjObserver;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.permission.core.CyBasePermissionService;
import com.app.cy.mtkwatch.permission.core.CyPermissionInfo;
import com.app.cy.mtkwatch.permission.core.CyPermissionRequester;
import com.app.cy.mtkwatch.permission.core.CySinglePermissionImpl;
import com.app.cy.mtkwatch.permission.cyImpl.permission.PermissionCallback;
import com.app.cy.mtkwatch.views.dialog.MsgLoadingDialog;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import npBase.BaseCommon.base.activity.NpBaseActivity;
import npBase.BaseCommon.util.log.LogUtil;
import npBase.BaseCommon.util.toast.ToastHelper;
import npBase.BaseCommon.util.toast.XToastUtils;

import npLog.nopointer.core.NpLog;

import sdk.cy.part_data.data.wristband.camera.WristbandCamera;
import sdk.cy.part_data.enums.wristband.WristbandCameraEnum;
import sdk.cy.part_sdk.callback.BtConnCallback;
import sdk.cy.part_sdk.enums.BtConnState;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;
import sdk.cy.part_sdk.manager.core.BtManager;

import welvedex.runchinaup.utils.NetworkUtils;

public abstract  class BaseActivity extends NpBaseActivity implements NetWorkHelper.OnNetWorkListener, ObjObserver.ObjCallback, BtConnCallback {
    private QMUITipDialog.Builder builder;
    /**
     * Shared by showLoadingDialog, the two setters and dismissLoadingDialog; each setter acts only
     * on the dialog held here at the time of the call.
     */
    private QMUITipDialog loadingDialog;
    protected MiniLoadingDialog miniLoadingDialog;
    //权限辅助类
    protected CyBasePermissionService basePermissionService = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the service is already non-null during the parent's
        // creation work.
        basePermissionService = new CySinglePermissionImpl();
        super.onCreate(savedInstanceState);
    }

    /**
     * Created with the activity, so it posts to the thread that constructed it, normally the main
     * thread; stopRefreshCameraLight clears it.
     */
    protected Handler handler = new Handler();

    /**
     * Silent check: true only when connected and not syncing, with no toast.
     */
    public  boolean isCanSendCommand(){
        boolean btConnected = BtManager.getInstance().isBtConnected();
        boolean syncDataing = BleHelper.getInstance().isSyncDataing();
        return  btConnected&&!syncDataing;
    }


    /**
     * Connection is checked first, so a disconnected watch reports not_connected even if a sync
     * flag is set; at most one toast is shown per call.
     */
    public  boolean isCanSendCommandTip(){
        if(!BtManager.getInstance().isBtConnected()) {
            XToastUtils.toast(R.string.not_connected);
            return false;
        }else if(BleHelper.getInstance().isSyncDataing()) {
            XToastUtils.toast(R.string.is_sync_data_ing);
            return false;
        }
        return true;
    }




    public  boolean isNetWorkAvailable(){
        // Uses the application context, so the answer does not depend on this activity still being
        // alive.
        return NetworkUtils.isAvailable(MainApplication.getMainApplication());
    }

    public  boolean isNetWorkAvailableTip(){
        if(!NetworkUtils.isAvailable(MainApplication.getMainApplication())) {
            XToastUtils.toast(R.string.network_disable);
            return false;
        }
        return true;
    }


    @Override
    protected void afterCreateBeforeInitView() {
        super.afterCreateBeforeInitView();

        // These registrations run on every screen that extends this class; the camera callback
        // below shows a toast with the saved path on success and does nothing on failure.
        WelveDexCodeParserHelper.init(this);
        NetWorkHelper.getInstance().registerListener(this);
        ToastHelper.getToastHelper().setActivity(this);
        ObjObserver.getInstance().registerCallback(this);

        CameraSateHelper.getInstance().registerCallback(new CameraSateHelper.CameraCallback() {
            @Override
            public void onTakePhotoSuccess(String path) {
                // The success callback's thread is not guaranteed, so the toast is posted to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String save_to = getResources().getString(R.string.save_to);
                        String msg = save_to + path;
                        XToastUtils.success(msg);
                    }
                });
            }

            @Override
            public void onTakePhotoFailure(int code) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // ObjObserver is released here, whereas the network listener is released in onPause, so
        // observer events keep arriving while the screen is paused.
        ObjObserver.getInstance().unRegisterCallback(this);
        super.onDestroy();
        // Only the three tip dialogs kept in fields can be closed here; the one from
        // showFailDialogNotClose is not stored.
        if (null != qmuiFailureDialog) {
            qmuiFailureDialog.dismiss();
        }
        if (null != qmuiSuccessDialog) {
            qmuiSuccessDialog.dismiss();
        }
        if (null != qmuiTipDialog) {
            qmuiTipDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        // Registered again on each resume because onPause removes it, so network callbacks reach
        // only a resumed screen.
        NetWorkHelper.getInstance().registerListener(this);
        super.onResume();
        ObjObserver.getInstance().registerCallback(this);
    }

    @Override
    protected void onPause() {
        NetWorkHelper.getInstance().unRegisterListener(this);
        super.onPause();
    }


    @Override
    public void onNetNotAvailable() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Also closes the mini loading dialog through cancelLoading, so no spinner is left
                // waiting on a request that cannot finish.
                dismissLoadingDialog();
                LogUtil.e("回调里面 通知网络不可用");
                XToastUtils.toast(R.string.network_disable);
            }
        });
    }

    /**
     * Reused so that repeated calls update one toast instead of queuing several.
     */
    Toast netStateToast = null;

    void toastNetState() {
        // The first call creates the toast and later calls only reset its text and duration before
        // showing it again.
        if (netStateToast == null){
            netStateToast = Toast.makeText(this, R.string.not_network, Toast.LENGTH_SHORT);
        }
        else {
            netStateToast.setText(R.string.not_network);
            netStateToast.setDuration(Toast.LENGTH_SHORT);
        }
        netStateToast.show();
    }


    public int dp2px(int dp) {
        return QMUIDisplayHelper.dp2px(this, dp);
    }

    /**
     * Unlike the int overload, this is not posted to the UI thread, so it must be called from it.
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int messageId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, getResources().getString(messageId), Toast.LENGTH_SHORT).show();
            }
        });
    }

    QMUITipDialog qmuiSuccessDialog = null;
    QMUITipDialog qmuiFailureDialog = null;
    QMUITipDialog qmuiTipDialog = null;
    protected MsgLoadingDialog loadingMsgDialog = null;
    /**
     * Not wrapped in runOnUiThread: the call must come from a thread with a Looper, normally the
     * UI thread, and anything the builder, show or Handler throws is caught and only printed.
     */
    public void showSuccessDialog(String message) {
        try {
            qmuiSuccessDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                    .setTipWord(message)
                    .create();
            qmuiSuccessDialog.show();
            // The timer reads the field when it fires after 1500 ms, so it dismisses whatever
            // success dialog the field holds at that moment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (qmuiSuccessDialog != null) {
                        qmuiSuccessDialog.dismiss();
                    }
                }
            }, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFailDialog(String message) {
        try {
            // Same pattern as the success dialog, with a fail icon and the same 1500 ms delay.
            qmuiFailureDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                    .setTipWord(message)
                    .create();
            qmuiFailureDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (qmuiFailureDialog != null) {
                        qmuiFailureDialog.dismiss();
                    }
                }
            }, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFailDialogNotClose(String message) {
        try {
            // The dialog is never stored, so no timer or onDestroy dismisses it; it stays until
            // the user or the system closes it.
            new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                    .setTipWord(message)
                    .create()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showMessageDialog(final String argMessage) {
        // Posted to the UI thread, so this can be called from any thread; the info dialog closes
        // after 1000 ms.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    qmuiTipDialog = new QMUITipDialog.Builder(BaseActivity.this)
                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                            .setTipWord(argMessage)
                            .create();
                    qmuiTipDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (qmuiTipDialog != null) {
                                qmuiTipDialog.dismiss();
                            }
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void showLoadingDialog(final String argMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new dialog is built only when none is showing, so a second call while one
                    // is visible keeps the first message.
                    if (loadingDialog == null || !loadingDialog.isShowing()) {
                        builder = new QMUITipDialog.Builder(BaseActivity.this)
                                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
                        loadingDialog = builder.setTipWord(argMessage).create();
                        // Cancelable is reset to true each time a dialog is built. From a
                        // background thread this block runs later, so calling
                        // setLoadingDialogCancelable(false) right after showLoadingDialog may act
                        // on the old dialog or on null.
                        setLoadingDialogCancelable(true);
                        loadingDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setLoadingDialogCancelable(boolean cancelable) {
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
        }
    }

    /**
     * A cancel listener is lost whenever showLoadingDialog builds a new dialog, so it has to be
     * set again after each new dialog is shown.
     */
    public void setLoadingDialogOnCancelListener(DialogInterface.OnCancelListener listener) {
        if (loadingDialog != null) {
            loadingDialog.setOnCancelListener(listener);
        }
    }

    /**
     * Closes both the QMUI loading dialog and the mini loading dialog from showLoading; it is
     * posted to the UI thread.
     */
    public void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                cancelLoading();
            }
        });
    }


    protected boolean isDeviceConn(){
        return isDeviceConn(true);
    }

    /**
     * Returns true for any flag.
     */
    protected boolean isDeviceConn(boolean flag){
        return true;
    }

    /**
     * Acts only on this activity's own handler, not on BleHelper's method of the same name, and
     * also drops anything else posted to that handler.
     */
    public  void stopRefreshCameraLight(){
        // Clears every pending runnable and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onObserver(ObjType objType, Object o) {
        NpLog.log(isFinishing()+"  onObserver = "+objType+" "+this);
        // Events that arrive while the activity is finishing are only logged, so no dialog or new
        // screen is started from a closing window.
        if(!isFinishing()){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (objType == ObjType.LOADING) {
                        // The previous sync dialog is cancelled before a new one replaces the
                        // reference, so only the newest one is tracked.
                        if (loadingMsgDialog != null) {
                            loadingMsgDialog.cancel();
                        }
                        loadingMsgDialog = new MsgLoadingDialog(getActivity(), R.string.is_sync_data_ing);
                        if (loadingMsgDialog != null) loadingMsgDialog.show();
                    } else if (objType == ObjType.CANCEL_LOADING){
                        // The reference is kept after cancel, and the next LOADING event cancels
                        // it again before replacing it.
                        if (loadingMsgDialog != null) {
                            loadingMsgDialog.cancel();
                        }
                    }else if(objType == ObjType.OPEN_CAMERA){
                        // The camera and both storage permissions are requested as one group, and
                        // the result is delivered as a single boolean.
                        CyPermissionInfo permission = createPermission("android.permission.CAMERA", //相机
                                "android.permission.WRITE_EXTERNAL_STORAGE",  //写入存储
                                "android.permission.READ_EXTERNAL_STORAGE"  //读取存储
                        );
                        permission.setMessage(getResources().getString(R.string.permission_ble_camera));
                        // The info stored here is what onRequestPermissionsResult reads back to
                        // build its callbacks.
                        basePermissionService.setPermissionInfo(permission);
                        CyPermissionRequester.requestPermission(basePermissionService, getActivity(),new PermissionCallback() {
                            @Override
                            public void onGetPermissionResult(boolean getPermission) {
                                // On grant, the camera screen opens, one UiLight is sent at once,
                                // and BleHelper's refresh is restarted; the camera's exit (from
                                // the watch or the phone) stops it.
                                if(getPermission){
                                    Intent intent = new Intent(BaseActivity.this.getActivity(), BaseCameraTakePhotoActivity.class);
                                    // NEW_TASK lets the camera screen start even if this activity
                                    // is about to be finished by a connection change.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    BaseActivity.this.startActivity(intent);
                                    //进入拍照
                                    WristbandCommandManager.ctrCamera(new WristbandCamera(WristbandCameraEnum.UiLight));
                                    BleHelper.getInstance().stopRefreshCameraLight();
                                    BleHelper.getInstance().startRefreshCameraLight(2000);
                                }else{
                                    // On refusal the watch is sent EndUp and the refresh is
                                    // stopped, so it does not stay in camera mode.
                                    WristbandCommandManager.ctrCamera(new WristbandCamera(WristbandCameraEnum.EndUp));
                                    BleHelper.getInstance().stopRefreshCameraLight();
                                }

                            }

                            @Override
                            public void onDisagree() {
                                // A refusal in the explanation dialog takes the same path as a
                                // denial from the system prompt.
                                WristbandCommandManager.ctrCamera(new WristbandCamera(WristbandCameraEnum.EndUp));
                                BleHelper.getInstance().stopRefreshCameraLight();
                            }
                        });
                    }
                }
            });
        }
    }


    public  void  showLoading(){
        // A new dialog replaces the field on each call; cancelLoading or dismissLoadingDialog
        // dismisses only the one held last.
        miniLoadingDialog = WidgetUtils.getMiniLoadingDialog(this);
        miniLoadingDialog.setCancelable(true);
        miniLoadingDialog.updateMessage("");
        if(miniLoadingDialog!=null)
            miniLoadingDialog.show();
    }

    /**
     * Same as showLoading() but with a message string resource id.
     */
    public  void  showLoading(int message){
        miniLoadingDialog = WidgetUtils.getMiniLoadingDialog(this);
        miniLoadingDialog.setCancelable(true);
        miniLoadingDialog.updateMessage(message);
        if(miniLoadingDialog!=null)
            miniLoadingDialog.show();
    }


    /**
     * 创建权限申请信息（标题、同意和拒绝按钮文字、权限组）
     */
    protected CyPermissionInfo createPermission(String... permissionGroup) {
        // Callers set the message afterwards, as onObserver does with the camera text.
        CyPermissionInfo permission = new CyPermissionInfo();
        permission.setTitle(getResources().getString(R.string.friend_tips));
        permission.setAgreeText( getResources().getString(R.string.permission_agree));
        permission.setDisAgreeText(getResources().getString(R.string.permission_reject));
        permission.setPermissionGroup(permissionGroup);
        return permission;
    }


    /**
     * 取消加载dialog的显示
     */
    public  void cancelLoading() {
        // The field is cleared after dismissing, so repeated calls do nothing.
        if (miniLoadingDialog != null) {
            miniLoadingDialog.dismiss();
            miniLoadingDialog = null;
        }
    }

    @Override
    public void notSupport() {

    }


    @Override
    public void onConnState(BtConnState btConnState) {
       // Any state other than CONNECTED, not only a full disconnect, closes the screen; finish is
       // posted to the UI thread whatever thread reports the state.
       if(btConnState != BtConnState.CONNECTED){
           runOnUiThread(new Runnable() {
               @Override
               public void run() {
                   finish();
               }
           });
       }
    }

    @Override
    public Resources getResources() {
        // Each call applies a fresh default Configuration, so values such as font scale go back to
        // their defaults for every resource read through this activity.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are handled only for the single-permission implementation; any other service
        // type gets no callback from here.
        if (basePermissionService == null) {
            return;
        }
        if (basePermissionService instanceof CySinglePermissionImpl) {
            CyPermissionInfo cyPermissionInfo = basePermissionService.getPermissionInfo();
            if (cyPermissionInfo == null) {
                return;
            }
            //已经通过系统权限判断，是否同意授权了
            if (isAllGetGroupPermission(grantResults)) {
                NpLog.log("授权该权限组下所有申请的权限，同意");
                if (basePermissionService.getPermissionResultCallback() != null) {
                    basePermissionService.getPermissionResultCallback().onGranted(requestCode, cyPermissionInfo);
                }
            } else {
                NpLog.log("授权，不同意");
                //已经拒绝了，返回true,已被拒绝。下次继续申请
                //返回false,禁止了不再提示
                //没有拒绝，返回false,首次申请 下次申请会弹框

                boolean showRequestPermission = isShowRequestPermission(permissions);
                NpLog.log("showRequestPermission:" + showRequestPermission);

                // Here isMustGetPermission only changes the log line; onDeny below is called in
                // both branches with the same arguments.
                if (cyPermissionInfo.isMustGetPermission() && !showRequestPermission) {
                    //被永久拒绝了，需要手动去设置界面修改开启了
                    NpLog.log("必须权限，需要手动去授权了");
                } else {
                    NpLog.log("非必须权限，已经拒绝，下次会申请会弹框吗:" + showRequestPermission);
                }

                if (basePermissionService.getPermissionResultCallback() != null) {
                    basePermissionService.getPermissionResultCallback().
                            onDeny(requestCode, showRequestPermission,
                                    cyPermissionInfo);
                }
            }
        }
    }


    /**
     * 是否是申请的权限组下所有的全部同意
     */
    protected boolean isAllGetGroupPermission(int[] grantResults) {
        // Example: {GRANTED, DENIED} returns false at the second entry.
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 用户是否拒绝了相应的权限
     */
    private boolean isShowRequestPermission(String[] permissions) {
        // Returns false at the first denied permission with no rationale. It returns true only if
        // every denied permission still shows one, or if none is denied.
        for (String permission : permissions) {
            // Example: camera granted, storage denied but still showing a rationale returns true;
            // if storage was denied with the rationale no longer shown, it returns false.
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) continue;
            //true，还可以申请
            boolean showRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(BaseActivity.this, permission);
            //被永久拒绝了
            if (!showRequestPermissionRationale) {
                return showRequestPermissionRationale;
            }
        }
        return true;
    }
}
