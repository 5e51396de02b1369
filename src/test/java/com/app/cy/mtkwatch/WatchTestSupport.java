package com.app.cy.mtkwatch;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.cy.mtkwatch.main.MainActivity;
import com.app.cy.mtkwatch.main.device.DeviceFragment;
import com.app.cy.mtkwatch.netModule.NetCfg;
import com.app.cy.mtkwatch.observer.ObjObserver;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.sp.SharedPrefereceDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import sdk.cy.part_bt.device.BleDevice;
import sdk.cy.part_sdk.callback.WristbandDialOrWallPushCallback;
import sdk.cy.part_sdk.manager.core.BtManager;
import stubs.server.StandInApiServer;
import stubs.watch.StandInWatch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watch tests: watch() = Bluetooth on, location granted, the stand-in API server up, a stand-in watch in range; bind(w) = saved as the
 * scan screen saves it, connected, first sync awaited; awaitSync() = idle to the next STOP_SYNC_ALL; launch(cls[, intent]) = a screen set
 * up (destroyed by tidy); text(a, id) = a text view's text; PushResult = a push callback recording its results; deviceTab(main) = the Device tab; idle() = run posted work; await(c) = idle until c holds; tidy() (@After) = screens destroyed, watch disconnected, binding/server gone.
 */
public final class WatchTestSupport {
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    private static StandInApiServer server;
    private static int syncEnds, seen;
    private static final ObjObserver.ObjCallback counter = (type, obj) -> {
        if (type == ObjType.STOP_SYNC_ALL) syncEnds++;
    };

    public static StandInWatch watch() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        server = new StandInApiServer(Files.createTempDirectory("posted").toFile());
        server.start();
        NetCfg.domainUrl = server.getBaseUrl();
        syncEnds = seen = 0;
        ObjObserver.getInstance().registerCallback(counter);
        return new StandInWatch("C0:11:22:33:44:55", "CY-W1");
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        idle();
        return c.get();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The home screen's Device tab. */
    public static DeviceFragment deviceTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof DeviceFragment) return (DeviceFragment) f;
        throw new AssertionError("no Device tab");
    }

    public static void bind(StandInWatch w) {
        SharedPrefereceDevice.save(new BleDevice(w.mac, w.name, -55, new byte[0]));
        BtManager.getInstance().connectDevice(w.mac);
        awaitSync();
    }

    /** Idles virtual time (a full sync takes minutes of it) until a STOP_SYNC_ALL not yet awaited. */
    public static void awaitSync() {
        for (int s = 0; s < 1200 && syncEnds <= seen; s++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the sync ended", syncEnds > seen);
        seen++;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper while answers arrive on OkHttp's and the downloader's threads, 10 s at most on the wall clock. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 10_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    public static void tidy() {
        for (ActivityController<?> c : screens) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                c.destroy();
            }
        }
        screens.clear();
        BtManager.getInstance().disConnectDevice();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        SharedPrefereceDevice.clear();
        ObjObserver.getInstance().unRegisterCallback(counter);
        if (server != null) server.stop();
        server = null;
    }

    /** A dial or OTA push's callback that records "success" and "failure"; halfway through, runs cut once (null: none). */
    public static class PushResult implements WristbandDialOrWallPushCallback {
        private final List<String> results;
        private Runnable cut;

        public PushResult(List<String> results, Runnable cut) {
            this.results = results;
            this.cut = cut;
        }

        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onFailure(int errorCode) {
            results.add("failure");
        }

        @Override
        public void onProgress(float percent) {
            if (cut != null && percent >= 0.5f) {
                cut.run();
                cut = null;
            }
        }
    }
}
