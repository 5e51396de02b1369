package com.app.cy.mtkwatch.main.health;

import android.os.Looper;

import com.app.cy.mtkwatch.WatchTestSupport;
import com.app.cy.mtkwatch.ble.BleHelper;
import com.app.cy.mtkwatch.database.DbTestBase;
import com.app.cy.mtkwatch.database.blood.BloodDataTable;
import com.app.cy.mtkwatch.database.hr.HrDataTable;
import com.app.cy.mtkwatch.database.ox.OxDataTable;
import com.app.cy.mtkwatch.database.sleep.SleepDataTable;
import com.app.cy.mtkwatch.database.sport.SportDataTable;
import com.app.cy.mtkwatch.database.step.StepDataTable;
import com.app.cy.mtkwatch.database.step.StepPartDataTable;
import com.app.cy.mtkwatch.database.temp.TempDataTable;
import com.app.cy.mtkwatch.sp.SharedPrefereceDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import npwidget.nopointer.chart.npChartColumnView.NpChartColumnDataBean;
import npwidget.nopointer.chart.npChartColumnView.NpChartColumnView;
import npwidget.nopointer.chart.npChartLineView.NpChartLineDataBean;
import npwidget.nopointer.chart.npChartLineView.NpChartLineView;
import sdk.cy.part_bt.device.BleDevice;
import sdk.cy.part_data.data.wristband.timing.WristbandTimingData;
import sdk.cy.part_data.data.wristband.timing.WristbandTimingPart;
import sdk.cy.part_data.enums.wristband.WristbandHealthEnum;
import stubs.watch.StandInWatch;

import static org.robolectric.Shadows.shadowOf;

/**
 * Empties the health tables (the database outlives each test), builds watch data as the SDK's
 * parsers hand it over, reads what the screens gave the stand-in chart views, and connects the
 * stand-in watch as the app does for a saved device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HealthTestBase {
    protected StandInWatch watch;

    @Before
    public void emptyTables() {
        DbTestBase.emptyTables(HrDataTable.class, OxDataTable.class, BloodDataTable.class, TempDataTable.class,
                SleepDataTable.class, StepDataTable.class, StepPartDataTable.class, SportDataTable.class);
    }

    @After
    public void disconnect() {
        WatchTestSupport.tidy();
        BleHelper.getInstance().wristbandTotalSport = null;
    }

    /** The watch was bound earlier: the home screen connects it on start. Set up before launching it. */
    protected StandInWatch savedWatch() throws Exception {
        watch = WatchTestSupport.watch();
        SharedPrefereceDevice.save(new BleDevice(watch.mac, watch.name, -55, new byte[0]));
        return watch;
    }

    /** Lets the connect-time sync (or a pulled one) run to its end. */
    protected static void awaitSyncEnd() {
        WatchTestSupport.awaitSync();
    }

    protected static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    protected static String day(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysFromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    protected static long seconds(String dateTime) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime).getTime() / 1000;
    }

    /** One timed reading, as the timing parser builds it; values: hr | bo | bpH,bpL | temp. */
    protected static WristbandTimingPart part(WristbandHealthEnum type, String dateTime, Number... v) throws Exception {
        WristbandTimingPart p = new WristbandTimingPart();
        p.setDate(dateTime + ":00");
        p.setTime(seconds(dateTime + ":00"));
        switch (type) {
            case HR: p.setHrValue(v[0].intValue()); break;
            case BO: p.setBoValue(v[0].intValue()); break;
            case BP: p.setBpHValue(v[0].intValue()); p.setBpLValue(v[1].intValue()); break;
            default: p.setTempValue(v[0].floatValue()); break;
        }
        return p;
    }

    protected static WristbandTimingData timing(WristbandHealthEnum type, WristbandTimingPart... parts) {
        WristbandTimingData data = new WristbandTimingData();
        data.setWristbandHealthEnum(type);
        List<WristbandTimingPart> list = new ArrayList<>();
        for (WristbandTimingPart p : parts) list.add(p);
        data.setWristbandTimingParts(list);
        return data;
    }

    /** The lines the screen last gave the stand-in line chart. */
    @SuppressWarnings("unchecked")
    protected static List<NpChartLineDataBean> lines(NpChartLineView view) throws Exception {
        return (List<NpChartLineDataBean>) field(field(view, "bean"), "npChartLineDataBeans");
    }

    /** The columns the screen last gave the stand-in column chart. */
    @SuppressWarnings("unchecked")
    protected static List<NpChartColumnDataBean> columns(NpChartColumnView view) throws Exception {
        return (List<NpChartColumnDataBean>) field(field(view, "bean"), "npChartColumnDataBeans");
    }

    /** The x labels the screen last gave a stand-in chart view. */
    @SuppressWarnings("unchecked")
    protected static List<String> labels(Object chartView) throws Exception {
        return (List<String>) field(field(chartView, "bean"), "npLabelList");
    }

    protected static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the super class
            }
        }
        throw new NoSuchFieldException(name);
    }

    protected static int todayIndexInWeek() {
        return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    protected static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }
}
