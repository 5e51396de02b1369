package com.app.cy.mtkwatch.ble;

import android.os.Looper;
import android.os.SystemClock;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.observer.ObjObserver;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.sp.SharedPrefereceClock;
import com.app.cy.mtkwatch.sp.SharedPrefereceDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import sdk.cy.part_bt.device.BleDevice;
import sdk.cy.part_data.data.wristband.clock.WristbandClock;
import sdk.cy.part_data.dataProcessor.wristband.WristbandDataPackerUtils;
import sdk.cy.part_sdk.manager.core.BtManager;
import stubs.watch.StandInWatch;

import static com.app.cy.mtkwatch.WatchTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sync queue's rules: what advances it, and a sync cut off by a dropped link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WristbandSyncRulesTest {
    private boolean clockSyncEnded;
    private final ObjObserver.ObjCallback observer = (type, obj) -> clockSyncEnded |= type == ObjType.STOP_SYNC_CLOCK;

    @After
    public void tearDown() {
        ObjObserver.getInstance().unRegisterCallback(observer);
        tidy();
    }

    /** A reply that throws in its parser cancels nothing: the task's 2 s timeout moves the queue on; silent start/stop (40 ms) too. */
    @Test
    public void aReplyThatFailsToParseWaitsForItsTimeoutThenTheQueueGoesOn() throws Exception {
        StandInWatch w = watch();
        bind(w);
        for (int i = 0; i < 5; i++) {
            WristbandClock clock = new WristbandClock();
            clock.setNumber(i);
            clock.setEnable(true);
            clock.setHour(6 + i);
            w.keep(WristbandDataPackerUtils.setClock(clock));
        }
        w.keep(new byte[]{0x23, 1, 1}); //闹钟 1 的应答只有 3 字节
        ObjObserver.getInstance().registerCallback(observer);

        long start = SystemClock.uptimeMillis();
        BleHelper.getInstance().startClockData();
        while (!clockSyncEnded && SystemClock.uptimeMillis() - start < 10000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        long took = SystemClock.uptimeMillis() - start;

        assertTrue("the clock sync ended", clockSyncEnded);
        assertTrue("waited for the timeout: " + took, took >= 2000 && took < 3000);
        for (int i : new int[]{0, 2, 3, 4}) assertEquals(6 + i, SharedPrefereceClock.read(i).getHour());
        assertEquals(0, SharedPrefereceClock.read(1).getHour());
    }

    /** A link lost mid-sync: the SDK reconnects and the new sync starts again from the bind notice. */
    @Test
    public void aDropMidSyncStartsTheNextSyncFromTheFirstTask() throws Exception {
        StandInWatch w = watch();
        SharedPrefereceDevice.save(new BleDevice(w.mac, w.name, -55, new byte[0]));
        BtManager.getInstance().connectDevice(w.mac);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(w.isConnected());
        w.drop();

        awaitSync();
        assertTrue(w.isConnected());
        assertEquals(2, count(w, 0x10));
        assertEquals(2, count(w, 0x01));
    }

    private static int count(StandInWatch w, int code) {
        int n = 0;
        for (byte[] f : w.received) if ((f[0] & 0xFF) == code) n++;
        return n;
    }
}
