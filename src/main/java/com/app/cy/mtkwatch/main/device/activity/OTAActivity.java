/*
 * Runs a firmware update for the connected watch in two stages: it downloads the package named by
 * the cached latest-firmware record, then pushes that file to the watch while showing progress. A
 * tap on the check button shows a loading dialog and calls downLoadOTAFirmware. Its success
 * callback hides the button and hands the file to otaCode, which starts WristbandOtaHelper's push
 * and turns the push callbacks into UI updates on the main thread. While the helper reports a push
 * in progress, both the title bar's back arrow and the hardware back key are refused with a toast.
 * A successful push clears the cached record, notifies observers and closes the screen three
 * seconds later.
 */
package com.app.cy.mtkwatch.main.device.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleActivity;
import com.app.cy.mtkwatch.cache.RAMCache;
import com.app.cy.mtkwatch.observer.ObjObserver;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.sp.SpMap;
import com.app.cy.mtkwatch.views.dialog.OTAResultDialog;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import npBase.BaseCommon.util.toast.XToastUtils;

import npLog.nopointer.core.NpLog;

import npwidget.nopointer.progress.NpRectProgressView;

import sdk.cy.part_data.data.wristband.ota.WristbandOtaPushPara;
import sdk.cy.part_sdk.callback.WristbandDialOrWallPushCallback;
import sdk.cy.part_sdk.manager.core.BtManager;
import sdk.cy.part_sdk.manager.syncOrDial.WristbandOtaHelper;

import welvedex.runchinaup.core.ycimpl.parser.YCDownloader;

public class OTAActivity extends TitleActivity {

    @BindView(R.id.npRectProgressView)
    NpRectProgressView npRectProgressView;
    @BindView(R.id.tv_ota_progress)
    TextView tv_ota_progress;
    @BindView(R.id.btn_ota_check)
    Button btn_ota_check;

    @BindView(R.id.tv_firmware_loc)
    TextView tv_firmware_loc;
    @BindView(R.id.tv_firmware_net)
    TextView tv_firmware_net;

    @BindView(R.id.tv_update_content)
    TextView tv_update_content;

    /**
     * Holds the most recently shown result dialog so that onDestroy can dismiss it.
     */
    private OTAResultDialog otaResultDialog;

    @Override
    protected void initView() {
        super.initView();
        // Keeps the display on for the whole download and push.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        titleBar.setTitle("");
        String firmwareLoc = getResources().getString(R.string.firmware_loc);
        // The local version comes from preferences. The network version and the notes below come
        // from RAMCache, whose record must be non-null when this screen opens, or these calls
        // throw.
        tv_firmware_loc.setText(firmwareLoc + SpMap.getDeviceFirmware());

        titleBar.setLeftViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow is blocked while a push is running; otherwise the screen closes
                // normally.
                if (WristbandOtaHelper.getInstance().isPushing()) {
                    XToastUtils.toast(R.string.is_ota_ing);
                    return;
                }
                finish();
            }
        });

        String firmwareNet = getResources().getString(R.string.firmware_net);
        tv_firmware_net.setText(firmwareNet + RAMCache.getInstance().getLastDeviceFirmware().getFirVersion());

        String updateContent = "";
        // The notes fall back to an empty string when the record's mark is null or empty.
        if (!TextUtils.isEmpty(RAMCache.getInstance().getLastDeviceFirmware().getMark()))
            updateContent = RAMCache.getInstance().getLastDeviceFirmware().getMark();
        tv_update_content.setText(updateContent);

        npRectProgressView.setUseRoundMode(true);
        npRectProgressView.setBgColor(0xFFA3EAC3);
        npRectProgressView.setProgressColor(getResources().getColor(R.color.colorPrimary));
        npRectProgressView.setProgress(0);

        // Requests an MTU of 512 before any transfer starts.
        BtManager.getInstance().requestMtu(512);
    }

    @OnClick({R.id.btn_ota_check})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_ota_check:
                // The loading dialog stays up until downLoadOTAFirmware's callback cancels it, on
                // either failure or success.
                showLoading(R.string.download_firmware);
                downLoadOTAFirmware(RAMCache.getInstance().getLastDeviceFirmware().getUpdatePackageUrl());
                break;
        }
    }

    /**
     * Builds the push parameters from the file path and starts the helper; each callback posts its
     * work to the main thread before touching views.
     */
    public void otaCode(File file) {
        // Read once here and captured by the progress callback, rather than looked up on every
        // update.
        final String hadComplete = getResources().getString(R.string.had_complete);
        WristbandOtaPushPara wristbandOtaPushPara = new WristbandOtaPushPara();
        wristbandOtaPushPara.setFilePath(file.getPath());
        WristbandOtaHelper.getInstance().startPush(wristbandOtaPushPara, new WristbandDialOrWallPushCallback() {
            @Override
            public void onProgress(final float progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        npRectProgressView.setProgress(progress);
                        // The bar gets the raw fraction, while the label scales it by 100 and
                        // truncates. For example, a progress of 0.457 shows the completed string
                        // followed by 45%.
                        tv_ota_progress.setText(String.format(Locale.US, "%s %d%%", hadComplete,
                                Float.valueOf(progress * 100).intValue()));
                    }
                });
            }

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the cached firmware record before notifying OTA_FINISH observers,
                        // so any observer that reads it sees null.
                        RAMCache.getInstance().setLastDeviceFirmware(null);
                        ObjObserver.getInstance().notifyObj(ObjType.OTA_FINISH);
                        otaResultDialog = new OTAResultDialog(OTAActivity.this).showSuccess();
                        otaResultDialog.setCanceledOnTouchOutside(false);
                        // Clears anything already queued on the inherited handler so that only
                        // this delayed finish remains; the screen closes 3000 ms later while the
                        // success dialog is showing.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 3000L);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure dialog stays until it is dismissed or the activity is
                        // destroyed. The check button was already hidden after the download, so
                        // this screen offers no retry.
                        otaResultDialog = new OTAResultDialog(OTAActivity.this).showFailure();
                        otaResultDialog.setCanceledOnTouchOutside(false);
                    }
                });
            }
        });
    }
/**下载升级文件*/

    void downLoadOTAFirmware(String updatePackageUrl) {
        // The file name is the text after the last slash, so a/b/fw.bin gives fw.bin. With no
        // slash, lastIndexOf returns -1 and the whole string is used.
        String name = updatePackageUrl.substring(updatePackageUrl.lastIndexOf("/") + 1);
        // The package is saved under the app's external files directory, in an ota subfolder.
        String parent = this.getExternalFilesDir("ota/").getPath();
        File file = new File(parent, name);
        NpLog.log("OTA文件路径:" + file.getPath());
        YCDownloader.getYcDownloader().download(updatePackageUrl, file, new YCDownloader.OnDownloadListener() {


            // Download progress is ignored; only the loading dialog shows that work is going on.
            @Override
            public void onProgress(float progress) {
            }
          /**下载失败*/
            @Override
            public void onFailure(IOException e) {

                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoading();
                        XToastUtils.toast(R.string.ota_failure);
                    }
                });
            }
          /**下载成功*/
            @Override
            public void onSuccess(File file) {
                // Logs the size in bytes of the downloaded file.
                NpLog.log("下载成功，file = " + file.length());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the check button, so a second download cannot be started from this
                        // screen.
                        miniLoadingDialog.cancel();
                        btn_ota_check.setVisibility(View.GONE);
                        String hadComplete = getResources().getString(R.string.had_complete);
                        tv_ota_progress.setText(hadComplete + " 0%");
                    }
                });
                // Called outside the posted runnable, so the push may start before the UI update
                // above has run.
                otaCode(file);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only while a push is running; every other key or state goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && WristbandOtaHelper.getInstance().isPushing()) {
            XToastUtils.toast(R.string.is_ota_ing);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen for connection callbacks each time it comes to the front;
        // onDestroy unregisters it.
        BtManager.getInstance().registerConnCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BtManager.getInstance().unRegisterConnCallback(this);
        // Dismisses a result dialog that is still open, so it doesn't outlive its activity.
        if (otaResultDialog != null) {
            otaResultDialog.dismiss();
            otaResultDialog = null;
        }
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_device_ota;
    }

}
