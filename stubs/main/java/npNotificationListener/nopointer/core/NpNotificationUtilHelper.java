// Stand-in for npNotificationListener's NpNotificationUtilHelper: holds the MsgCallback, (re)starts the listener service, registers the call/SMS receiver.
package npNotificationListener.nopointer.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Telephony;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationManagerCompat;

import npNotificationListener.nopointer.core.callback.MsgCallback;

public class NpNotificationUtilHelper {
    private static final NpNotificationUtilHelper instance = new NpNotificationUtilHelper();
    private MsgCallback msgCallback;
    private boolean keepAlive;
    private PhoneOrSmsReceiver phoneOrSmsReceiver;

    public static NpNotificationUtilHelper getInstance() {
        return instance;
    }

    public void setMsgReceiveCallback(MsgCallback callback) {
        msgCallback = callback;
    }

    MsgCallback getMsgCallback() {
        return msgCallback;
    }

    boolean isKeepAlive() {
        return keepAlive;
    }

    /** Whether the user has granted this app notification access. */
    public static boolean isNotifyEnable(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /** Disables and re-enables the listener component, so the system binds it afresh. */
    public void startListeningForNotification(Context context) {
        ComponentName cn = new ComponentName(context, NpNotificationListenerService.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /** While enabled, the listener asks to be bound again when the system disconnects it. */
    public void enableNpNotificationAlive(Context context, boolean alive) {
        keepAlive = alive;
    }

    public void registerPhoneOrSmsReceiver(Context context, boolean phone, boolean sms) {
        Context app = context.getApplicationContext();
        if (phoneOrSmsReceiver != null) {
            try {
                app.unregisterReceiver(phoneOrSmsReceiver);
            } catch (IllegalArgumentException registeredOnAnEarlierContext) {
            }
            phoneOrSmsReceiver = null;
        }
        if (!phone && !sms) return;
        IntentFilter filter = new IntentFilter();
        if (phone) filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        if (sms) filter.addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        phoneOrSmsReceiver = new PhoneOrSmsReceiver();
        app.registerReceiver(phoneOrSmsReceiver, filter);
    }

    public static void goToSettingNotificationAccess(Context context) {
        context.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
