// Stand-in for npBase's LogUtil: logcat output, e() only while allowE.
package npBase.BaseCommon.util.log;

import android.util.Log;

import com.google.gson.Gson;

public class LogUtil {
    private static final String TAG = "LogUtil";
    public static boolean allowE = true;

    public static void e(String msg) {
        if (allowE) Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void eGson(Object obj) {
        e(new Gson().toJson(obj));
    }
}
