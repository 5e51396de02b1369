/*
 * Drives the watch jobs through the app's own screens and BtManager against a StandInWatch,
 * reading results back from fragments, preferences and the database services. Each test begins
 * with watch(), which sets up the server, permissions, Bluetooth and the sync counter, and ends
 * with tidy(). bind() or a scan tap connects, and awaitSync() advances virtual time until the next
 * full sync ends. The database outlives each test, so the sync test empties the health tables
 * first.
 */
package com.app.cy.mtkwatch.ble;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.cache.RAMCache;
import com.app.cy.mtkwatch.database.hr.HrServiceImpl;
import com.app.cy.mtkwatch.database.sleep.SleepServiceImpl;
import com.app.cy.mtkwatch.database.step.StepPartServiceImpl;
import com.app.cy.mtkwatch.database.step.StepServiceImpl;
import com.app.cy.mtkwatch.database.blood.BloodServiceImpl;
import com.app.cy.mtkwatch.database.sport.SportServiceImpl;
import com.app.cy.mtkwatch.main.MainActivity;
import com.app.cy.mtkwatch.main.device.DeviceFragment;
import com.app.cy.mtkwatch.main.device.activity.scan.AddBandWristbandActivity;
import com.app.cy.mtkwatch.sp.SharedPrefereceDevice;
import com.app.cy.mtkwatch.sp.SharedPrefereceLongsit;
import com.app.cy.mtkwatch.sp.SpMap;
import com.app.cy.mtkwatch.utils.UserUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

import sdk.cy.part_data.data.wristband.deviceSport.DeviceSportPart;
import sdk.cy.part_data.data.wristband.longSit.WristbandLongSit;
import sdk.cy.part_data.data.wristband.sleep.WristbandSleepTotal;
import sdk.cy.part_data.dataProcessor.wristband.WristbandDataPackerUtils;
import sdk.cy.part_data.enums.wristband.WristbandHealthEnum;
import sdk.cy.part_sdk.enums.BtConnState;
import sdk.cy.part_sdk.manager.core.BtManager;
import stubs.watch.StandInWatch;

import static com.app.cy.mtkwatch.WatchTestSupport.*;
import static com.app.cy.mtkwatch.database.DbTestBase.day;
import static com.app.cy.mtkwatch.database.DbTestBase.emptyHealthTables;
import static com.app.cy.mtkwatch.database.DbTestBase.part;
import static com.app.cy.mtkwatch.database.DbTestBase.seconds;
import static com.app.cy.mtkwatch.database.DbTestBase.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The watch jobs from the app's own screens against the stand-in watch: scan and bind, the full sync into the database and
 * stores, reconnect on the next start, unbind; a connect refused or cancelled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WatchJobsTest {
    private final String today = day(0);

    @After
    public void tearDown() {
        tidy();
    }

    @Test
    public void scanListsTheWatchAndATapBindsIt() throws Exception {
        StandInWatch w = watch();
        // Set before the connect so the first sync reads 80, shown as "80%" below.
        w.battery = 80;
        MainActivity main = launch(MainActivity.class);
        DeviceFragment tab = deviceTab(main);
        tab.getView().findViewById(R.id.btn_add_device).performClick();
        // The tab only asks for the scan screen; the test checks that intent and then launches the
        // class itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddBandWristbandActivity.class.getName(), next.getComponent().getClassName());
        AddBandWristbandActivity scan = launch(AddBandWristbandActivity.class);

        w.advertise();
        idle();
        RecyclerView list = scan.findViewById(R.id.rv_device_list);
        // Measuring and laying out by hand makes the RecyclerView create its rows; without a
        // layout getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        assertEquals(w.name, ((TextView) row.findViewById(R.id.wristband_name_txtView)).getText().toString());
        row.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_btn_sure).performClick();
        // The confirm tap saves the watch before the connect finishes.
        assertEquals(w.mac, SharedPrefereceDevice.read().getMac());

        awaitSync();
        assertTrue(w.isConnected());
        assertEquals(w.name, text(tab, R.id.tv_device_name));
        assertEquals(main.getString(R.string.connected), text(tab, R.id.tv_device_state));
        assertEquals("100%", text(tab, R.id.tv_device_sync_progress));
        assertEquals("80%", text(tab, R.id.tv_device_battery));
        assertEquals(View.GONE, tab.getView().findViewById(R.id.ll_mask).getVisibility());
    }

    @Test
    public void theSyncStoresWhatTheWatchHeld() throws Exception {
        //数据库在测试之间保留：先清空健康和运动数据表
        emptyHealthTables();
        StandInWatch w = watch();
        String yesterday = day(-1);
        // Today's two entries add up to 500 + 700 = 1200 steps, asserted below; yesterday's 1000
        // is kept as a separate day.
        w.steps.add(step(today + " 08:00", 500, 320, 21));
        w.steps.add(step(today + " 09:15", 700, 480, 30));
        w.steps.add(step(yesterday + " 10:00", 1000, 700, 40));
        WristbandSleepTotal sleep = new WristbandSleepTotal();
        Calendar c = Calendar.getInstance();
        sleep.setYear(c.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so +1 gives the 1 to 12 month the record takes.
        sleep.setMonth(c.get(Calendar.MONTH) + 1);
        sleep.setDay(c.get(Calendar.DAY_OF_MONTH));
        sleep.setStartSleepHour(23);
        sleep.setEndSleepHour(7);
        sleep.setEndSleepMinute(30);
        sleep.setTotalDeep(120);
        sleep.setTotalLight(300);
        sleep.setTotalAwake(30);
        w.sleeps.add(sleep);
        w.timing.get(WristbandHealthEnum.HR).add(part(WristbandHealthEnum.HR, today + " 09:00", 72));
        // The second value, 79, is the low pressure; 121 comes back as the high value, bpH.
        w.timing.get(WristbandHealthEnum.BP).add(part(WristbandHealthEnum.BP, today + " 09:00", 121, 79));
        DeviceSportPart run = new DeviceSportPart();
        run.setSportType(1);
        run.setStartTime(seconds(today + " 06:30:00"));
        run.setSportTime(1800);
        run.setDistance(5000);
        run.setCalorie(300);
        w.workouts.add(run);
        w.dials.add("00000065");
        w.dials.add("00000066");
        WristbandLongSit longSit = new WristbandLongSit();
        longSit.setStartHour(9);
        longSit.setEndHour(18);
        longSit.setEnable(true);
        longSit.setRemindInterval(45);
        // The watch holds this long-sit packet; the sync has to read it back into
        // SharedPrefereceLongsit with interval 45 and enabled.
        w.keep(WristbandDataPackerUtils.setDeviceLongSit(longSit));

        bind(w);

        String uid = UserUtil.getUid();
        assertEquals(1200, StepServiceImpl.getInstance().findTodayStepData(uid).getStep());
        assertEquals(1000, StepServiceImpl.getInstance().findDataByRange(uid, yesterday, yesterday).get(0).getStep());
        // The per-entry JSON for today must still contain the 700-step entry, not only the day's
        // total.
        assertTrue(StepPartServiceImpl.getInstance().findStepData(uid, today).getJson().contains("\"step\":700"));
        assertEquals(120, SleepServiceImpl.getInstance().findDataByDay(uid, today).getTotalDeep());
        assertEquals("72", HrServiceImpl.getInstance().findLast(uid).getNumber());
        assertEquals("121", BloodServiceImpl.getInstance().findDataByRange(uid, today, today).get(0).getBpH());
        assertEquals(5000, SportServiceImpl.getInstance().getLastData(uid).getDistance());
        WristbandLongSit stored = SharedPrefereceLongsit.read();
        assertEquals(45, stored.getRemindInterval());
        assertTrue(stored.isEnable());
        // The first of the two dials the watch lists is expected as the current dial.
        assertEquals("00000065", RAMCache.getInstance().getCurrentDialName());
        assertEquals(w.name, SpMap.getDeviceRealName());
        assertEquals(w.firmware, SpMap.getDeviceFirmware());
        //未设置资料时写给手表的默认身高 170、体重 60
        byte[] user = w.setting(0x07, 0);
        assertEquals(170, user[8] & 0xFF);
        assertEquals(60, user[9] & 0xFF);
    }

    @Test
    public void aNewStartReconnectsTheBoundWatch() throws Exception {
        StandInWatch w = watch();
        bind(w);
        //上一次运行：主界面关闭，连接断开
        ActivityController<MainActivity> last = Robolectric.buildActivity(MainActivity.class).setup();
        last.pause().stop().destroy();
        BtManager.getInstance().disConnectDevice();
        idle();
        assertFalse(w.isConnected());

        MainActivity main = launch(MainActivity.class);
        // bind used up the first STOP_SYNC_ALL, so this waits for the second, which comes from the
        // reconnect made by MainActivity's start.
        awaitSync();
        assertTrue(w.isConnected());
        assertEquals(main.getString(R.string.connected), text(deviceTab(main), R.id.tv_device_state));
    }

    @Test
    public void unbindForgetsTheWatchAndDisconnects() throws Exception {
        StandInWatch w = watch();
        bind(w);
        MainActivity main = launch(MainActivity.class);
        DeviceFragment tab = deviceTab(main);
        tab.getView().findViewById(R.id.btn_unbind_device).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn_sure).performClick();
        idle();

        assertNull(SharedPrefereceDevice.read());
        assertFalse(w.isConnected());
        assertEquals(BtConnState.HANDDISCONN, BtManager.getInstance().getBtConnState());
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rl_not_device).getVisibility());
        assertEquals(main.getString(R.string.not_connected), text(tab, R.id.tv_device_state));
    }

    /** A watch without a name is looked for by a scan first; unbinding meanwhile leaves it unconnected for good. */
    @Test
    public void disconnectingCancelsAConnectStillWaitingForItsScan() throws Exception {
        // watch() supplies the server, permissions and Bluetooth; the watch connected to below is
        // another one, with an empty name.
        watch();
        StandInWatch w = new StandInWatch("C0:11:22:33:44:66", "");
        BtManager.getInstance().connectDevice(w.mac);
        // One second lets the connect start its scan before the disconnect cancels it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BtManager.getInstance().disConnectDevice();
        // 30 s of virtual time lets any posted retry run; the watch must still be unconnected
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(w.isConnected());
        assertTrue(BtManager.getInstance().isHandDisConn());
    }

    /** An address the adapter can't take is refused with a log line, not an exception. */
    @Test
    public void aMalformedAddressIsRefused() throws Exception {
        StandInWatch w = watch();
        // Empty, lower-case and too-short addresses; none may connect, though the lower-case one
        // is the watch's own MAC, because Android's address check accepts upper-case hex only.
        for (String mac : new String[]{"", "c0:11:22:33:44:55", "C0-11-22"}) BtManager.getInstance().connectDevice(mac);
        idle();
        assertFalse(w.isConnected());
    }

    /**
     * A fragment version of the text helper; getView() is null until the fragment's view exists,
     * so only tabs already created can be read.
     */
    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

}
