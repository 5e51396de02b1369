// Stand-in for npLog's NpLog: logcat output, and logAndSave also appends to a log file once initLog has run.
package npLog.nopointer.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NpLog {
    private static final String TAG = "NpLog";
    private static File logFile;
    private static float maxSizeM = 10f;
    private static boolean forceOutOfMaxSize = false;

    /** dir/fileName default to files/npLog/npLog.txt in the app's storage. */
    public static void initLog(String dir, String fileName, Context context) {
        File d = dir != null ? new File(dir) : new File(context.getFilesDir(), "npLog");
        d.mkdirs();
        logFile = new File(d, fileName != null ? fileName : "npLog.txt");
    }

    public static void setLogFileMaxSizeByM(float sizeM) {
        maxSizeM = sizeM;
    }

    /** true: a file over the maximum size is started afresh; false: saving stops at the maximum. */
    public static void setIsForceOutOfMaxSize(boolean force) {
        forceOutOfMaxSize = force;
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static synchronized void logAndSave(String msg) {
        log(msg);
        if (logFile == null) return;
        if (logFile.length() > maxSizeM * 1024 * 1024) {
            if (!forceOutOfMaxSize) return;
            logFile.delete();
        }
        try (FileWriter w = new FileWriter(logFile, true)) {
            w.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + msg + "\n");
        } catch (IOException e) {
            Log.e(TAG, "save failed", e);
        }
    }
}
