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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sdk.cy.part_bt.device.BleDevice;
import sdk.cy.part_data.data.wristband.WristbandData;
import sdk.cy.part_data.data.wristband.clock.WristbandClock;
import sdk.cy.part_data.data.wristband.timeout.WristbandTimeout;
import sdk.cy.part_data.dataProcessor.wristband.WristbandDataPackerUtils;
import sdk.cy.part_data.enums.wristband.WristbandCommandEnum;
import sdk.cy.part_sdk.callback.WristbandDataCallback;
import sdk.cy.part_sdk.callback.WristbandDataSyncCallback;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;
import sdk.cy.part_sdk.manager.core.BtManager;
import sdk.cy.part_sdk.manager.syncOrDial.WristbandDataSyncHelper;
import sdk.cy.part_sdk.manager.task.WristbandTaskInfo;
import stubs.watch.StandInWatch;

import static com.app.cy.mtkwatch.WatchTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sync queue's rules: what advances it and what no longer does, a callback that throws, and a sync cut off by a dropped link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WristbandSyncRulesTest {
    /**
     * Set only by the observer below and never cleared; JUnit makes a new instance for each test
     * method, so it starts false in each one.
     */
    private boolean clockSyncEnded;
    /**
     * The |= keeps the flag true once a STOP_SYNC_CLOCK notice arrives, whatever notices follow
     * it.
     */
    private final ObjObserver.ObjCallback observer = (type, obj) -> clockSyncEnded |= type == ObjType.STOP_SYNC_CLOCK;

    @After
    public void tearDown() {
        // Unregistered first, so a later test's clock sync can't reach this instance's flag; tests
        // that never registered it pass through here too.
        ObjObserver.getInstance().unRegisterCallback(observer);
        tidy();
    }

    /** A reply that throws in its parser cancels nothing: the task's 2 s timeout moves the queue on; silent start/stop (40 ms) too. */
    @Test
    public void aReplyThatFailsToParseWaitsForItsTimeoutThenTheQueueGoesOn() throws Exception {
        StandInWatch w = watch();
        bind(w);
        // Five clock settings, numbers 0 to 4 with hours 6 to 10, are handed to the watch before
        // the sync asks for them.
        for (int i = 0; i < 5; i++) {
            WristbandClock clock = new WristbandClock();
            clock.setNumber(i);
            clock.setEnable(true);
            clock.setHour(6 + i);
            w.keep(WristbandDataPackerUtils.setClock(clock));
        }
        // Kept after the five full frames; the asserts below expect clock 1 alone to stay at hour
        // 0.
        w.keep(new byte[]{0x23, 1, 1}); //闹钟 1 的应答只有 3 字节
        ObjObserver.getInstance().registerCallback(observer);

        long start = SystemClock.uptimeMillis();
        BleHelper.getInstance().startClockData();
        // Steps the looper 50 ms at a time, so the measured time lands within one step of when the
        // sync ended; the 10 s cap stops the loop if STOP_SYNC_CLOCK never comes, and the first
        // assert then fails.
        while (!clockSyncEnded && SystemClock.uptimeMillis() - start < 10000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        long took = SystemClock.uptimeMillis() - start;

        assertTrue("the clock sync ended", clockSyncEnded);
        // A 2 s timeout for the failed reply plus short pauses around it puts the total in [2000,
        // 3000) ms; finishing under 2000 ms would mean the queue moved on without waiting for that
        // timeout.
        assertTrue("waited for the timeout: " + took, took >= 2000 && took < 3000);
        // Clocks 0, 2, 3 and 4 read back the hours they were sent with (6, 8, 9, 10); clock 1
        // reads back hour 0 because its reply never parsed.
        for (int i : new int[]{0, 2, 3, 4}) assertEquals(6 + i, SharedPrefereceClock.read(i).getHour());
        assertEquals(0, SharedPrefereceClock.read(1).getHour());
    }

    /** A link lost mid-sync: the SDK reconnects and the new sync starts again from the bind notice. */
    @Test
    public void aDropMidSyncStartsTheNextSyncFromTheFirstTask() throws Exception {
        StandInWatch w = watch();
        // The watch is saved as the bound device, under its own mac and name, before the connect.
        SharedPrefereceDevice.save(new BleDevice(w.mac, w.name, -55, new byte[0]));
        BtManager.getInstance().connectDevice(w.mac);
        // Three seconds of looper time let the connect finish before the link is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(w.isConnected());
        // After the drop, awaitSync waits for the sync that follows the SDK's reconnect.
        w.drop();

        awaitSync();
        assertTrue(w.isConnected());
        // Each counted code must have reached the watch exactly twice, once per connection, which
        // shows the second sync started again from its first task.
        assertEquals(2, count(w, 0x10));
        assertEquals(2, count(w, 0x01));
    }

    /** A sync that has ended moves no more: data the watch sends later neither ends it again nor runs anything. */
    @Test
    public void dataAfterTheSyncEndedEndsNothingAgain() throws Exception {
        StandInWatch w = watch();
        bind(w);
        // A one-element array lets the anonymous callback count calls, since a local it captures
        // must be effectively final.
        final int[] ends = {0};
        // A single battery task keeps the queue to one step, so one reply ends it.
        WristbandDataSyncHelper.getInstance().with(Collections.singletonList(new WristbandTaskInfo(WristbandCommandEnum.DEVICE_BATTERY)))
                .startSync(new WristbandDataSyncCallback() {
                    @Override
                    public void onCurrentTask(WristbandTaskInfo taskInfo) {
                    }

                    @Override
                    public void onSuccess() {
                        ends[0]++;
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onProgress(float progress) {
                    }
                });
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(1, ends[0]);
            // An unrequested FIND_PHONE frame arrives after the sync ended; the three seconds
            // after it also cover any task timeout that might fire.
            w.press(WristbandCommandEnum.FIND_PHONE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // A second onSuccess here would mean the ended sync reacted to the late frame.
            assertEquals(1, ends[0]);
        } finally {
            // Released in finally, so the singleton helper keeps no callback from this test even
            // when an assertion fails.
            WristbandDataSyncHelper.getInstance().free();
        }
    }

    /** A callback that throws cuts the ones after it off neither from data nor from timeouts. */
    @Test
    public void aCallbackThatThrowsCutsNoOtherOff() throws Exception {
        StandInWatch w = watch();
        bind(w);
        // Collects whatever reaches the second callback, data and timeouts alike, in arrival
        // order.
        final List<Object> got = new ArrayList<>();
        //哈希值定下遍历顺序：抛异常的在前
        WristbandDataCallback throwing = new WristbandDataCallback() {
            // Throws on both paths, so both the data dispatch and the timeout dispatch are checked
            // for going on past a failing callback.
            @Override
            public void onGetData(WristbandData data) {
                throw new IllegalStateException();
            }

            @Override
            public void onTimeOut(WristbandTimeout timeout) {
                throw new IllegalStateException();
            }

            @Override
            public int hashCode() {
                return 0;
            }
        }, after = new WristbandDataCallback() {
            @Override
            public void onGetData(WristbandData data) {
                got.add(data);
            }

            @Override
            public void onTimeOut(WristbandTimeout timeout) {
                got.add(timeout);
            }

            @Override
            public int hashCode() {
                return 1;
            }
        };
        BtManager.getInstance().registerWristbandCallback(throwing);
        BtManager.getInstance().registerWristbandCallback(after);
        try {
            w.press(WristbandCommandEnum.FIND_PHONE);
            idle();
            // Exactly one item means the FIND_PHONE data reached the second callback although the
            // first one threw on it.
            assertEquals(1, got.size());
            WristbandCommandManager.reBoot(); //手表不应答，2 秒后超时
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Only the last item is checked, because got already holds the FIND_PHONE data.
            assertTrue(got.get(got.size() - 1) instanceof WristbandTimeout);
        } finally {
            // Both are unregistered in finally, so later tests' frames never reach a callback that
            // throws.
            BtManager.getInstance().unRegisterWristbandCallback(throwing);
            BtManager.getInstance().unRegisterWristbandCallback(after);
        }
    }

    /**
     * Counts the frames the watch received whose first byte equals code.
     */
    private static int count(StandInWatch w, int code) {
        int n = 0;
        // The & 0xFF reads the first byte as unsigned, so codes above 0x7F still match; an empty
        // frame would throw here.
        for (byte[] f : w.received) if ((f[0] & 0xFF) == code) n++;
        return n;
    }
}
