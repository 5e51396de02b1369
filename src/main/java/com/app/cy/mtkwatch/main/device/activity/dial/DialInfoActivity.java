/*
 * Shows one watch face passed in the intent and lets the user make it the current face, install
 * it, or delete it on the connected wristband. initView reads the entity and strips "0x" from its
 * code into dialCode. refreshDialInfo then styles the progress button from RAMCache's current dial
 * name and installed-dial list. Tapping the button either sends setCurrentDial for a face the
 * device already has, or asks for storage permission, fetches a download URL, downloads and
 * unpacks the archive, and pushes its "Clock" file through WristbandDialPushHelper. The
 * isDownloading flag and the helper's isPushing state block leaving the screen and starting a
 * second install while either is running.
 */
package com.app.cy.mtkwatch.main.device.activity.dial;

import android.Manifest;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleActivity;
import com.app.cy.mtkwatch.cache.RAMCache;
import com.app.cy.mtkwatch.netModule.NetManager;
import com.app.cy.mtkwatch.netModule.entity.dial.DialEntity;
import com.app.cy.mtkwatch.observer.ObjObserver;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.permission.core.CyPermissionInfo;
import com.app.cy.mtkwatch.permission.core.CyPermissionRequester;
import com.app.cy.mtkwatch.permission.cyImpl.permission.PermissionCallback;
import com.app.cy.mtkwatch.utils.ZipUtils;
import com.app.cy.mtkwatch.views.dialog.ConfirmDialog;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.process.CircleImageProcessor;

import npBase.BaseCommon.util.toast.XToastUtils;

import npLog.nopointer.core.NpLog;

import npwidget.nopointer.progress.NpRectProgressView;

import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.data.wristband.dayOrNo.WristbandDayOrNo;
import sdk.cy.part_data.data.wristband.dial.WristbandDialData;
import sdk.cy.part_data.data.wristband.dial.WristbandDialPushPara;
import sdk.cy.part_data.data.wristband.timeout.WristbandTimeout;
import sdk.cy.part_data.utils.BtDataUtil;
import sdk.cy.part_sdk.callback.WristbandDataCallback;
import sdk.cy.part_sdk.callback.WristbandDialOrWallPushCallback;
import sdk.cy.part_sdk.manager.command.CommandSendResult;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;
import sdk.cy.part_sdk.manager.core.BtManager;
import sdk.cy.part_sdk.manager.syncOrDial.WristbandDialPushHelper;

import welvedex.runchinaup.core.ycimpl.data.YCRespData;
import welvedex.runchinaup.core.ycimpl.parser.YCDownloader;
import welvedex.runchinaup.core.ycimpl.response.YCResponseListener;

public class DialInfoActivity extends TitleActivity {

    @BindView(R.id.iv_dial_image)    SketchImageView iv_dial_image;
    @BindView(R.id.tv_dial_size)     TextView         tv_dial_size;
    @BindView(R.id.tv_dial_downCount)TextView         tv_dial_downCount;
    @BindView(R.id.npRectProgressView)  NpRectProgressView npRectProgressView;
    @BindView(R.id.tv_dial_progress)    TextView           tv_dial_progress;

    /**
     * Set just before the download URL is requested, and cleared on URL error, download failure or
     * download success, which comes before unzip and push; after that, isPushing takes over as the
     * guard.
     */
    private boolean isDownloading  = false;
    private DialEntity dialEntity;
    /**
     * Entity code with "0x" removed, compared as-is with RAMCache names; a leading "0" enables the
     * size, download count and delete icon, and a leading "8" counts as already on the device.
     */
    private String dialCode;
    /**
     * Kept in a field so onDestroy can unregister the same instance that initView registered.
     */
    private WristbandDataCallback dialCallback;

    @Override
    protected int loadLayout() { return R.layout.activity_dial_info; }

    @Override
    protected void initView() {
        super.initView();

        iv_dial_image.getOptions().setProcessor(CircleImageProcessor.getInstance());
        this.dialEntity = (DialEntity) getIntent().getSerializableExtra("data");
        // Without an entity, nothing else is set up: no title listeners, no dialCode and no
        // wristband callback.
        if (dialEntity == null) return;

        titleBar.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download check comes before the push check, so a download in progress
                // reports the download message even if a push is also running.
                if(isDownloading) {
                    XToastUtils.toast(R.string.is_download_dial);
                } else {
                    if (WristbandDialPushHelper.getInstance().isPushing()) {
                        XToastUtils.toast(R.string.is_pushing_dial);
                    } else {
                        finish();
                    }
                }
            }
        });

        titleBar.setRightViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog(DialInfoActivity.this) {
                    @Override
                    protected void onSure() {
                        // Only when the delete command is accepted for sending does the local list
                        // drop the code and the dial list get requested again. The
                        // WristbandDialData reply then reaches the callback registered below,
                        // which closes the screen.
                        if (WristbandCommandManager.deletePushDial(new WristbandDayOrNo(dialCode)) == CommandSendResult.SUCCESSFUL) {
                            showLoading();
                            RAMCache.getInstance().getAllDials().remove(dialCode);
                            WristbandCommandManager.getAllDials();
                        }

                    }
                }.message(R.string.sure_delete_dial);
            }
        });


        npRectProgressView.setUseRoundMode(true);
        npRectProgressView.setProgress(0);
        NpLog.log("点击的表盘 = " + new Gson().toJson(dialEntity));
        NpLog.log("当前设备表盘 = " + new Gson().toJson(RAMCache.getInstance().getCurrentDialName()));
        NpLog.log("当前设备表盘列表 = " + new Gson().toJson(RAMCache.getInstance().getAllDials()));

        iv_dial_image.displayImage(dialEntity.getCover());
        // For example, "0x8001" becomes "8001", which click and refreshDialInfo treat as already
        // on the device because it starts with "8".
        dialCode = dialEntity.getCode().replace("0x","");
        refreshDialInfo();
        // Any WristbandDialData received while this screen is registered shows the delete-success
        // toast and finishes the activity; the work is posted to the UI thread because it touches
        // views and toasts.
        BtManager.getInstance().registerWristbandCallback(dialCallback = new WristbandDataCallback() {
            @Override
            public void onGetData(WristbandData wristbandData) {
                if(wristbandData instanceof WristbandDialData) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cancelLoading();
                            XToastUtils.toast(R.string.dial_delete_success);
                            finish();
                        }
                    });
                }
            }

            // Timeouts are ignored, so a loading dialog shown by the delete action is cleared only
            // by a WristbandDialData reply.
            @Override
            public void onTimeOut(WristbandTimeout timeout) {

            }
        });
    }

    @OnClick(R.id.rl_dial)
    void click(View v){
        // Tapping the face that is already current does nothing.
        if(dialCode.equals(RAMCache.getInstance().getCurrentDialName())) { //是当前的表盘

        } else {
            // Uses the same test as refreshDialInfo, so the action matches the label the button
            // shows.
            if(RAMCache.getInstance().getAllDials().contains(dialCode) || dialCode.startsWith("8")) { //包含本机
                // The hex code is turned into bytes and read back as an int with byte2IntLR; the
                // number is only logged.
                int dialNumber = BtDataUtil.byte2IntLR(BtDataUtil.hexStr2Byte(dialCode));
                NpLog.log("表盘HEX编号 = " + dialCode);
                NpLog.log("表盘数字编号 = " + dialNumber);
                // The cache, observers and button are updated only when the command is accepted
                // for sending; a failed send leaves everything unchanged.
                if(WristbandCommandManager.setCurrentDial(new WristbandDayOrNo(dialCode)) == CommandSendResult.SUCCESSFUL) {
                    RAMCache.getInstance().setCurrentDialName(dialCode);
                    ObjObserver.getInstance().notifyObj(ObjType.GET_DEVICE_DIAL);
                    refreshDialInfo();
                }
            } else { //下载并安装表盘

                // On a grant, the button is first reset to the install style, then the request is
                // rejected if a download or push is already running or the network is unavailable.
                PermissionCallback callback = new PermissionCallback() {
                    @Override
                    public void onGetPermissionResult(boolean permissionResult) { //申请权限
                        if(permissionResult) {
                            tv_dial_progress.setText(R.string.dial_install);
                            npRectProgressView.setBgColor(getResources().getColor(R.color.colorPrimary));
                            npRectProgressView.invalidate();
                            if(isDownloading) {
                                XToastUtils.toast(R.string.is_download_dial);
                                return;
                            }

                            if (WristbandDialPushHelper.getInstance().isPushing()) {
                                XToastUtils.toast(R.string.is_pushing_dial);
                                return;
                            }
                            if (!isNetWorkAvailableTip()) {
                                return;
                            }
                            // Set before the asynchronous URL request, so a second tap while that
                            // request is pending is rejected.
                            isDownloading = true;

                            getDownUrl(dialEntity.getId(), dialCode);
                        }
                    }

                    @Override
                    public void onDisagree() {

                    }
                };//申请存储权限

                // Both storage permissions are requested together with a face-specific explanation
                // through the shared basePermissionService.
                CyPermissionInfo cyPermissionInfo = createPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                cyPermissionInfo.setMessage(getResources().getString(R.string.permission_dial));
                basePermissionService.setPermissionInfo(cyPermissionInfo);
                CyPermissionRequester.requestPermission(basePermissionService,this,callback);
            }
        }
    }

    /**
     * Chooses one of three button states: current face, on the device but not current, or not
     * installed.
     */
    private void refreshDialInfo(){

        if(dialCode.startsWith("0")) {
            ((View)tv_dial_size.getParent()).setVisibility(View.VISIBLE);
            // The byte total is shown in mebibytes to two places; for example, 3145728 / 1024 /
            // 1024 gives "3.00M".
            tv_dial_size.setText(String.format(Locale.US, "%.2fM",Float.valueOf(dialEntity.getTotal())/1024/1024));
            String unit = getResources().getString(R.string.down_count);
            // The download count goes through Float and is truncated to an int; for example, 12
            // with the unit appended gives "12" plus that unit.
            tv_dial_downCount.setText(String.format(Locale.US, "%d%s",Float.valueOf(dialEntity.getDownNum()).intValue(), unit));
        }

        if(dialCode.equals(RAMCache.getInstance().getCurrentDialName())) { //当前使用表盘
            npRectProgressView.setBgColor(getResources().getColor(R.color.color9));
            npRectProgressView.setProgress(0);
            npRectProgressView.invalidate();
            tv_dial_progress.setText(R.string.dial_current);
            tv_dial_progress.setTextColor(getResources().getColor(R.color.white));
            if(dialCode.startsWith("0")) {
                // The current face is given -1 instead of the delete icon set in the branch below.
                titleBar.setRightImage(-1);
            }
        } else {
            if(RAMCache.getInstance().getAllDials().contains(dialCode) || dialCode.startsWith("8")) { //包含本机
                tv_dial_progress.setText(R.string.set_dial_current);
                npRectProgressView.setBgColor(getResources().getColor(R.color.colorPrimary));
                npRectProgressView.invalidate();
                if(dialCode.startsWith("0")) { //第三方表盘可以删除
                    titleBar.setRightImage(R.mipmap.ico_dial_delete);
                }
            } else {
                tv_dial_progress.setText(R.string.dial_install);
                npRectProgressView.setBgColor(getResources().getColor(R.color.colorPrimary));
                npRectProgressView.invalidate();
            }
        }
    }



    /**
     * The dialCode parameter shadows the field; click passes the field, so both hold the same
     * value.
     */
    private void getDownUrl(String id, final String dialCode){
        //根据id获取表盘下载地址
        NetManager.getNetManager().getDialDownloadPath(id, new YCResponseListener<YCRespData<String>>() {
            @Override
            public void onSuccess(YCRespData<String> response) {
                //开始下载表盘
                String url = response.getData();
                downLoadDial(url, dialCode);
            }

            // NetManager handles the error itself; only the flag is cleared here so the user can
            // tap to retry.
            @Override
            public void onErrorHandled() {
                //取不到下载地址：NetManager处理之后，结束下载
                isDownloading = false;
            }
        });
    }


    void downLoadDial(final String url, final String codeHex){

        // The archive is named after the last URL path segment; for example, ".../files/Clock.7z"
        // gives "Clock.7z".
        String name = url.substring(url.lastIndexOf("/") + 1);
        // Each face gets its own folder under the app's external files directory, named from the
        // field dialCode, which matches codeHex.
        final String root = getExternalFilesDir("dial/"+dialCode).getPath();
        final File zipFile = new File(root, name);
        NpLog.log("表盘7z文件路径:" + zipFile.getPath());
        YCDownloader.getYcDownloader().download(url, zipFile, new YCDownloader.OnDownloadListener() {
            @Override
            public void onSuccess(File file) {
                isDownloading = false;

                if(getActivity() == null) return;

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        npRectProgressView.setUseRoundMode(true);
                        npRectProgressView.setBgColor(0xffccf4dd);
                        npRectProgressView.setProgressColor(0xffa3eac3);
                        npRectProgressView.setProgress(0);
                        tv_dial_progress.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                });

                NpLog.log("下载成功，file = "+file.length());
                NpLog.log("解压前 = " + zipFile.getPath());
                NpLog.log("解压后 = " + zipFile.getParentFile().getPath());
                try {
                    // The archive is unpacked into its own folder; on an IOException the stack
                    // trace is printed and no push starts, with the download flag already cleared.
                    ZipUtils.unCompress(zipFile, zipFile.getParentFile());
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                WristbandDialPushPara para = new WristbandDialPushPara();
                // The listing includes the archive itself. When several names start with "Clock",
                // the last one in listing order wins; if none does, the push still starts without
                // a file path.
                File[] files = new File(root).listFiles();
                File pushFile = null;
                for (File f : files) {
                    if(f.getName().startsWith("Clock")) {
                        pushFile = f;
                    }
                }
                if(pushFile != null) {
                    para.setFilePath(pushFile.getPath());
                    para.setDialResName(pushFile.getName());
                }
                // Gives the download callback thread a message loop before the push starts.
                // Looper.prepare throws if the thread already has one, and Looper.loop below
                // blocks this thread until onSuccess or onFailure calls quitSafely.
                Looper.prepare();
                final Looper looper = Looper.myLooper();
                NpLog.log("文件 = " + new Gson().toJson(para));
                WristbandDialPushHelper.getInstance().startPush(para, new WristbandDialOrWallPushCallback() {
                    @Override
                    public void onProgress(float progress) {
                        if(getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                NpLog.log("progress = "+progress);
                                npRectProgressView.setProgress(progress);
                                // The fraction is scaled to a whole percent; for example, 0.456
                                // becomes 45.6, truncated to "45%".
                                String value = String.format(Locale.US, "%d%%", Float.valueOf(progress* 100).intValue());
                                String installing = getResources().getString(R.string.dial_install_ing);
                                tv_dial_progress.setText(installing+" "+value);
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        // Quitting first lets Looper.loop return, so the download callback thread
                        // can end.
                        looper.quitSafely();
                        if(getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RAMCache.getInstance().setCurrentDialName(codeHex);
                                // The code and entity are added only when missing, so repeated
                                // installs do not duplicate entries in either list.
                                if(!RAMCache.getInstance().getAllDials().contains(codeHex)) {
                                    RAMCache.getInstance().getAllDials().add(codeHex);
                                    RAMCache.getInstance().getDialEntityList().add(dialEntity);
                                }
                                tv_dial_progress.setText(R.string.dial_installed);
                                ObjObserver.getInstance().notifyObj(ObjType.GET_DEVICE_DIAL);
                                refreshDialInfo();
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        looper.quitSafely();
                        if(getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the label is restored; the error code is not used.
                                tv_dial_progress.setText(R.string.dial_install);
                            }
                        });
                    }
                });
                // Blocks this thread until a push callback calls quitSafely.
                Looper.loop();
            }

            @Override
            public void onFailure(IOException e) {
                e.printStackTrace();
                isDownloading = false;
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is blocked only while pushing, whereas the title back button also
        // blocks during a download.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (WristbandDialPushHelper.getInstance().isPushing()) {
                XToastUtils.toast(R.string.is_pushing_dial);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callback so wristband data no longer reaches this finished screen.
        BtManager.getInstance().unRegisterWristbandCallback(dialCallback);
    }
}
