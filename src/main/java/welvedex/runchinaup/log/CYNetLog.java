/*
 * Prints network messages to Logcat at error level and, once initLog has set the static logFile,
 * logAndSave also appends each message with a timestamp to that file. Before initLog, logAndSave
 * only prints.
 */
package welvedex.runchinaup.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 网络日志：log 只打印，logAndSave 同时追加到日志文件(initLog 之后)
 */
public class CYNetLog {
    private static final String TAG = "CYNetLog";
    private static File logFile;

    /**
     * @param dirPath  日志目录，null 时用 外部files/log
     * @param fileName 日志文件名，null 时用 cyNetLog.txt
     */
    public static void initLog(String dirPath, String fileName, Context context) {
        File dir = dirPath == null ? context.getExternalFilesDir("log") : new File(dirPath);
        logFile = new File(dir, fileName == null ? "cyNetLog.txt" : fileName);
        // mkdirs lets the FileWriter in logAndSave create the file; its result isn't checked, so a
        // failure surfaces later as the IOException logged there.
        dir.mkdirs();
    }

    public static void log(String msg) {
        Log.e(TAG, msg);
    }

    public static synchronized void logAndSave(String msg) {
        log(msg);
        if (logFile == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + msg + "\n");
        } catch (IOException e) {
            Log.e(TAG, "save log failure", e);
        }
    }

    public static File getNetLogFile() {
        return logFile;
    }
}
