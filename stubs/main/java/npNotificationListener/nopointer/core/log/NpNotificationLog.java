// Stand-in for npNotificationListener's NpNotificationLog: routes the listener's log lines to a printer, else to logcat.
package npNotificationListener.nopointer.core.log;

import android.util.Log;

public class NpNotificationLog {
    private static NpNotificationmLogPrinter printer;

    public static void setNpBleLogPrinter(NpNotificationmLogPrinter logPrinter) {
        printer = logPrinter;
    }

    public static void log(String msg) {
        NpNotificationmLogPrinter p = printer;
        if (p == null) {
            Log.d("NpNotification", msg);
        } else if (p.initTag() == null) {
            p.onLogPrint(msg);
        } else {
            p.onLogPrint(p.initTag(), msg);
        }
    }

    public interface NpNotificationmLogPrinter {
        void onLogPrint(String msg);

        void onLogPrint(String tag, String msg);

        String initTag();
    }
}
