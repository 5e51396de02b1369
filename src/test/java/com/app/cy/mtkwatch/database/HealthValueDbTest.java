/*
 * Feeds timing-sync replies built with DbTestBase's helpers through DbDataUtils.codeTimingData,
 * then reads them back through each metric's service by day range, by week or as max/avg/min.
 * Every test works in the fixed week MON..SUN on tables emptied before it. The expected numbers
 * show which slots are kept, replaced or left out: readings of 0 are skipped in each average, max
 * and min checked here. The last two tests save rows directly, a temperature measurement and a
 * workout, to check lookups by time.
 */
package com.app.cy.mtkwatch.database;

import com.app.cy.mtkwatch.ble.DbDataUtils;
import com.app.cy.mtkwatch.database.blood.BloodDataTable;
import com.app.cy.mtkwatch.database.blood.BloodServiceImpl;
import com.app.cy.mtkwatch.database.countMaxAvgMin.MaxAvgMinByFloatBean;
import com.app.cy.mtkwatch.database.countMaxAvgMin.MaxAvgMinByIntBean;
import com.app.cy.mtkwatch.database.deviceSport.DeviceSportServiceImpl;
import com.app.cy.mtkwatch.database.deviceSport.DeviceSportTable;
import com.app.cy.mtkwatch.database.hr.HrDataTable;
import com.app.cy.mtkwatch.database.hr.HrServiceImpl;
import com.app.cy.mtkwatch.database.ox.OxDataTable;
import com.app.cy.mtkwatch.database.ox.OxServiceImpl;
import com.app.cy.mtkwatch.database.temp.TempDataTable;
import com.app.cy.mtkwatch.database.temp.TempServiceImpl;

import org.junit.Test;

import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sdk.cy.part_data.enums.wristband.WristbandHealthEnum.BO;
import static sdk.cy.part_data.enums.wristband.WristbandHealthEnum.BP;
import static sdk.cy.part_data.enums.wristband.WristbandHealthEnum.HR;
import static sdk.cy.part_data.enums.wristband.WristbandHealthEnum.TEMP;

/**
 * Heart rate, blood oxygen, blood pressure and temperature: stored from the watch's timing sync,
 * read back as the history screens and health cards do.
 */
public class HealthValueDbTest extends DbTestBase {

    @Test
    public void dayRowsAreThatDaysReadingsInTimeOrder() throws Exception {
        // The 08:05 reading comes before 08:00 and Tuesday's lies outside the range, so two rows
        // in 08:00, 08:05 order show both the sorting by time and the day filter.
        DbDataUtils.codeTimingData(timing(HR, part(HR, MON + " 08:05", 80), part(HR, MON + " 08:00", 70), part(HR, TUE + " 08:00", 90)));
        List<HrDataTable> rows = HrServiceImpl.getInstance().findDataByRange(uid, MON, MON);
        assertEquals(2, rows.size());
        assertEquals(MON + " 08:00:00", rows.get(0).getDateTimeStr());
        assertEquals("70", rows.get(0).getNumber());
        assertEquals("80", rows.get(1).getNumber());
    }

    @Test
    public void resyncOfASlotReplacesItsRow() throws Exception {
        DbDataUtils.codeTimingData(timing(BO, part(BO, MON + " 08:00", 95)));
        // A second reply for the same 08:00 slot leaves one row holding 98, not a second row.
        DbDataUtils.codeTimingData(timing(BO, part(BO, MON + " 08:00", 98)));
        List<OxDataTable> rows = OxServiceImpl.getInstance().findDataByRange(uid, MON, MON);
        assertEquals(1, rows.size());
        assertEquals("98", rows.get(0).getNumber());
    }

    @Test
    public void weekGivesOneAverageADayKeyedByItsDate() throws Exception {
        // Monday's 10:00 reading is 0, and the average (96 + 99) / 2 = 97.5 shows it was skipped;
        // counting it would give 65.
        DbDataUtils.codeTimingData(timing(BO, part(BO, MON + " 08:00", 96), part(BO, MON + " 09:00", 99), part(BO, MON + " 10:00", 0),
                part(BO, TUE + " 08:00", 97)));
        List<OxDataTable> days = OxServiceImpl.getInstance().findDataByWeekAndMonth(uid, MON, SUN);
        assertEquals(2, days.size());
        // Week rows carry their date in seconds, and dayOf turns that back into yyyy-MM-dd.
        assertEquals(MON, dayOf(days.get(0).getDate()));
        assertEquals(97.5f, Float.valueOf(days.get(0).getNumber()), 0.001f);
        assertEquals(TUE, dayOf(days.get(1).getDate()));
        assertEquals(97f, Float.valueOf(days.get(1).getNumber()), 0.001f);
    }

    @Test
    public void maxAvgMinSkipEmptySlots() throws Exception {
        // Max 91 and min 60 (not 0), and the int average (60 + 91 + 75) / 3 = 75.33 cut to 75.
        DbDataUtils.codeTimingData(timing(HR, part(HR, MON + " 08:00", 60), part(HR, MON + " 08:05", 0), part(HR, TUE + " 08:00", 91),
                part(HR, TUE + " 08:05", 75)));
        MaxAvgMinByIntBean bean = HrServiceImpl.getInstance().getMaxMinAvg(uid, MON, SUN);
        assertEquals(91, bean.getMax());
        assertEquals(75, bean.getAvg());
        assertEquals(60, bean.getMin());
    }

    @Test
    public void bloodPressureAveragesHighAndLow() throws Exception {
        // Day averages are (120 + 131) / 2 = 125.5 high and (80 + 85) / 2 = 82.5 low, with the 0/0
        // reading left out.
        DbDataUtils.codeTimingData(timing(BP, part(BP, MON + " 08:00", 120, 80), part(BP, MON + " 09:00", 131, 85), part(BP, MON + " 10:00", 0, 0)));
        List<BloodDataTable> days = BloodServiceImpl.getInstance().findDataByWeekAndMonth(uid, MON, SUN);
        assertEquals(1, days.size());
        assertEquals(125.5f, Float.valueOf(days.get(0).getBpH()), 0.001f);
        assertEquals(82.5f, Float.valueOf(days.get(0).getBpL()), 0.001f);
        // The range averages come back as ints, so 125.5 and 82.5 become 125 and 82.
        assertEquals(125, BloodServiceImpl.getInstance().getMaxMinAvg(uid, MON, SUN).getAvgH());
        assertEquals(82, BloodServiceImpl.getInstance().getMaxMinAvg(uid, MON, SUN).getAvgL());
    }

    @Test
    public void temperatureKeepsTenths() throws Exception {
        // (36.5 + 37.1) / 2 = 36.8 with the 0 reading skipped; the asserts compare one-decimal
        // strings so float error can't fail them.
        DbDataUtils.codeTimingData(timing(TEMP, part(TEMP, MON + " 08:00", 36.5f), part(TEMP, MON + " 09:00", 37.1f), part(TEMP, MON + " 10:00", 0f)));
        MaxAvgMinByFloatBean bean = TempServiceImpl.getInstance().getMaxMinAvg(uid, MON, SUN);
        assertEquals("37.1", String.format(Locale.US, "%.1f", bean.getMax()));
        assertEquals("36.8", String.format(Locale.US, "%.1f", bean.getAvg()));
        assertEquals("36.5", String.format(Locale.US, "%.1f", bean.getMin()));
        List<TempDataTable> days = TempServiceImpl.getInstance().findDataByWeekAndMonth(uid, MON, SUN);
        assertEquals(36.8f, Float.valueOf(days.get(0).getNumber()), 0.001f);
    }

    @Test
    public void measurementIsKeptBesideTheSyncedSlotAndIsTheLast() throws Exception {
        DbDataUtils.codeTimingData(timing(TEMP, part(TEMP, MON + " 08:00", 36.4f)));
        TempDataTable measured = new TempDataTable();
        // Thirty seconds after the synced 08:00 slot and with its own dataId, so it is stored as a
        // second row rather than replacing that slot.
        measured.setDate(seconds(MON + " 08:00:30"));
        measured.setDateTimeStr(MON + " 08:00:30");
        measured.setUid(uid);
        measured.setNumber("36.9");
        measured.setDataId(measured.getDateTimeStr() + "_" + uid + "_0");
        TempServiceImpl.getInstance().saveData(measured);
        assertEquals(2, TempServiceImpl.getInstance().findDataByRange(uid, MON, MON).size());
        // findLast returns the later of the two rows, the measurement.
        assertEquals("36.9", TempServiceImpl.getInstance().findLast(uid).getNumber());
        assertTrue(TempServiceImpl.getInstance().findDataByRange(uid, TUE, SUN).isEmpty());
    }

    @Test
    public void workoutsAreFoundByTheirLocalDayAndMonth() throws Exception {
        // This table is not among the ones DbTestBase empties, so it is emptied here.
        emptyTables(DeviceSportTable.class);
        DeviceSportTable workout = new DeviceSportTable();
        workout.setUid(uid);
        workout.setStartTime(seconds(MON + " 06:30:00"));
        workout.setHrValue(90);
        workout.setDataId(workout.getStartTime() + "_" + uid);
        DeviceSportServiceImpl.getInstance().saveData(workout);
        // The workout is found by its Monday and not by Tuesday, and once across the week through
        // findDataByYear.
        assertEquals(1, DeviceSportServiceImpl.getInstance().getData(uid, MON).size());
        assertTrue(DeviceSportServiceImpl.getInstance().getData(uid, TUE).isEmpty());
        assertEquals(1, DeviceSportServiceImpl.getInstance().findDataByYear(uid, MON, SUN).size());
    }
}
