/*
 * Singleton that needs initContext before checkUpdate. initContext keeps the application context
 * and tracks the resumed activity through lifecycle callbacks. checkUpdate skips the request when
 * offline; otherwise it asks NetManager for the latest version, compares it with the installed
 * versionCode on the main thread and shows a confirm dialog over the resumed activity. Confirming
 * downloads the apk into the app's external "apk" files directory, and a successful download
 * starts the system installer with a content or file URI.
 */
package com.app.cy.mtkwatch.netModule.update;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.netModule.NetManager;
import com.app.cy.mtkwatch.netModule.entity.app.AppVersionEntity;
import com.app.cy.mtkwatch.views.dialog.ConfirmDialog;

import java.io.File;
import java.io.IOException;

import npBase.BaseCommon.util.toast.XToastUtils;

import welvedex.runchinaup.core.ycimpl.data.YCRespData;
import welvedex.runchinaup.core.ycimpl.parser.YCDownloader;
import welvedex.runchinaup.core.ycimpl.response.YCResponseListener;
import welvedex.runchinaup.log.CYNetLog;
import welvedex.runchinaup.utils.NetworkUtils;

/**
 * 检查App升级：服务器的 numVersion 比安装的 versionCode 大时，在前台界面提示升级，确定后下载apk
 * 交给系统安装(FileProvider)。检查的每条路径最后都回调 onCheckFinish
 */
public class AppUpdate {
    private static final AppUpdate appUpdate = new AppUpdate();
    /**
     * Holds the application context, so the singleton keeps no activity through it; null until
     * initContext runs.
     */
    private Context context;
    //前台的界面，用来弹升级提示
    private Activity resumedActivity;
    /**
     * Bound to the main looper, so results posted through it run where dialogs and toasts may be
     * touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private AppUpdate() {

    }

    public static AppUpdate getInstance() {
        return appUpdate;
    }

    /**
     * Call once only: each call registers one more set of lifecycle callbacks.
     */
    public void initContext(Context context) {
        this.context = context.getApplicationContext();
        ((Application) this.context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Clears the field only when the paused activity is the tracked one, so a late
                // pause from an older activity does not erase a newer one.
                if (resumedActivity == activity) resumedActivity = null;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * @param showTip 已是最新版本时是否提示
     */
    public void checkUpdate(final boolean showTip, final CheckCallback callback) {
        // Offline, the check ends at once with no request and no toast, even when showTip is set.
        if (!NetworkUtils.isAvailable(context)) {
            callback.onCheckFinish();
            return;
        }
        NetManager.getNetManager().getAppCheck(new YCResponseListener<YCRespData<AppVersionEntity>>() {
            @Override
            public void onSuccess(final YCRespData<AppVersionEntity> respData) {
                // The network callback may run off the main thread, so showUpdate and
                // onCheckFinish are posted to it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showUpdate(respData.getData(), showTip);
                        // onCheckFinish runs right after the dialog is set up, not after the user
                        // answers it.
                        callback.onCheckFinish();
                    }
                });
            }

            @Override
            public void onErrorHandled() {
                //错误码：NetManager处理之后，结束检查
                callback.onCheckFinish();
            }
        });
    }

    private void showUpdate(final AppVersionEntity version, boolean showTip) {
        // A null result, or a numVersion not above versionCode, counts as up to date. For example,
        // server 12 against installed 12 shows the latest-version toast, but only when showTip is
        // true.
        if (version == null || version.getNumVersion() <= getVersionCode()) {
            if (showTip) {
                XToastUtils.toast(R.string.is_last_version);
            }
            return;
        }
        // With no resumed activity, a newer version produces neither a dialog nor a toast.
        if (resumedActivity == null) {
            return;
        }
        // Only onSure is overridden, so confirming is the only path that leads to a download.
        ConfirmDialog dialog = new ConfirmDialog(resumedActivity) {
            @Override
            protected void onSure() {
                download(version.getUpdatePackageUrl());
            }
        };
        //强制升级时不能返回键取消
        dialog.setCancelable(!version.isUpFlag());
        // The message is the find_new_version text filled with the version name, then the update
        // notes on the next line.
        dialog.message(resumedActivity.getString(R.string.find_new_version, version.getAppVersion()) + "\n" + version.getUpdateMark());
    }

    private int getVersionCode() {
        try {
            // On failure this returns 0, so any positive numVersion from the server counts as
            // newer.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void download(String url) {
        // The file name is the URL text after its last '/', so a path ending in /app-release.apk
        // saves as app-release.apk. A URL with no '/' keeps its whole text, because lastIndexOf
        // returns -1.
        File apk = new File(context.getExternalFilesDir("apk"), url.substring(url.lastIndexOf("/") + 1));
        YCDownloader.getYcDownloader().download(url, apk, new YCDownloader.OnDownloadListener() {
            @Override
            public void onSuccess(File file) {
                install(file);
            }

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onFailure(IOException e) {
                // A failed download is only logged, and the user sees no message.
                CYNetLog.logAndSave("apk下载失败 " + e);
            }
        });
    }

    private void install(File apk) {
        // From API 24, file URIs cannot be shared with other apps, so a FileProvider content URI
        // is used; its authority must match the provider the app declares.
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, "com.app.cy.mtkwatch.provider", apk) : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required because an application context starts the activity, and the read
        // grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public interface CheckCallback {
        void onCheckFinish();
    }
}
