/*
 * Drives message push end to end under Robolectric. The first test turns on three switches on
 * MessagePushActivity, then feeds in a ringing-call broadcast, an SMS broadcast and a posted app
 * notification, and expects the StandInWatch's messages list to hold one "type:text" entry for
 * each, in that order. The second test writes a MessagePushEnable straight to the store and checks
 * which packages produce entries and under which type number. The third checks that the screen
 * finishes when notification access is refused, and that a denied permission request turns the
 * call switch back off.
 */
package com.app.cy.mtkwatch.main.device;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.provider.Telephony;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.main.MainActivity;
import com.app.cy.mtkwatch.main.device.activity.MessagePushActivity;
import com.app.cy.mtkwatch.sp.SharedPrefereceMessageHrLightScreen;
import com.app.cy.mtkwatch.sp.bean.MessagePushEnable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.util.Arrays;

import npNotificationListener.nopointer.core.NpNotificationListenerService;
import stubs.watch.StandInWatch;

import static com.app.cy.mtkwatch.WatchTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Message push: the switches on MessagePushActivity are stored, and the calls, SMS and app notifications the phone
 * gets reach the stand-in watch as 0x72 frames ("type:text").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MessagePushTest {
    /**
     * The first test grants these before any switch is clicked. The third test grants none of
     * them, which is why its call switch leads to a permission dialog.
     */
    private static final String[] CALL_SMS = {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS};
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        tidy();
    }

    @Test
    public void switchesAreStoredAndCallsSmsAndAppsReachTheWatch() throws Exception {
        StandInWatch w = watch();
        // Notification access is granted by writing the listener's component into the secure
        // setting before MainActivity launches; the third test shows what the screen does without
        // it.
        allowNotificationAccess();
        shadowOf(app).grantPermissions(CALL_SMS);
        bind(w);
        MainActivity main = launch(MainActivity.class);
        deviceTab(main).getView().findViewById(R.id.rl_item_msg_push).performClick();
        idle();
        // Under Robolectric the tap only records the started intent, so the test checks the
        // intent's target class and then launches the screen itself.
        assertEquals(MessagePushActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        MessagePushActivity push = launch(MessagePushActivity.class);
        // Each click turns one switch on; QQ is left alone so that its stored flag can be checked
        // as still false.
        for (int id : new int[]{R.id.sv_mg_wechat, R.id.sv_mg_sms, R.id.sv_mg_call}) {
            push.findViewById(id).performClick();
            idle();
        }
        MessagePushEnable stored = SharedPrefereceMessageHrLightScreen.read();
        assertTrue(stored.isBoolEnableWecaht() && stored.isBoolEnableMessage() && stored.isBoolEnableCall());
        assertFalse(stored.isBoolEnableQQ());

        // A ringing state with an incoming number is expected to reach the watch as type 0
        // carrying the bare number, "0:5550100".
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550100"));
        idle();
        //GSM 短信：发件人 27838890001，内容 hellohello
        byte[] pdu = new BigInteger("07917283010010F5040BC87238880900F10000993092516195800AE8329BFD4697D9EC37", 16).toByteArray();
        // The PDU is wrapped the way the platform delivers SMS, as an Object array under "pdus"
        // with the 3gpp format. It is expected as type 1, with sender and body joined by a
        // full-width colon.
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp"));
        idle();
        post("com.tencent.mm", "Ann", "See you at 8");
        idle();
        // The order follows the three deliveries; the WeChat notification is type 3, with title
        // and text joined by an ASCII colon.
        assertEquals(Arrays.asList("0:5550100", "1:27838890001：hellohello", "3:Ann:See you at 8"), w.messages);
    }

    @Test
    public void appsMapToTheWatchTypesTheirSwitchesAllow() throws Exception {
        StandInWatch w = watch();
        // Only QQ, Viber and KakaoTalk are switched on, and the setting is saved to the store
        // before bind.
        MessagePushEnable enable = new MessagePushEnable();
        enable.setBoolEnableQQ(true);
        enable.setBoolEnableViber(true);
        enable.setBoolEnableKaKaoTalk(true);
        SharedPrefereceMessageHrLightScreen.save(enable);
        bind(w);
        post("com.tencent.tim", "TIM", "a");
        post("com.kakao.talk", "Kakao", "b");
        post("com.viber.voip", "Viber", "c");
        post("com.whatsapp", "WhatsApp", "off");
        post("com.example.chat", "Other", "off");
        post("android", "System", "ignored");
        idle();
        // TIM is expected under type 2 with the QQ switch, and KakaoTalk and Viber both under type
        // 14. WhatsApp, the unknown package and the "android" package produce no entry.
        assertEquals(Arrays.asList("2:TIM:a", "14:Kakao:b", "14:Viber:c"), w.messages);
    }

    @Test
    public void withoutAccessOrPermissionTheScreenBacksOff() {
        MessagePushActivity push = launch(MessagePushActivity.class);
        // Without notification access, launching shows a confirm dialog first, and its cancel
        // button is expected to finish the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn_cancel).performClick();
        assertTrue(push.isFinishing());

        allowNotificationAccess();
        push = launch(MessagePushActivity.class);
        push.findViewById(R.id.sv_mg_call).performClick();
        idle();
        // The call switch asks for runtime permissions, so an explanation dialog appears; its sure
        // button leads to a request whose first permission is READ_CONTACTS.
        ShadowDialog.getLatestDialog().findViewById(R.id.permission_btn_sure).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(push).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        // Robolectric doesn't answer permission requests by itself. The test therefore reports
        // every requested permission as denied and calls the result callback directly, after which
        // the switch must read closed and the stored call flag false.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        push.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertFalse(((com.github.iielse.switchbutton.SwitchView) push.findViewById(R.id.sv_mg_call)).isOpened());
        assertFalse(SharedPrefereceMessageHrLightScreen.read().isBoolEnableCall());
    }

    private void allowNotificationAccess() {
        // The value is the listener service's flattened ComponentName, the form this secure
        // setting uses to list enabled listeners.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NpNotificationListenerService.class).flattenToString());
    }

    /** Another app posts a notification; the system hands it to the app's listener service. */
    private static void post(String pkg, String title, String text) {
        Bundle extras = new Bundle();
        extras.putCharSequence(Notification.EXTRA_TITLE, title);
        extras.putCharSequence(Notification.EXTRA_TEXT, text);
        Notification n = new Notification();
        n.extras = extras;
        // A new service instance is created for each call and given one StatusBarNotification. Its
        // arguments are the package as both package and op package, id 1, no tag, uid 10001, pid
        // 0, the current user and post time 0, and only the title and text extras are set.
        Robolectric.buildService(NpNotificationListenerService.class).create().get()
                .onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 10001, 0, n, Process.myUserHandle(), null, 0));
        idle();
    }
}
