// Stand-in for npNotificationListener's call/SMS receivers: hands incoming calls and SMS to the MsgCallback.
package npNotificationListener.nopointer.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import npNotificationListener.nopointer.core.callback.MsgCallback;
import npNotificationListener.nopointer.core.log.NpNotificationLog;

public class PhoneOrSmsReceiver extends BroadcastReceiver {
    private String lastCallState;

    @Override
    public void onReceive(Context context, Intent intent) {
        MsgCallback callback = NpNotificationUtilHelper.getInstance().getMsgCallback();
        if (callback == null) return;
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            number = number == null ? "" : number;
            // Android may send one state twice (without and with the number): report each pair once.
            if ((state + number).equals(lastCallState)) return;
            lastCallState = state + number;
            int type = TelephonyManager.EXTRA_STATE_RINGING.equals(state) ? 0
                    : TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state) ? 1 : 2;
            NpNotificationLog.log("phone state " + state + " " + number);
            callback.onPhoneInComing(number, contactName(context, number), type);
        } else if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            if (messages == null || messages.length == 0 || messages[0] == null) return;
            StringBuilder body = new StringBuilder();
            for (SmsMessage m : messages) body.append(m.getDisplayMessageBody());
            NpNotificationLog.log("sms from " + messages[0].getDisplayOriginatingAddress());
            callback.onMessageReceive(messages[0].getServiceCenterAddress(),
                    messages[0].getDisplayOriginatingAddress(), body.toString());
        }
    }

    /** The contact's name for a number (needs READ_CONTACTS), else the number itself. */
    private static String contactName(Context context, String number) {
        if (TextUtils.isEmpty(number)) return number;
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor c = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && !TextUtils.isEmpty(c.getString(0))) return c.getString(0);
        } catch (Exception e) {
            NpNotificationLog.log("contact lookup failed: " + e);
        }
        return number;
    }
}
