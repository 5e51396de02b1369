package com.app.cy.mtkwatch.main.health;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.app.cy.mtkwatch.WatchTestSupport;
import com.app.cy.mtkwatch.ble.BleHelper;
import com.app.cy.mtkwatch.database.DbTestBase;
import com.app.cy.mtkwatch.sp.SharedPrefereceDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import npwidget.nopointer.chart.npChartColumnView.NpChartColumnDataBean;
import npwidget.nopointer.chart.npChartColumnView.NpChartColumnView;
import npwidget.nopointer.chart.npChartLineView.NpChartLineDataBean;
import npwidget.nopointer.chart.npChartLineView.NpChartLineView;
import sdk.cy.part_bt.device.BleDevice;
import stubs.watch.StandInWatch;

import static org.robolectric.Shadows.shadowOf;

/**
 * Empties the health tables (the database outlives each test), reads what the screens gave the
 * stand-in chart views and text views, and connects the stand-in watch as the app does for a saved
 * device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HealthTestBase {
    protected StandInWatch watch;

    @Before
    public void emptyTables() {
        DbTestBase.emptyHealthTables();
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

    protected static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** The texts of these views, space separated. */
    protected static String texts(Activity a, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(b.length() > 0 ? " " : "").append(((TextView) a.findViewById(id)).getText());
        return b.toString();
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
}
