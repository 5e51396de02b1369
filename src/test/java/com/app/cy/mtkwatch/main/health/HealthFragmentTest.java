package com.app.cy.mtkwatch.main.health;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.WatchTestSupport;
import com.app.cy.mtkwatch.ble.BleHelper;
import com.app.cy.mtkwatch.ble.DbDataUtils;
import com.app.cy.mtkwatch.main.MainActivity;
import com.app.cy.mtkwatch.main.health.activity.hr.HRHistoryActivity;
import com.app.cy.mtkwatch.main.health.activity.step.StepHistory;
import com.app.cy.mtkwatch.main.mine.activity.TargetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import java.lang.reflect.Field;
import java.util.Collections;

import sdk.cy.part_data.data.wristband.deviceSport.DeviceSportPart;
import sdk.cy.part_data.data.wristband.deviceSport.WristbandDeviceSportData;
import sdk.cy.part_data.data.wristband.sleep.WristbandSleepTotal;
import sdk.cy.part_data.data.wristband.step.WristbandStepPartData;

import static com.app.cy.mtkwatch.WatchTestSupport.awaitSync;
import static com.app.cy.mtkwatch.database.DbTestBase.day;
import static com.app.cy.mtkwatch.database.DbTestBase.part;
import static com.app.cy.mtkwatch.database.DbTestBase.seconds;
import static com.app.cy.mtkwatch.database.DbTestBase.stepTotal;
import static com.app.cy.mtkwatch.database.DbTestBase.timing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sdk.cy.part_data.enums.wristband.WristbandHealthEnum.BO;
import static sdk.cy.part_data.enums.wristband.WristbandHealthEnum.BP;
import static sdk.cy.part_data.enums.wristband.WristbandHealthEnum.HR;
import static sdk.cy.part_data.enums.wristband.WristbandHealthEnum.TEMP;

/** The home tab: today's ring and the cards from the stored data, and the pull that syncs the watch. */
public class HealthFragmentTest extends HealthTestBase {

    /**
     * The found view is cast to TextView, so an id that is missing or not a text view throws
     * instead of giving a wrong string.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(MainActivity home, int id) {
        return text(home.getWindow().getDecorView(), id);
    }

    /** The card of that position in the grid, laid out tall enough to hold all eight. */
    private static View card(MainActivity home, int position) {
        // The grid is measured at exactly 720 by 4000 px and laid out again on every call, so the
        // RecyclerView binds a holder for each position with current data; an unbound position
        // would make findViewHolderForAdapterPosition return null and itemView throw.
        RecyclerView grid = home.findViewById(R.id.rcy_cardView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 4000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void dashboardShowsTodaysStoredData() throws Exception {
        String today = day(0);
        // 5000 steps, 3456 m and 250000 calories show as "5000", "3.46" km and "250" kcal; 5000 of
        // the 8000 target is 62.5, shown as "62%".
        DbDataUtils.codeStepTotal(stepTotal(today, 5000, 3456, 250000));
        DbDataUtils.codeTimingData(timing(HR, part(HR, today + " 08:00", 72)));
        DbDataUtils.codeTimingData(timing(BO, part(BO, today + " 08:00", 97)));
        DbDataUtils.codeTimingData(timing(BP, part(BP, today + " 08:00", 121, 79)));
        DbDataUtils.codeTimingData(timing(TEMP, part(TEMP, today + " 08:00", 36.5f)));
        // 120 deep + 300 light + 15 awake minutes make 435, shown as "07" h "15" min, so awake
        // time counts in the total.
        WristbandSleepTotal sleep = new WristbandSleepTotal();
        String[] d = today.split("-");
        sleep.setYear(Integer.parseInt(d[0]));
        sleep.setMonth(Integer.parseInt(d[1]));
        sleep.setDay(Integer.parseInt(d[2]));
        sleep.setTotalDeep(120);
        sleep.setTotalLight(300);
        sleep.setTotalAwake(15);
        DbDataUtils.codeSleepTotal(sleep);
        DeviceSportPart run = new DeviceSportPart();
        run.setSportType(1);
        run.setStartTimeStr(today + " 06:30:00");
        run.setStartTime(seconds(today + " 06:30:00"));
        // 3900 s is 65 min, shown on the first card as hour "1" and minute "05".
        run.setSportTime(3900);
        WristbandDeviceSportData workouts = new WristbandDeviceSportData();
        workouts.setDeviceSportPartList(Collections.singletonList(run));
        DbDataUtils.codeDeviceSportData(workouts);

        MainActivity home = WatchTestSupport.launch(MainActivity.class);

        assertEquals("5000", text(home, R.id.tv_today_step));
        assertEquals("62%", text(home, R.id.tv_today_complete));
        assertTrue(text(home, R.id.tv_today_distance).startsWith("3.46"));
        assertTrue(text(home, R.id.tv_today_target).startsWith("8000"));
        // Card positions are 0 workout, 1 calorie, 2 heart rate, 3 blood oxygen, 4 sleep, 5 blood
        // pressure, 6 distance and 7 temperature.
        assertEquals(today.substring(5) + " 1 05", text(card(home, 0), R.id.tv_sport_date) + " " + text(card(home, 0), R.id.tv_sport_hour)
                + " " + text(card(home, 0), R.id.tv_sport_minute));
        assertEquals("250", text(card(home, 1), R.id.tv_today_calorie));
        assertEquals("72", text(card(home, 2), R.id.tv_today_last_hr));
        assertEquals("97", text(card(home, 3), R.id.tv_today_last_bo));
        assertEquals("07", text(card(home, 4), R.id.tv_today_last_sleep_h));
        assertEquals("15", text(card(home, 4), R.id.tv_today_last_sleep_m));
        assertEquals("121/79", text(card(home, 5), R.id.tv_today_last_bp));
        assertEquals("3.46", text(card(home, 6), R.id.tv_today_distance));
        assertEquals("36.5", text(card(home, 7), R.id.tv_today_last_temp));

        card(home, 2).findViewById(R.id.card_layout).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // start caused by the step item.
        assertEquals(HRHistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.item_step).performClick();
        assertEquals(StepHistory.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshSyncsTheWatchIntoTheRing() throws Exception {
        // The device is saved before launch so the home screen connects on start; the first sync
        // finds an empty watch and leaves "0" steps.
        savedWatch();
        MainActivity home = WatchTestSupport.launch(MainActivity.class);
        awaitSync();
        assertEquals("0", text(home, R.id.tv_today_step));

        // This part is added only after the first sync, so only the refresh can bring its 1234
        // steps and 40000 calories, shown as "40", to the screen.
        WristbandStepPartData walk = new WristbandStepPartData();
        walk.setDate(day(0) + " 00:15:00");
        walk.setStep(1234);
        walk.setDistance(900);
        walk.setCalorie(40000);
        watch.steps.add(walk);
        // Cleared so the later non-empty check proves the refresh itself sent frames.
        watch.received.clear();
        SwipeRefreshLayout pull = home.findViewById(R.id.refresh_ll);
        // Calling the listener directly skips the spinner a real pull turns on, so it is set by
        // hand; the later check shows the sync's end turns it off.
        pull.setRefreshing(true);
        refreshListener(pull).onRefresh();
        assertTrue(BleHelper.getInstance().isSyncDataing());
        awaitSync();
        assertFalse(watch.received.isEmpty());

        assertFalse(pull.isRefreshing());
        assertEquals("1234", text(home, R.id.tv_today_step));
        assertEquals("40", text(card(home, 1), R.id.tv_today_calorie));
    }

    /** Cells of the card's bar drawn in that drawable. */
    private static int filled(View card, int drawable) {
        ViewGroup bar = card.findViewById(R.id.view_columnar_ll);
        int n = 0;
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Compares the resource each cell's background was created from, as Robolectric's
            // shadow drawable records it.
            if (shadowOf(bar.getChildAt(i).getBackground()).getCreatedFromResId() == drawable) n++;
        }
        return n;
    }

    /** Opens the row's picker in the target screen, turns the wheel to index and confirms. */
    private static void pick(Activity screen, int row, int index) {
        // The index is a wheel position, not the value shown; after confirming, one second of main
        // looper time runs what the confirm posted.
        screen.findViewById(row).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPickerView) picker.findViewById(R.id.npv_value)).setValue(index);
        picker.findViewById(R.id.dialog_picker_value_confirm).performClick();
        idle(java.time.Duration.ofSeconds(1));
    }

    /** The targets picked on the shared picker redraw the ring and the bars of the calorie and distance cards. */
    @Test
    public void pickedTargetsRedrawTheRingAndCardBars() {
        // 2500 steps against the 8000 target is 31.25, shown as "31%".
        DbDataUtils.codeStepTotal(stepTotal(day(0), 2500, 2500, 150000));
        MainActivity home = WatchTestSupport.launch(MainActivity.class);
        assertEquals("31%", text(home, R.id.tv_today_complete));

        TargetActivity targets = WatchTestSupport.launch(TargetActivity.class);
        // Wheel index 4 on the step row gives a 5000 target, so 2500 steps read "50%".
        pick(targets, R.id.item_target_step, 4);
        pick(targets, R.id.item_target_calorie, 5);
        pick(targets, R.id.item_target_distance, 4);

        assertTrue(text(home, R.id.tv_today_target).startsWith("5000"));
        assertEquals("50%", text(home, R.id.tv_today_complete));
        assertEquals("300Kcal", text(card(home, 1), R.id.tv_target_calorie));
        // 150 kcal of the 300 kcal target and 2.5 km of a target starting with 5 are both half,
        // and each bar fills five cells.
        assertEquals(5, filled(card(home, 1), R.drawable.bg_radius_300_column_calorie));
        assertTrue(text(card(home, 6), R.id.tv_target_distance).startsWith("5"));
        assertEquals(5, filled(card(home, 6), R.drawable.bg_radius_300_column_distance));
    }

    /** The listener the screen gave the pull-to-refresh layout: what a pull calls. */
    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) throws Exception {
        // Reads SwipeRefreshLayout's private mListener field; getDeclaredField throws
        // NoSuchFieldException if the library has no such field.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) f.get(layout);
    }
}
