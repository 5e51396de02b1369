// Stand-in for npNotificationListener's listener service: hands each posted notification's package, title and text to the MsgCallback.
package npNotificationListener.nopointer.core;

import android.app.Notification;
import android.content.ComponentName;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import npNotificationListener.nopointer.core.callback.MsgCallback;
import npNotificationListener.nopointer.core.log.NpNotificationLog;

public class NpNotificationListenerService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        MsgCallback callback = NpNotificationUtilHelper.getInstance().getMsgCallback();
        if (callback == null || sbn == null || sbn.getNotification() == null) return;
        Bundle extras = sbn.getNotification().extras;
        String title = text(extras, Notification.EXTRA_TITLE);
        String content = text(extras, Notification.EXTRA_TEXT);
        NpNotificationLog.log("notification " + sbn.getPackageName() + " " + title + ": " + content);
        callback.onAppMsgReceive(sbn.getPackageName(), title, content);
    }

    private static String text(Bundle extras, String key) {
        CharSequence cs = extras == null ? null : extras.getCharSequence(key);
        return cs == null ? "" : cs.toString();
    }

    /** While kept alive, asks the system to bind the listener again after it was cut off. */
    @Override
    public void onListenerDisconnected() {
        NpNotificationLog.log("notification listener disconnected");
        if (NpNotificationUtilHelper.getInstance().isKeepAlive() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestRebind(new ComponentName(this, NpNotificationListenerService.class));
        }
    }
}
