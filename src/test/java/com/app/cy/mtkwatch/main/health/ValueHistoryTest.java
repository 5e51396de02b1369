/*
 * Seeds the database with one day of timed heart rate, blood oxygen, blood pressure or temperature
 * readings through DbDataUtils.codeTimingData, then launches the matching history screen and
 * checks its summary texts and chart. dayWeekMonth reads the day line, then clicks the week tab
 * and the month tab and reads the chart again after each click. It therefore leaves the screen on
 * the month range, so a later day check must first click the day tab, as dayWeekMonthLow does. The
 * last test puts readings on both sides of a week start and a month start, then steps the date
 * chooser back one span.
 */
package com.app.cy.mtkwatch.main.health;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.WatchTestSupport;
import com.app.cy.mtkwatch.ble.DbDataUtils;
import com.app.cy.mtkwatch.main.health.activity.bo.BOHistoryActivity;
import com.app.cy.mtkwatch.main.health.activity.bp.BPHistoryActivity;
import com.app.cy.mtkwatch.main.health.activity.hr.HRHistoryActivity;
import com.app.cy.mtkwatch.main.health.activity.temp.TempHistoryActivity;

import org.junit.Test;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import npwidget.nopointer.chart.npChartLineView.NpChartLineView;
import npwidget.nopointer.chart.npChartLineView.NpLineEntry;
import npwidget.nopointer.combinationControl.date.NpDateType;

import static com.app.cy.mtkwatch.database.DbTestBase.day;
import static com.app.cy.mtkwatch.database.DbTestBase.part;
import static com.app.cy.mtkwatch.database.DbTestBase.timing;
import static org.junit.Assert.assertEquals;
import static sdk.cy.part_data.enums.wristband.WristbandHealthEnum.BO;
import static sdk.cy.part_data.enums.wristband.WristbandHealthEnum.BP;
import static sdk.cy.part_data.enums.wristband.WristbandHealthEnum.HR;
import static sdk.cy.part_data.enums.wristband.WristbandHealthEnum.TEMP;

/**
 * Heart rate, blood oxygen, blood pressure and temperature history: the watch's timed readings of
 * today as the day's 5-minute line, the day's average as a week and a month point, and the summary.
 */
public class ValueHistoryTest extends HealthTestBase {
    /**
     * Index of the 08:00 slot in a day line of 288 five-minute slots: 8 h × 60 min / 5 min = 96.
     */
    private static final int SLOT_0800 = 96;

    private static <T extends Activity> T open(Class<T> screen) {
        return WatchTestSupport.launch(screen);
    }

    /** Line {@code line} of the chart, after the screen drew the chosen range. */
    private static List<NpLineEntry> line(Activity a, int chartId, int line) throws Exception {
        // Casts the view to NpChartLineView so lines(...) can list its lines. For blood pressure,
        // index 0 carries the high values and index 1 the low ones.
        return lines((NpChartLineView) a.findViewById(chartId)).get(line).getNpLineEntryList();
    }

    /** Day: 288 slots, 08:00 holds {@code atEight}; week and month: today's point is {@code dayValue}, no other point drawn. */
    private static void dayWeekMonth(Activity a, int chartId, int line, float atEight, float dayValue) throws Exception {
        // This is read before any tab is clicked, so it is the day range the screen opens with.
        List<NpLineEntry> day = line(a, chartId, line);
        assertEquals(288, day.size());
        // The 0.001 tolerance absorbs float rounding of values such as 36.4f.
        assertEquals(atEight, day.get(SLOT_0800).getValue(), 0.001f);
        a.findViewById(R.id.date_type_week).performClick();
        // After the week click the chart has 7 points with Monday first, and only today's index is
        // drawn.
        assertWeekOrMonth(line(a, chartId, line), 7, todayIndexInWeek(), dayValue);
        a.findViewById(R.id.date_type_month).performClick();
        Calendar c = Calendar.getInstance();
        // The month size follows the current month, 28 to 31 points, and today's index is its day
        // of month minus one, so the 15th is index 14.
        assertWeekOrMonth(line(a, chartId, line), c.getActualMaximum(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_MONTH) - 1, dayValue);
    }

    /** A touch on the day chart's 08:00 slot: the screen shows that reading below the chart. */
    private static void tapEight(Activity a, int chartId) {
        NpChartLineView chart = a.findViewById(chartId);
        // Aims at the middle of slot 96: x = width × 96.5 / 288, so a chart 288 px wide gets x =
        // 96.5.
        float x = chart.getWidth() * (SLOT_0800 + 0.5f) / 288;
        // Only an ACTION_DOWN is dispatched, with no up event, and the screen is expected to react
        // to it.
        chart.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, 50, 0));
    }

    private static void assertWeekOrMonth(List<NpLineEntry> points, int size, int today, float value) {
        assertEquals(size, points.size());
        for (int i = 0; i < size; i++) {
            // isDraw must be true at today's index and false everywhere else, since only today has
            // readings.
            assertEquals(i == today, points.get(i).isDraw());
            if (i == today) assertEquals(value, points.get(i).getValue(), 0.001f);
        }
    }

    @Test
    public void heartRateHistory() throws Exception {
        String today = day(0);
        // The zero reading at 08:10 stays out of the summary. With it the average would be 50 and
        // the minimum 0, but the expected texts are 75 81 70.
        DbDataUtils.codeTimingData(timing(HR, part(HR, today + " 08:00", 70), part(HR, today + " 08:05", 81), part(HR, today + " 08:10", 0)));
        HRHistoryActivity a = open(HRHistoryActivity.class);
        // The average (70 + 81) / 2 = 75.5 shows as 75, and 81 and 70 are the day's highest and
        // lowest readings.
        assertEquals("75 81 70", texts(a, R.id.tv_hr_value_1, R.id.tv_hr_value_2, R.id.tv_hr_value_3));
        // On the week and month charts, today's point keeps the unrounded average 75.5.
        dayWeekMonth(a, R.id.hrChartLineView, 0, 70, 75.5f);
    }

    @Test
    public void bloodOxygenHistory() throws Exception {
        String today = day(0);
        DbDataUtils.codeTimingData(timing(BO, part(BO, today + " 08:00", 95), part(BO, today + " 12:00", 98)));
        BOHistoryActivity a = open(BOHistoryActivity.class);
        // The average (95 + 98) / 2 = 96.5 shows as 96, while the week and month charts keep 96.5.
        assertEquals("96 98 95", texts(a, R.id.tv_bo_value_1, R.id.tv_bo_value_2, R.id.tv_bo_value_3));
        dayWeekMonth(a, R.id.boChartLineView, 0, 95, 96.5f);
    }

    @Test
    public void bloodPressureHistory() throws Exception {
        String today = day(0);
        DbDataUtils.codeTimingData(timing(BP, part(BP, today + " 08:00", 120, 80), part(BP, today + " 20:00", 131, 85)));
        BPHistoryActivity a = open(BPHistoryActivity.class);
        // The high average (120 + 131) / 2 = 125.5 shows as 125, and the low average (80 + 85) / 2
        // = 82.5 shows as 82.
        assertEquals("125 82", texts(a, R.id.tv_bp_h_value, R.id.tv_bp_l_value));

        tapEight(a, R.id.bpChartLineView);
        // The time text is the date minus its first five characters, followed by 08:00. The value
        // text joins high and low with a slash.
        assertEquals(today.substring(5) + " 08:00 120/80", texts(a, R.id.tv_select_time, R.id.tv_select_value));

        // Checks the high line; this leaves the screen on the month range.
        dayWeekMonth(a, R.id.bpChartLineView, 0, 120, 125.5f);
        dayWeekMonthLow(a);
    }

    private static void dayWeekMonthLow(BPHistoryActivity a) throws Exception {
        // dayWeekMonth reads the day line first, so the day tab is clicked to undo the month range
        // left by the previous check.
        a.findViewById(R.id.date_type_day).performClick();
        dayWeekMonth(a, R.id.bpChartLineView, 1, 80, 82.5f);
    }

    @Test
    public void temperatureHistory() throws Exception {
        String today = day(0);
        DbDataUtils.codeTimingData(timing(TEMP, part(TEMP, today + " 08:00", 36.4f), part(TEMP, today + " 09:00", 37.2f)));
        TempHistoryActivity a = open(TempHistoryActivity.class);
        // The average (36.4 + 37.2) / 2 = 36.8 keeps one decimal, unlike the whole-number
        // summaries of the other screens.
        assertEquals("36.8 37.2 36.4", texts(a, R.id.tv_temp_avg, R.id.tv_temp_max, R.id.tv_temp_min));
        assertEquals(a.getString(R.string.temp_unit_c), texts(a, R.id.tv_temp_unit));
        tapEight(a, R.id.tempChartLineView);
        assertEquals("36.4", texts(a, R.id.tv_select_value));
        dayWeekMonth(a, R.id.tempChartLineView, 0, 36.4f, 36.8f);
    }

    /**
     * The week runs Monday to Sunday and the month from its first day: a reading the day before
     * either span stays out of its chart and summary; stepping back shows the span before.
     */
    @Test
    public void weekAndMonthSpansAndStepBack() throws Exception {
        Calendar c = Calendar.getInstance();
        // The week starts on Monday, so subtracting todayIndexInWeek lands on this week's Monday.
        // On a Wednesday the index is 2, which moves back two days.
        c.add(Calendar.DATE, -todayIndexInWeek());
        // %tF formats the calendar as yyyy-MM-dd, the date form written before the time in each
        // reading.
        String monday = String.format(Locale.US, "%tF", c);
        // One day earlier is the Sunday before the week, outside its span.
        c.add(Calendar.DATE, -1);
        String sundayBefore = String.format(Locale.US, "%tF", c);
        DbDataUtils.codeTimingData(timing(HR, part(HR, monday + " 08:00", 60), part(HR, sundayBefore + " 08:00", 90)));
        spanAndStepBack(NpDateType.WEEK, R.id.date_type_week, monday, 60, sundayBefore, 90);

        // Clears the week readings so the month check sees only its own two rows.
        emptyTables();
        c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        String first = String.format(Locale.US, "%tF", c);
        // Going back one day from day 1 gives the last day of the previous month, whatever that
        // month's length.
        c.add(Calendar.DATE, -1);
        String lastOfMonthBefore = String.format(Locale.US, "%tF", c);
        DbDataUtils.codeTimingData(timing(HR, part(HR, first + " 08:00", 65), part(HR, lastOfMonthBefore + " 08:00", 99)));
        spanAndStepBack(NpDateType.MONTH, R.id.date_type_month, first, 65, lastOfMonthBefore, 99);
    }

    private void spanAndStepBack(NpDateType type, int typeId, String firstDay, float inside, String dayBefore, float before) throws Exception {
        HRHistoryActivity a = open(HRHistoryActivity.class);
        a.findViewById(typeId).performClick();
        List<NpLineEntry> points = line(a, R.id.hrChartLineView, 0);
        // Point 0 is the span's first day, and its tag is the date without the year and its dash.
        assertEquals(firstDay.substring(5), points.get(0).getTag());
        // With a single reading the day's average equals that reading exactly, so the tolerance is
        // 0.
        assertEquals(inside, points.get(0).getValue(), 0);
        // The summary counts only the reading inside the span, so (int) 60 + "" gives "60" and the
        // day-before reading of 90 has no effect.
        assertEquals((int) inside + "", texts(a, R.id.tv_hr_value_2));
        ((ViewGroup) a.findViewById(R.id.npDateChooseView)).getChildAt(0).performClick();
        // Child 0 of the date chooser steps back one span, and the chart is read again for that
        // earlier span.
        points = line(a, R.id.hrChartLineView, 0);
        // The day before is the last point of the earlier span: index 6 of a Monday-to-Sunday
        // week, or the final index of a month of any length.
        NpLineEntry last = points.get(type == NpDateType.WEEK ? 6 : points.size() - 1);
        assertEquals(dayBefore.substring(5), last.getTag());
        assertEquals(before, last.getValue(), 0);
        assertEquals((int) before + "", texts(a, R.id.tv_hr_value_2));
    }
}
