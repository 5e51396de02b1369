/*
 * Plays the app end to end under Robolectric on a 360x640dp xhdpi screen. phone() starts a
 * StandInApiServer, points NetCfg at it, turns Bluetooth on and has a StandInWatch advertise.
 * run() then taps through privacy, the first-use pages, the permission prompt, the four tabs and
 * the watch binding, saving a PNG after each screen. The nested Host acts as the system's activity
 * stack: start pushes a controller, settle drives the main looper, starts what was asked for and
 * pops finished activities while handing back their results, and close tears the stack down. A tap
 * that starts or finishes an activity needs a settle before top() is read again.
 */
package com.app.cy.mtkwatch;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.app.cy.mtkwatch.main.MainActivity;
import com.app.cy.mtkwatch.netModule.NetCfg;
import com.app.cy.mtkwatch.observer.ObjObserver;
import com.app.cy.mtkwatch.observer.ObjType;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.cy.part_sdk.manager.core.BtManager;
import stubs.server.StandInApiServer;
import stubs.watch.StandInWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (mvn -B test -Dtest=AppRun): the app on a fresh phone with the stand-in server and a watch in
 * range, played from the launcher through privacy and the first-use pages to MainActivity's four tabs, then
 * binding the watch from the Device tab through its first sync; a screenshot of each screen goes to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
    private StandInApiServer server;
    private StandInWatch watch;
    private final Host host = new Host();
    private final File screens = new File("target/screens");

    @Before
    public void phone() throws Exception {
        server = new StandInApiServer(new File("target/stand-in-server"));
        server.start();
        // Set before launch so the first screens already use the server's base URL.
        NetCfg.domainUrl = server.getBaseUrl();
        // The shadow adapter is switched on before any screen exists, so the app finds Bluetooth
        // enabled from its first check.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        watch = new StandInWatch("C0:11:22:33:44:55", "CY-W1");
        watch.advertise();
    }

    @After
    public void tidy() {
        host.close();
        // Activities go first so their observers leave, then the link is dropped and the looper
        // idled so the disconnect's posted work runs before the server stops.
        BtManager.getInstance().disConnectDevice();
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void run() throws Exception {
        screens.mkdirs();
        assertTrue(host.app instanceof MainApplication);
        host.launch();
        // Read right after launch, before another dialog can become the latest.
        Dialog privacy = ShadowDialog.getLatestDialog();
        shot("01-privacy");
        privacy.findViewById(R.id.confirm_btn_sure).performClick();
        host.settle();
        shot("02-gender");
        host.top().findViewById(R.id.rb_gender_woman).performClick();
        host.top().findViewById(R.id.btn_first_use_next).performClick();
        host.settle();
        shot("03-height-weight");
        host.top().findViewById(R.id.btn_first_use_next).performClick();
        host.settle();
        shot("04-birth-year");
        host.top().findViewById(R.id.btn_first_use_next).performClick();
        host.settle();
        // Three next taps (gender, height and weight, birth year) end on MainActivity.
        assertTrue(host.top() instanceof MainActivity);
        shot("05-location-permission");
        host.allowPermissions();
        ViewGroup tabs = host.top().findViewById(R.id.tabbar);
        String[] names = {"06-health", "07-sport", "08-device", "09-mine"};
        // Each tab gets its own settle so its fragment is shown before the shot; names pairs
        // indexes 0 to 3 with the bar's children.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            host.settle();
            shot(names[i]);
        }
        // Only MainActivity remains: settle has popped the launcher and first-use activities once
        // they finished.
        assertEquals(1, host.running.size());

        // The user binds the watch in range: Device tab, add device, tap the watch the scan lists, confirm.
        tabs.getChildAt(2).performClick();
        host.settle();
        host.top().findViewById(R.id.btn_add_device).performClick();
        host.settle();
        // Advertising again once the scan screen is up gives the scan that screen started an
        // advertisement to list.
        watch.advertise();
        host.settle();
        RecyclerView list = host.top().findViewById(R.id.rv_device_list);
        shot("10-scan");
        list.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn_sure).performClick();
        // A one-element array lets the lambda change the flag, since captured locals must be
        // effectively final; |= keeps it true once STOP_SYNC_ALL has arrived.
        final boolean[] synced = {false};
        ObjObserver.getInstance().registerCallback((type, o) -> synced[0] |= type == ObjType.STOP_SYNC_ALL);
        // At most 1200 one-second steps of virtual time, 20 minutes, ending early as soon as the
        // sync ends; idleFor moves the scheduler's clock rather than sleeping.
        for (int s = 0; s < 1200 && !synced[0]; s++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.settle();
        assertTrue(synced[0] && watch.isConnected());
        shot("11-device-bound");
    }

    /** The top activity with the dialog showing over it, as the phone's screen shows it. */
    private void shot(String name) throws Exception {
        View decor = host.top().getWindow().getDecorView();
        // With the xhdpi qualifier 1dp is 2px, so the 360dp-wide display gives a 720px-wide
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        // Only a dialog still showing and owned by the top activity is painted, so a stale latest
        // dialog from an earlier screen stays out of this shot.
        if (dialog != null && dialog.isShowing() && owner == host.top()) {
            // Black at alpha 0x99, 153 of 255 or about 60%, dims the screen under the dialog.
            canvas.drawColor(0x99000000);
            View d = dialog.getWindow().getDecorView();
            // Centers the dialog: a 600px-wide dialog on a 720px screen moves right by (720 - 600)
            // / 2 = 60px.
            canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        File file = new File(screens, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + host.top().getClass().getSimpleName() + ": " + file);
    }

    /** The phone's host: starts what the app asks for, covers and hands results back as Android does. */
    static class Host {
        /**
         * running is the back stack with the top last; callers runs parallel to it, holding for
         * each entry the controller that was on top when it started (null for the first), so both
         * lists change at the same index.
         */
        final List<ActivityController<? extends Activity>> running = new ArrayList<>();
        final List<ActivityController<? extends Activity>> callers = new ArrayList<>();
        final Application app = RuntimeEnvironment.getApplication();

        /** The user taps the app's launcher icon: the MAIN/LAUNCHER activity of the manifest. */
        void launch() throws Exception {
            // setPackage limits the query to this app's own launcher entry.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            // Exactly one launcher activity is expected; its class name becomes the explicit
            // component that start() needs.
            assertEquals(1, found.size());
            start(main.setClassName(app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            settle();
        }

        Activity top() {
            // Throws IndexOutOfBoundsException when the stack is empty, as after backing out of
            // the first-use pages.
            return running.get(running.size() - 1).get();
        }

        private void start(Intent intent) throws Exception {
            ActivityController<? extends Activity> caller = running.isEmpty() ? null : running.get(running.size() - 1);
            // The covered activity is paused and stopped before the new one is set up.
            if (caller != null) caller.pause().stop();
            // Needs an explicit component; an intent with only an action would throw here, so
            // allowPermissions takes the permission request off the queue itself.
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            running.add(Robolectric.buildActivity(c, intent).setup());
            callers.add(caller);
        }

        /** Lets posted work run, starts the activities asked for and closes the finished ones, till all is still. */
        void settle() throws Exception {
            for (boolean busy = true; busy; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
                busy = false;
                // Only one started intent per round; busy brings the loop back for the next.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    start(next);
                    busy = true;
                }
                // Scans from the top down and pops one finished activity per round, then breaks,
                // because removing shifts the indexes.
                for (int i = running.size() - 1; i >= 0; i--) {
                    Activity a = running.get(i).get();
                    if (!a.isFinishing()) continue;
                    ActivityController<? extends Activity> caller = callers.remove(i);
                    running.remove(i).pause().stop().destroy();
                    ShadowActivity done = shadowOf(a);
                    // Results go back only to a caller still on the stack; a null caller, for the
                    // first activity, or one already popped gets none.
                    if (running.contains(caller)) {
                        // Robolectric matches the finished activity's starting intent to the one
                        // recorded by startActivityForResult to recover the request code.
                        shadowOf(caller.get()).receiveResult(a.getIntent(), done.getResultCode(), done.getResultIntent());
                    }
                    ActivityController<? extends Activity> below = running.isEmpty() ? null : running.get(running.size() - 1);
                    // The one below resumes only when the popped activity was the top (i equals
                    // the new size) and it isn't itself finishing; a finishing one is popped in a
                    // later round.
                    if (i == running.size() && below != null && !below.get().isFinishing()) below.restart().resume();
                    busy = true;
                    break;
                }
            }
        }

        /** The user leaves: what is still open closes (its observers go with it). */
        void close() {
            // Top first, the order a task is torn down in.
            for (int i = running.size() - 1; i >= 0; i--) running.get(i).pause().stop().destroy();
            running.clear();
            callers.clear();
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** The user agrees in the app's tips dialog and allows in the system's permission request. */
        void allowPermissions() throws Exception {
            ShadowDialog.getLatestDialog().findViewById(R.id.permission_btn_sure).performClick();
            // Consuming the request here keeps settle from trying to start an intent that has no
            // component.
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
            ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
            // Granting in the shadow application as well makes later permission checks agree with
            // the result handed to the activity.
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            settle();
        }
    }
}
