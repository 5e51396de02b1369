/*
 * Checks the settings screens behind the Device tab's rows. Each test calls connect() to bind the
 * StandInWatch and launch MainActivity, uses open() to tap a row and launch the screen it starts,
 * and drives that screen's picker or time dialogs. It then decodes the watch's copy of the setting
 * with WristbandDataParserUtils and compares it with the matching SharedPreferece store. connect()
 * must run before open(), because open() reads the main field it sets. The system clock is set to
 * 24-hour before each test, and the last test switches it to 12 to check how ClockEditActivity's
 * hour and AM/PM wheels map onto a 0–23 hour.
 */
package com.app.cy.mtkwatch.main.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.main.MainActivity;
import com.app.cy.mtkwatch.main.device.activity.LongSitActivity;
import com.app.cy.mtkwatch.main.device.activity.NotRemindActivity;
import com.app.cy.mtkwatch.main.device.activity.ScreenLiveActivity;
import com.app.cy.mtkwatch.main.device.activity.UnitSetActivity;
import com.app.cy.mtkwatch.main.device.activity.clock.ClockEditActivity;
import com.app.cy.mtkwatch.main.device.activity.clock.ClockListActivity;
import com.app.cy.mtkwatch.main.device.activity.drink.DrinkActivity;
import com.app.cy.mtkwatch.sp.SharedPrefereceClock;
import com.app.cy.mtkwatch.sp.SharedPrefereceDrink;
import com.app.cy.mtkwatch.sp.SharedPrefereceLongsit;
import com.app.cy.mtkwatch.sp.SharedPrefereceNotRemind;
import com.app.cy.mtkwatch.sp.SharedPrefereceScreenLive;
import com.app.cy.mtkwatch.sp.SharedPrefereceTempSwitch;
import com.app.cy.mtkwatch.sp.SharedPrefereceUnitUser;
import com.app.cy.mtkwatch.sp.SpMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import sdk.cy.part_data.data.wristband.clock.WristbandClock;
import sdk.cy.part_data.data.wristband.drinkWater.WristbandDrinkWater;
import sdk.cy.part_data.data.wristband.longSit.WristbandLongSit;
import sdk.cy.part_data.data.wristband.notRemind.WristbandNotRemind;
import sdk.cy.part_data.data.wristband.timeUnitUser.WristbandTimeUnitUser;
import sdk.cy.part_data.dataProcessor.wristband.WristbandDataPackerUtils;
import sdk.cy.part_data.dataProcessor.wristband.WristbandDataParserUtils;
import stubs.watch.StandInWatch;

import static com.app.cy.mtkwatch.WatchTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screens behind the Device tab's rows: each change reaches the stand-in watch and the app's store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SettingScreensTest {
    private StandInWatch w;
    /**
     * Set by connect() and read by open(), so open() fails if it runs first.
     */
    private MainActivity main;

    @Before
    public void time24() {
        // Each test starts in 24-hour mode, which lets pickTime pass hours such as 22 straight to
        // the hour wheel; the last test changes this itself.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "24");
    }

    @After
    public void tearDown() {
        tidy();
    }

    @Test
    public void longSitDoNotDisturbAndDrink() throws Exception {
        connect();
        LongSitActivity longSit = open(R.id.rl_item_longsit, LongSitActivity.class);
        longSit.findViewById(R.id.sv_sub_state).performClick();
        longSit.findViewById(R.id.rl_item_space).performClick();
        // Index 1 on the interval wheel is expected to give a 60-minute reminder interval, both in
        // the decoded watch setting and in the long-sit store.
        pick(R.id.npv_value, 1, R.id.dialog_picker_value_confirm);
        WristbandLongSit sent = (WristbandLongSit) WristbandDataParserUtils.codeDeviceLongSit(w.setting(0x26, 0));
        assertTrue(sent.isEnable());
        assertEquals(60, sent.getRemindInterval());
        assertEquals(60, SharedPrefereceLongsit.read().getRemindInterval());

        NotRemindActivity notRemind = open(R.id.rl_item_not_remind, NotRemindActivity.class);
        notRemind.findViewById(R.id.sv_sub_state).performClick();
        idle();
        notRemind.findViewById(R.id.item_not_remind_start).performClick();
        pickTime(22, 30);
        WristbandNotRemind quiet = WristbandDataParserUtils.codeNotRemind(w.setting(0x06, 0));
        assertTrue(quiet.isEnable());
        assertEquals(22, quiet.getStartHour());
        assertEquals(30, quiet.getStartMinute());
        assertEquals(22, SharedPrefereceNotRemind.read().getStartHour());

        DrinkActivity drink = open(R.id.rl_item_drink, DrinkActivity.class);
        // findViewHolderForAdapterPosition only returns rows that are already laid out, so row 2
        // must be on screen. The reminder set from that row is then read back at index 2 from both
        // the watch and SharedPrefereceDrink.
        View row = ((RecyclerView) drink.findViewById(R.id.rv_drinkList)).findViewHolderForAdapterPosition(2).itemView;
        row.findViewById(R.id.sv_drink_st).performClick();
        row.findViewById(R.id.rl_item_drink_click).performClick();
        pickTime(9, 15);
        WristbandDrinkWater water = (WristbandDrinkWater) WristbandDataParserUtils.codeDeviceDrinkWater(w.setting(0x28, 2));
        assertTrue(water.isEnable());
        assertEquals(9, water.getHour());
        assertEquals(15, water.getMinute());
        assertEquals(9, SharedPrefereceDrink.read(2).getHour());
    }

    @Test
    public void unitsAndScreenOnTime() throws Exception {
        connect();
        UnitSetActivity units = open(R.id.rl_item_unit_set, UnitSetActivity.class);
        units.findViewById(R.id.item_unit_time).performClick();
        // Index 0 on the time-format wheel is expected to make isTime24 false. Index 1 on the
        // distance and temperature wheels is expected to make isUnitCN and isUnitC false.
        pick(R.id.npv_value, 0, R.id.dialog_picker_value_confirm);
        units.findViewById(R.id.item_unit_distance).performClick();
        pick(R.id.npv_value, 1, R.id.dialog_picker_value_confirm);
        units.findViewById(R.id.item_unit_temp).performClick();
        pick(R.id.npv_value, 1, R.id.dialog_picker_value_confirm);
        WristbandTimeUnitUser unit = WristbandDataParserUtils.codeTimeUnitUser(w.setting(0x07, 0));
        assertFalse(unit.isTime24());
        assertFalse(unit.isUnitCN());
        assertFalse(SharedPrefereceUnitUser.read().isUnitCN());
        // The temperature unit is checked in its own watch setting and its own store, separately
        // from the time and distance units.
        assertFalse(WristbandDataParserUtils.codeWeatherSwitch(w.setting(0x19, 0)).isUnitC());
        assertFalse(SharedPrefereceTempSwitch.read().isUnitC());

        ScreenLiveActivity screen = open(R.id.rl_item_screen_live, ScreenLiveActivity.class);
        screen.findViewById(R.id.item_time_30).performClick();
        idle();
        // Tapping the 30 item is expected to send and store a screen-on time of 30.
        assertEquals(30, WristbandDataParserUtils.codeScreenOff(w.setting(0x1f, 0)).getScreenLiveTime());
        assertEquals(30, SharedPrefereceScreenLive.read().getScreenLiveTime());
    }

    @Test
    public void alarmsAreSwitchedAndEdited() throws Exception {
        w = watch();
        // An alarm with number 1, hour 7 and only cycle index 1 set is packed and handed to the
        // StandInWatch before connect(). Row 1 must then read "07:00" and "Mon", which shows cycle
        // index 1 is Monday.
        WristbandClock seven = new WristbandClock();
        seven.setNumber(1);
        seven.setHour(7);
        seven.getCycle()[1] = true;
        w.keep(WristbandDataPackerUtils.setClock(seven));
        // The nickname is set here so the test can check later that typing an alarm tag doesn't
        // overwrite it.
        SpMap.setUserNickName("Ann");
        connect();
        ClockListActivity list = open(R.id.rl_item_clock, ClockListActivity.class);
        // Main-looper time is advanced five seconds before any row is read, so delayed work posted
        // while the list loads gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        RecyclerView rows = list.findViewById(R.id.rv_clock_list);
        View row1 = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("07:00", text(row1, R.id.clock_time_txtView));
        assertEquals("Mon", text(row1, R.id.clock_info_txtView));

        // Row 0's switch tap is expected to turn that alarm on, both in the watch setting at index
        // 0 and in SharedPrefereceClock.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clock_switchbtn).performClick();
        idle();
        assertTrue(WristbandDataParserUtils.codeClock(w.setting(0x24, 0)).isEnable());
        assertTrue(SharedPrefereceClock.read(0).isEnable());

        row1.performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        // The editor is built from the exact intent the list started, so its result can later be
        // delivered back to the list under the same request.
        ActivityController<ClockEditActivity> c = Robolectric.buildActivity(ClockEditActivity.class, edit).setup();
        ClockEditActivity editor = c.get();
        ((NumberPickerView) editor.findViewById(R.id.npv_hour)).setValue(8);
        editor.findViewById(R.id.rl_item_tag).performClick();
        idle();
        Dialog tag = ShadowDialog.getLatestDialog();
        ((TextView) tag.findViewById(R.id.et_input)).setText("Gym");
        tag.findViewById(R.id.dialog_picker_input_confirm).performClick();
        assertEquals("Gym", text(editor.getWindow().getDecorView(), R.id.tv_clock_name));
        assertEquals("Ann", SpMap.getUserNickName());
        editor.findViewById(R.id.rl_item_repeat).performClick();
        idle();
        Dialog repeat = ShadowDialog.getLatestDialog();
        idle();
        ((RecyclerView) repeat.findViewById(R.id.rv_week_repeat)).findViewHolderForAdapterPosition(2).itemView.performClick();
        repeat.findViewById(R.id.dialog_week_repeat_confirm).performClick();
        assertEquals("Mon,Wed", text(editor.getWindow().getDecorView(), R.id.tv_clock_repeat));
        ((ViewGroup) editor.findViewById(R.id.titleBar)).getChildAt(2).performClick();
        // The title bar's third child acts as save; it must leave RESULT_OK, with the edited alarm
        // in the result intent.
        ShadowActivity done = shadowOf(editor);
        assertEquals(Activity.RESULT_OK, done.getResultCode());
        // Robolectric doesn't route results between activities on its own, so the editor's result
        // is handed to the list explicitly. Only after that are the watch setting at index 1, the
        // store and row 1 expected to show hour 8.
        shadowOf(list).receiveResult(edit, done.getResultCode(), done.getResultIntent());
        idle();
        // This controller was built directly rather than through launch(), so it is taken through
        // pause, stop and destroy here.
        c.pause().stop().destroy();

        WristbandClock sent = WristbandDataParserUtils.codeClock(w.setting(0x24, 1));
        assertEquals(8, sent.getHour());
        assertArrayEquals(new boolean[]{false, true, false, true, false, false, false}, sent.getCycle());
        assertEquals(8, SharedPrefereceClock.read(1).getHour());
        assertEquals("08:00", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.clock_time_txtView));
    }

    @Test
    public void twelveHourWheelsKeepMidnightAndNoonApart() {
        // Twelve-hour mode is set before the editor is built, so its wheels come up in 12-hour
        // form.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "12");
        // The clock gets minute 5 and no hour. The wheels are expected at hour value 11 and AM/PM
        // value 0, and flipping AM/PM to 1 must save hour 12 with minute 5. Hour value 11 is
        // therefore the 12 o'clock entry: 00:05 shows as 12:05 AM and becomes 12:05 PM.
        WristbandClock midnight = new WristbandClock();
        midnight.setMinute(5);
        ActivityController<ClockEditActivity> c = Robolectric.buildActivity(ClockEditActivity.class,
                new Intent().putExtra("clock", midnight)).setup();
        ClockEditActivity editor = c.get();
        NumberPickerView hour = editor.findViewById(R.id.npv_hour), ampm = editor.findViewById(R.id.npv_ampm);
        assertEquals(11, hour.getValue());
        assertEquals(0, ampm.getValue());
        ampm.setValue(1);
        ((ViewGroup) editor.findViewById(R.id.titleBar)).getChildAt(2).performClick();
        WristbandClock noon = (WristbandClock) shadowOf(editor).getResultIntent().getSerializableExtra("clock");
        assertEquals(12, noon.getHour());
        assertEquals(5, noon.getMinute());
        c.pause().stop().destroy();
    }

    private void connect() throws Exception {
        // alarmsAreSwitchedAndEdited creates the StandInWatch itself before calling connect(), so
        // a new one is made here only when none exists yet.
        if (w == null) w = watch();
        bind(w);
        main = launch(MainActivity.class);
    }

    /** The user taps the Device tab's row and the screen it starts comes up. */
    private <T extends Activity> T open(int row, Class<T> screen) {
        deviceTab(main).getView().findViewById(row).performClick();
        idle();
        // The tap only records the started intent; once its class matches, the screen is launched
        // separately.
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        return launch(screen);
    }

    /**
     * Sets a wheel in the latest dialog and presses its confirm button. It idles first so that a
     * dialog posted by the preceding tap is showing, and idles again afterwards so the confirm's
     * effects run before the caller asserts.
     */
    private static void pick(int wheel, int value, int confirm) {
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((NumberPickerView) d.findViewById(wheel)).setValue(value);
        d.findViewById(confirm).performClick();
        idle();
    }

    /**
     * Runs the same sequence as pick, for the time dialog's hour and minute wheels.
     */
    private static void pickTime(int hour, int minute) {
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((NumberPickerView) d.findViewById(R.id.npv_time_hour)).setValue(hour);
        ((NumberPickerView) d.findViewById(R.id.npv_time_minute)).setValue(minute);
        d.findViewById(R.id.dialog_picker_time_confirm).performClick();
        idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
