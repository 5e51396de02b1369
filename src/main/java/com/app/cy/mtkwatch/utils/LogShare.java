/*
 * Builds a send intent that offers one log file, either the device log or the network log, to
 * other apps through a system chooser. Both methods run the same steps. Each gets the file path
 * from its log class and turns it into a content Uri through FileProvider on API 24 and up, or a
 * file Uri below that. It then attaches the Uri and starts the chooser.
 */
package com.app.cy.mtkwatch.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.app.cy.mtkwatch.R;

import java.io.File;
import java.util.ArrayList;

import sdk.cy.part_extra.log.CYLog;

import welvedex.runchinaup.log.CYNetLog;

public class LogShare {
    public static void shareBleLog(Context context){
        String toSharePath = CYLog.getBleLogFile().getPath();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain"); // 将类型换成 任意，可以分享其他类型的文件
        Uri uri = null;
        // Both the app's target SDK and the running OS must be at least 24 for the content Uri;
        // otherwise a raw file Uri is used.
        int targetSdk = context.getApplicationInfo().targetSdkVersion;
        if (targetSdk >= 24 && Build.VERSION.SDK_INT >= 24) {
            try {
                // The authority must equal the one declared for this app's FileProvider. If this
                // throws, uri stays null and is still put into the extras.
                uri = FileProvider.getUriForFile(context, "com.app.cy.mtkwatch.provider", new File(toSharePath));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            uri = Uri.fromFile(new File(toSharePath));
        }
        ArrayList<Uri> imageUris = new ArrayList<>();
        imageUris.add(uri); // 添加日志文件

        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                imageUris);// 如果分享多个，就用这个，里面是个ArrayList队列

        intent.putExtra("Kdescription", "---");
        // This uses the same key as the list added above, so this single Uri replaces the list in
        // the extras.
        intent.putExtra(Intent.EXTRA_STREAM, uri); //所要分享的文件
        intent.putExtra(Intent.EXTRA_SUBJECT, "title");// 标题
        intent.putExtra(Intent.EXTRA_TEXT, "msg");
        // Needed so that startActivity works when the context passed in is not an Activity, for
        // example the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//加入标记

        // The chooser is titled with the app name string resource.
        context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.app_name_main)));
    }
    /**
     * Differs from shareBleLog only in reading the path from the network log class, so a change to
     * the sharing flow must be made in both methods.
     */
    public static void shareNetLog(Context context){
        String toSharePath = CYNetLog.getNetLogFile().getPath();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain"); // 将类型换成 任意，可以分享其他类型的文件
        Uri uri = null;
        int targetSdk = context.getApplicationInfo().targetSdkVersion;
        if (targetSdk >= 24 && Build.VERSION.SDK_INT >= 24) {
            try {
                uri = FileProvider.getUriForFile(context, "com.app.cy.mtkwatch.provider", new File(toSharePath));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            uri = Uri.fromFile(new File(toSharePath));
        }
        ArrayList<Uri> imageUris = new ArrayList<>();
        imageUris.add(uri); // 添加日志文件

        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                imageUris);// 如果分享多个，就用这个，里面是个ArrayList队列

        intent.putExtra("Kdescription", "---");
        intent.putExtra(Intent.EXTRA_STREAM, uri); //所要分享的文件
        intent.putExtra(Intent.EXTRA_SUBJECT, "title");// 标题
        intent.putExtra(Intent.EXTRA_TEXT, "msg");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//加入标记

        context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.app_name_main)));
    }
}
