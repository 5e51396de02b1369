package com.app.cy.mtkwatch.main.health;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.WatchTestSupport;
import com.app.cy.mtkwatch.ble.DbDataUtils;
import com.app.cy.mtkwatch.main.MainActivity;
import com.app.cy.mtkwatch.main.health.activity.sleep.SleepHistoryActivity;
import com.app.cy.mtkwatch.main.health.activity.step.CalorieHistory;
import com.app.cy.mtkwatch.main.health.activity.step.DistanceHistory;
import com.app.cy.mtkwatch.main.health.activity.step.StepHistory;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import npwidget.nopointer.chart.npChartColumnView.NpChartColumnDataBean;
import npwidget.nopointer.chart.npChartColumnView.NpChartColumnView;
import npwidget.nopointer.chart.npChartColumnView.NpColumnEntry;
import sdk.cy.part_data.data.wristband.sleep.WristbandSleepTotal;
import sdk.cy.part_data.data.wristband.step.WristbandStepDetail;

import static com.app.cy.mtkwatch.WatchTestSupport.awaitSync;
import static com.app.cy.mtkwatch.database.DbTestBase.day;
import static com.app.cy.mtkwatch.database.DbTestBase.step;
import static com.app.cy.mtkwatch.database.DbTestBase.stepTotal;
import static org.junit.Assert.assertEquals;

/** Sleep, distance, step and calorie history from what the watch's sync stored. */
public class StepSleepHistoryTest extends HealthTestBase {

    /** Each column's entry values, as "a+b+c", comma separated. */
    private static String columnValues(Activity a, int chartId) throws Exception {
        List<String> l = new ArrayList<>();
        for (NpChartColumnDataBean c : columns((NpChartColumnView) a.findViewById(chartId))) {
            StringBuilder b = new StringBuilder();
            // Entry values are floats, so a stacked column of 120, 300 and 15 reads
            // "120.0+300.0+15.0".
            for (NpColumnEntry e : c.getNpColumnEntryList()) b.append(b.length() > 0 ? "+" : "").append(e.getValue());
            l.add(b.toString());
        }
        return String.join(",", l);
    }

    /**
     * Gives "" when from >= to, which is why the caller adds commas around today's column only
     * when a neighbour exists.
     */
    private static String repeat(String s, int from, int to) {
        List<String> l = new ArrayList<>();
        for (int i = from; i < to; i++) l.add(s);
        return String.join(",", l);
    }

    @Test
    public void sleepHistory() throws Exception {
        String[] d = day(0).split("-");
        WristbandSleepTotal night = new WristbandSleepTotal();
        night.setYear(Integer.parseInt(d[0]));
        night.setMonth(Integer.parseInt(d[1]));
        night.setDay(Integer.parseInt(d[2]));
        night.setStartSleepHour(23);
        night.setStartSleepMinute(10);
        night.setEndSleepHour(6);
        night.setEndSleepMinute(55);
        night.setTotalDeep(120);
        night.setTotalLight(300);
        night.setTotalAwake(15);
        DbDataUtils.codeSleepTotal(night);
        SleepHistoryActivity a = WatchTestSupport.launch(SleepHistoryActivity.class);

        assertEquals("23:10 06:55", texts(a, R.id.tv_day_start_time, R.id.tv_day_end_time));
        // Deep 120 min reads "02" "00", light 300 reads "05" "00" and awake 15 reads "00" "15";
        // their 435-minute sum is the "07" "15" total.
        assertEquals("07 15 02 00 05 00 00 15", texts(a, R.id.tv_sleep_total_h, R.id.tv_sleep_total_m, R.id.tv_sleep_deep_h,
                R.id.tv_sleep_deep_m, R.id.tv_sleep_light_h, R.id.tv_sleep_light_m, R.id.tv_sleep_awake_h, R.id.tv_sleep_awake_m));
        List<Float> slices = new ArrayList<>();
        // The slices come in deep, light, awake order.
        for (PieEntry e : ((PieData) field(a.findViewById(R.id.day_pieChart), "data")).getDataSet().getEntries()) slices.add(e.getY());
        assertEquals(Arrays.asList(120f, 300f, 15f), slices);

        a.findViewById(R.id.date_type_week).performClick();
        int today = todayIndexInWeek();
        assertEquals(repeat("0.0+0.0+0.0", 0, today) + (today > 0 ? "," : "") + "120.0+300.0+15.0"
                + (today < 6 ? "," : "") + repeat("0.0+0.0+0.0", today + 1, 7), columnValues(a, R.id.sleepColumnView));
        // The average "07" "15" equals the single night, so days without data do not lower it; the
        // week hour is unpadded "7".
        assertEquals(day(0).substring(5) + " 7 15 07 15", texts(a, R.id.tv_wm_date, R.id.tv_wm_time_hour, R.id.tv_wm_time_minute,
                R.id.tv_avg_sleep_h, R.id.tv_avg_sleep_m));

        a.findViewById(R.id.date_type_day).performClick();
        ((ViewGroup) a.findViewById(R.id.npDateChooseView)).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_not_data).getVisibility());
        assertEquals("--:-- --:--", texts(a, R.id.tv_day_start_time, R.id.tv_day_end_time));
    }

    /** The day's 15-minute parts summed per hour in km, the week's days, and the total of the chosen span. */
    @Test
    public void distanceHistory() throws Exception {
        String today = day(0);
        WristbandStepDetail detail = new WristbandStepDetail();
        detail.setDate(today);
        // Arguments are steps, metres and calories: 560 + 440 m fall in hour 7 and 1000 m in hour
        // 13, each 1.0 km, while hour 14 stays 0.0.
        detail.setMinuteDetails(Arrays.asList(step(today + " 07:15", 800, 560, 0), step(today + " 07:45", 600, 440, 0),
                step(today + " 13:00", 1500, 1000, 0)));
        DbDataUtils.codeStepPart(detail);
        DbDataUtils.codeStepTotal(stepTotal(today, 2900, 2000, 0));
        Calendar c = Calendar.getInstance();
        // Going back todayIndexInWeek() + 1 days reaches the Sunday before this week's Monday; its
        // 7000 m must not reach this week's column or total.
        c.add(Calendar.DATE, -todayIndexInWeek() - 1);
        DbDataUtils.codeStepTotal(stepTotal(String.format(Locale.US, "%tF", c), 9999, 7000, 0));
        DistanceHistory a = WatchTestSupport.launch(DistanceHistory.class);

        String[] hours = columnValues(a, R.id.distanceColumnView).split(",");
        assertEquals(24, hours.length);
        assertEquals("1.0 1.0 0.0", hours[7] + " " + hours[13] + " " + hours[14]);
        // The label names the 13:00 to 14:00 hour, while 2.00 is the whole day: 560 + 440 + 1000
        // m.
        assertEquals("13:00 ~ 14:00 2.00", texts(a, R.id.tv_select_date, R.id.tv_distance_value));

        a.findViewById(R.id.date_type_week).performClick();
        assertEquals("2.0", columnValues(a, R.id.distanceColumnView).split(",")[todayIndexInWeek()]);
        assertEquals(today.substring(5) + " 2.00", texts(a, R.id.tv_select_date, R.id.tv_distance_value));
    }

    /** Opening the step history asks the watch for today's parts and redraws with them; calories show in kcal. */
    @Test
    public void stepAndCalorieHistory() throws Exception {
        String today = day(0);
        savedWatch();
        watch.steps.add(step(today + " 07:15", 800, 560, 30000));
        WatchTestSupport.launch(MainActivity.class);
        awaitSync();
        // Added after the home screen's sync, so the 18:30 part reaches the chart only through the
        // request StepHistory sends on opening.
        watch.steps.add(step(today + " 18:30", 500, 350, 20000));

        StepHistory steps = WatchTestSupport.launch(StepHistory.class);
        // Three seconds let the watch answer that request and the screen redraw.
        idle(Duration.ofSeconds(3));
        String[] hours = columnValues(steps, R.id.stepColumnView).split(",");
        assertEquals("800.0 500.0", hours[7] + " " + hours[18]);
        assertEquals("18:00 ~ 19:00 800", texts(steps, R.id.tv_select_date, R.id.tv_step_value));

        CalorieHistory calories = WatchTestSupport.launch(CalorieHistory.class);
        idle(Duration.ofSeconds(3));
        hours = columnValues(calories, R.id.stepColumnView).split(",");
        // Calories are divided by 1000, so 30000 and 20000 read 30.0 and 20.0.
        assertEquals("30.0 20.0", hours[7] + " " + hours[18]);
        assertEquals("30.0", texts(calories, R.id.tv_step_value));
        calories.findViewById(R.id.date_type_month).performClick();
        // Month columns start at the 1st, so today's column is DAY_OF_MONTH - 1.
        assertEquals("30.0", columnValues(calories, R.id.stepColumnView).split(",")[Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1]);
    }
}
