/*
 * Stores step totals, step parts and sleep totals through DbDataUtils as the watch sync does. It
 * reads them back through StepServiceImpl, StepPartServiceImpl and SleepServiceImpl for one day or
 * for the MON..SUN week. The expected numbers show three rules: a day written twice keeps its last
 * values, dates outside the range are left out, and a night with no sleep is not averaged.
 */
package com.app.cy.mtkwatch.database;

import com.alibaba.fastjson.JSON;
import com.app.cy.mtkwatch.ble.DbDataUtils;
import com.app.cy.mtkwatch.database.sleep.SleepDataTable;
import com.app.cy.mtkwatch.database.sleep.SleepServiceImpl;
import com.app.cy.mtkwatch.database.sleep.SleepTotalBean;
import com.app.cy.mtkwatch.database.step.StepDataTable;
import com.app.cy.mtkwatch.database.step.StepPartServiceImpl;
import com.app.cy.mtkwatch.database.step.StepServiceImpl;
import com.app.cy.mtkwatch.database.step.StepTotalBean;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import sdk.cy.part_data.data.wristband.sleep.WristbandSleepTotal;
import sdk.cy.part_data.data.wristband.step.WristbandStepDetail;
import sdk.cy.part_data.data.wristband.step.WristbandStepPartData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Daily steps, the day's step parts and sleep: stored from the watch's sync, read back as the
 * health cards, the history screens and the Mine summary do.
 */
public class StepSleepDbTest extends DbTestBase {

    /**
     * Builds a night in 2021-03, so day 8 is MON and 9 is TUE; the stage totals are as given, and
     * the start and end hours are always 23 and 7.
     */
    private static WristbandSleepTotal sleep(int day, int deep, int light, int awake) {
        WristbandSleepTotal total = new WristbandSleepTotal();
        total.setYear(2021);
        total.setMonth(3);
        total.setDay(day);
        total.setTotalDeep(deep);
        total.setTotalLight(light);
        total.setTotalAwake(awake);
        total.setStartSleepHour(23);
        total.setEndSleepHour(7);
        return total;
    }

    @Test
    public void dailyStepsResyncReplacesTheDay() {
        // Monday is written twice; the second total, with distance 2100, replaces the first.
        DbDataUtils.codeStepTotal(stepTotal(MON, 1000, 700, 40000));
        DbDataUtils.codeStepTotal(stepTotal(MON, 3000, 2100, 120000));
        DbDataUtils.codeStepTotal(stepTotal(TUE, 5000, 3500, 200000));
        List<StepDataTable> week = StepServiceImpl.getInstance().findDataByRange(uid, MON, SUN);
        assertEquals(2, week.size());
        assertEquals(MON, week.get(0).getDateStr());
        assertEquals(2100, week.get(0).getDistance());
        // findLast gives TUE, the latest day stored.
        assertEquals(TUE, StepServiceImpl.getInstance().findLast(uid).getDateStr());
    }

    @Test
    public void stepSummaryIsTheSumOverTheRange() {
        DbDataUtils.codeStepTotal(stepTotal(MON, 3000, 2100, 120000));
        DbDataUtils.codeStepTotal(stepTotal(TUE, 5000, 3500, 200000));
        // 2021-03-15 is the day after SUN, so its 9999s stay out of the sum: 3000 + 5000 = 8000
        // steps, 2100 + 3500 = 5600 distance, 120000 + 200000 = 320000 calories.
        DbDataUtils.codeStepTotal(stepTotal("2021-03-15", 9999, 9999, 9999));
        StepTotalBean total = StepServiceImpl.getInstance().stepTotalBean(uid, MON, SUN);
        assertEquals(8000, total.getTotalStep());
        assertEquals(5600, total.getTotalDistance());
        assertEquals(320000, total.getTotalCalorie());
    }

    @Test
    public void todaysStepsAreFoundForTheRing() {
        // Uses the real current date, so the lookup matches whatever day the test runs on.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Null before anything for today is stored, since the tables were emptied.
        assertNull(StepServiceImpl.getInstance().findTodayStepData(uid));
        DbDataUtils.codeStepTotal(stepTotal(today, 4321, 3000, 150000));
        assertEquals(4321, StepServiceImpl.getInstance().findTodayStepData(uid).getStep());
    }

    @Test
    public void stepPartsComeBackAsTheDistanceScreenParsesThem() {
        WristbandStepPartData part = new WristbandStepPartData();
        part.setDate(MON + " 07:15:00");
        part.setStep(800);
        part.setDistance(560);
        WristbandStepDetail detail = new WristbandStepDetail();
        detail.setDate(MON);
        detail.setStepSum(800);
        detail.setDistanceSum(560);
        // The minute parts are stored as JSON, and fastjson parses them back below as the distance
        // screen does.
        detail.setMinuteDetails(Arrays.asList(part));
        DbDataUtils.codeStepPart(detail);
        String json = StepPartServiceImpl.getInstance().findStepData(uid, MON).getJson();
        List<WristbandStepPartData> parts = JSON.parseArray(json, WristbandStepPartData.class);
        assertEquals(1, parts.size());
        assertEquals(MON + " 07:15:00", parts.get(0).getDate());
        assertEquals(560, parts.get(0).getDistance());
        // A day with no stored parts gives null rather than an empty row.
        assertNull(StepPartServiceImpl.getInstance().findStepData(uid, TUE));
    }

    @Test
    public void nightTotalIsDeepPlusLightPlusAwake() {
        DbDataUtils.codeSleepTotal(sleep(8, 120, 300, 15));
        SleepDataTable night = SleepServiceImpl.getInstance().findDataByDay(uid, MON);
        // 120 + 300 + 15 = 435.
        assertEquals(435, night.getTotal());
        assertEquals(23, night.getStartSleepHour());
        assertEquals(435, SleepServiceImpl.getInstance().findLast(uid).getTotal());
    }

    @Test
    public void weekHasOneRowPerNight() {
        // Tuesday is written before Monday and the 15th lies outside the week, yet the rows come
        // back Monday first.
        DbDataUtils.codeSleepTotal(sleep(9, 100, 200, 10));
        DbDataUtils.codeSleepTotal(sleep(8, 120, 300, 15));
        DbDataUtils.codeSleepTotal(sleep(15, 1, 1, 1));
        List<SleepDataTable> week = SleepServiceImpl.getInstance().findDataByRange(uid, MON, SUN);
        assertEquals(2, week.size());
        assertEquals(MON, week.get(0).getDateStr());
        assertEquals(TUE, week.get(1).getDateStr());
    }

    @Test
    public void sleepSummaryAveragesTheNightsSlept() {
        DbDataUtils.codeSleepTotal(sleep(8, 120, 300, 20));
        DbDataUtils.codeSleepTotal(sleep(9, 100, 200, 10));
        // A night of all zeros is left out, so the averages run over the other two nights: (120 +
        // 100) / 2 = 110, (300 + 200) / 2 = 250, (20 + 10) / 2 = 15; counting it would give 73,
        // 166 and 10.
        DbDataUtils.codeSleepTotal(sleep(10, 0, 0, 0));
        SleepTotalBean avg = SleepServiceImpl.getInstance().sleepAvgBean(uid, MON, SUN);
        assertEquals(110, avg.getDeep());
        assertEquals(250, avg.getLight());
        assertEquals(15, avg.getAwake());
    }
}
