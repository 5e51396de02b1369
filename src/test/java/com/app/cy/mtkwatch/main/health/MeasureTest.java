package com.app.cy.mtkwatch.main.health;

import android.app.Activity;
import android.content.Intent;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.WatchTestSupport;
import com.app.cy.mtkwatch.database.blood.BloodDataTable;
import com.app.cy.mtkwatch.database.blood.BloodServiceImpl;
import com.app.cy.mtkwatch.database.hr.HrDataTable;
import com.app.cy.mtkwatch.database.hr.HrServiceImpl;
import com.app.cy.mtkwatch.database.ox.OxServiceImpl;
import com.app.cy.mtkwatch.database.temp.TempServiceImpl;
import com.app.cy.mtkwatch.main.MainActivity;
import com.app.cy.mtkwatch.main.health.activity.bo.BOHistoryActivity;
import com.app.cy.mtkwatch.main.health.activity.bp.BPHistoryActivity;
import com.app.cy.mtkwatch.main.health.activity.hr.HRHistoryActivity;
import com.app.cy.mtkwatch.main.health.activity.temp.TempHistoryActivity;
import com.app.cy.mtkwatch.utils.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sdk.cy.part_data.data.wristband.timing.WristbandTimingPart;
import sdk.cy.part_data.enums.wristband.WristbandCommandEnum;
import sdk.cy.part_data.enums.wristband.WristbandHealthEnum;

import static com.app.cy.mtkwatch.WatchTestSupport.text;
import static com.app.cy.mtkwatch.WatchTestSupport.awaitSync;
import static com.app.cy.mtkwatch.database.DbTestBase.day;
import static com.app.cy.mtkwatch.database.DbTestBase.part;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static sdk.cy.part_data.enums.wristband.WristbandHealthEnum.BO;
import static sdk.cy.part_data.enums.wristband.WristbandHealthEnum.BP;
import static sdk.cy.part_data.enums.wristband.WristbandHealthEnum.HR;
import static sdk.cy.part_data.enums.wristband.WristbandHealthEnum.TEMP;

/** Measuring heart rate, blood oxygen, blood pressure and temperature live on the watch. */
public class MeasureTest extends HealthTestBase {

    /** Frames wait for the clock: else Robolectric runs the ring's 60 s animation at once, clock and all. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void resumeFrames() {
        ShadowChoreographer.setPaused(false);
    }

    /** Lets {@code d} pass, then the frames and the watch's replies that wait behind them. */
    private static void settle(Duration d) {
        idle(d);
        for (int i = 0; i < 20; i++) idle(Duration.ofMillis(50));
    }


    /** The frames of this code (0x69 start, 0x6a stop) the watch received, as "code type". */
    private List<String> frames(int code) {
        List<String> l = new ArrayList<>();
        for (byte[] f : watch.received) if ((f[0] & 0xFF) == code) l.add(code + " " + f[1]);
        return l;
    }

    /** The heart-rate stop frames the watch received. */
    private int hrStops() {
        return Collections.frequency(frames(0x6a), "106 1");
    }

    /** The measure screen the history screen's measure button opens. */
    private static ActivityController<? extends Activity> measureScreenOf(Class<? extends Activity> history) {
        Activity h = WatchTestSupport.launch(history);
        h.findViewById(R.id.tv_measure).performClick();
        Intent next = shadowOf(h).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachMeasureShowsAndSavesTheWatchReading() throws Exception {
        String today = day(0), yesterday = day(-1);
        connectedWith(part(HR, yesterday + " 07:00", 77), part(BO, yesterday + " 07:00", 96), part(BP, yesterday + " 07:00", 118, 76),
                part(TEMP, yesterday + " 07:00", 36.6f));
        Object[][] cases = {
                {HRHistoryActivity.class, 1, "77"}, {BOHistoryActivity.class, 3, "96"}, {BPHistoryActivity.class, 2, "118/76"},
                {TempHistoryActivity.class, 4, "36.6"}};
        for (Object[] c : cases) {
            ActivityController<? extends Activity> screen = measureScreenOf((Class<? extends Activity>) c[0]);
            Activity a = screen.get();
            press(a);
            assertEquals("105 " + c[1], frames(0x69).get(frames(0x69).size() - 1));
            assertEquals(c[2], text(a, R.id.tv_measure_value));
            assertEquals(a.getString(R.string.measure_stop), text(a, R.id.btn_measure));
            press(a);
            assertEquals("106 " + c[1], frames(0x6a).get(frames(0x6a).size() - 1));
            screen.pause().stop().destroy();
        }
        assertEquals("77", measured(HrServiceImpl.getInstance().findDataByRange(UserUtil.getUid(), today, today)));
        assertEquals("96", OxServiceImpl.getInstance().findLast(UserUtil.getUid()).getNumber());
        BloodDataTable bp = BloodServiceImpl.getInstance().findLast(UserUtil.getUid());
        assertEquals("118/76", bp.getBpH() + "/" + bp.getBpL());
        assertEquals("36.6", TempServiceImpl.getInstance().findLast(UserUtil.getUid()).getNumber());
    }

    /** The watch, holding these readings (the last is what it measures), bound and connected from the home screen. */
    private void connectedWith(WristbandTimingPart... parts) throws Exception {
        savedWatch();
        WristbandHealthEnum[] types = {HR, BO, BP, TEMP};
        for (int i = 0; i < parts.length; i++) watch.timing.get(types[i]).add(parts[i]);
        WatchTestSupport.launch(MainActivity.class);
        awaitSync();
        watch.received.clear();
    }


    /** The number of the one row the measure screen saved (key suffix _0); the synced ones end in _1. */
    private static String measured(List<HrDataTable> rows) {
        String number = null;
        for (HrDataTable r : rows) {
            if (r.getDataId().endsWith("_0")) {
                assertEquals(null, number);
                number = r.getNumber();
            }
        }
        return number;
    }

    /** The user presses the start/stop button; the frame goes out and the watch answers. */
    private static void press(Activity measure) {
        measure.findViewById(R.id.btn_measure).performClick();
        settle(Duration.ZERO);
    }

    /**
     * No watch: nothing starts. A busy watch ends the measurement with a note. A measurement stops
     * itself after 60 s, saved, and closing the screen later stops nothing more; closing the screen
     * mid-measurement stops and saves it, and its 60 s stop no longer comes.
     */
    @Test
    public void measureNeedsTheWatchAndStopsOnce() throws Exception {
        ActivityController<? extends Activity> screen = measureScreenOf(HRHistoryActivity.class);
        press(screen.get());
        assertEquals(screen.get().getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
        assertEquals(screen.get().getString(R.string.measure_start), text(screen.get(), R.id.btn_measure));
        screen.pause().stop().destroy();

        String today = day(0);
        connectedWith(part(HR, day(-1) + " 07:00", 77));
        screen = measureScreenOf(BOHistoryActivity.class);
        press(screen.get());
        watch.press(WristbandCommandEnum.START_MEASURE, 3, 1, 0);
        settle(Duration.ZERO);
        assertEquals(screen.get().getString(R.string.device_measure_ing), ShadowToast.getTextOfLatestToast());
        assertEquals(screen.get().getString(R.string.measure_start), text(screen.get(), R.id.btn_measure));
        screen.pause().stop().destroy();

        watch.received.clear();
        screen = measureScreenOf(HRHistoryActivity.class);
        press(screen.get());
        settle(Duration.ofSeconds(60));
        assertEquals(screen.get().getString(R.string.measure_start), text(screen.get(), R.id.btn_measure));
        assertEquals("77", measured(HrServiceImpl.getInstance().findDataByRange(UserUtil.getUid(), today, today)));
        int stops = hrStops();
        screen.pause().stop().destroy();
        settle(Duration.ofSeconds(5));
        assertEquals(stops, hrStops());

        emptyTables();
        screen = measureScreenOf(HRHistoryActivity.class);
        press(screen.get());
        settle(Duration.ofSeconds(10));
        screen.pause().stop().destroy();
        settle(Duration.ofSeconds(5));
        stops = hrStops();
        settle(Duration.ofSeconds(60));
        assertEquals("77", measured(HrServiceImpl.getInstance().findDataByRange(UserUtil.getUid(), today, today)));
        assertEquals(stops, hrStops());
    }
}
