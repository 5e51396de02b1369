/*
 * Logs SDK messages to logcat, and optionally appends them with a timestamp to a single log file.
 * The file is chosen once by initLog. Until then, save only reaches logcat.
 */
package sdk.cy.part_extra.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * SDK 日志：log 打到 logcat；save 在 allowSave 时另追加到蓝牙日志文件（反馈时上传）
 */
public class CYLog {
    private static final String TAG = "CYLog";
    /**
     * Public and mutable. Setting it false stops file writes, but logcat output continues.
     */
    public static boolean allowSave = true;
    private static File bleLogFile;

    /**
     * @param dir      日志目录，null 时用应用外部文件目录下的 log/
     * @param fileName 文件名，null 时为 cwBleLog.txt
     */
    public static void initLog(String dir, String fileName, Context context) {
        // Tries the given directory first, then the app's external files "log" folder, then a
        // "log" folder in internal storage.
        File folder = dir != null ? new File(dir) : context.getExternalFilesDir("log");
        if (folder == null) folder = new File(context.getFilesDir(), "log");
        // The result of mkdirs is ignored, so a folder that cannot be created only shows up later
        // as a write failure.
        folder.mkdirs();
        bleLogFile = new File(folder, fileName != null ? fileName : "cwBleLog.txt");
    }

    public static File getBleLogFile() {
        return bleLogFile;
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * Synchronized, so appends from several threads do not interleave inside the file.
     */
    public static synchronized void save(String msg) {
        log(msg);
        if (!allowSave || bleLogFile == null) return;
        try (FileWriter writer = new FileWriter(bleLogFile, true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + msg + "\n");
        } catch (IOException e) {
            // Write errors are printed and swallowed, so logging never throws to the caller.
            e.printStackTrace();
        }
    }
}
