/*
 * Launches MainActivity and the Mine screens that need neither server nor watch, then checks what
 * they show and store. Each test seeds state before launching: nickname and target through SpMap
 * and SharedPrefereceTarget, step rows through steps, units through SharedPrefereceUnitUser.
 * Clicks on rows are checked through the intent they start, which started returns.
 */
package com.app.cy.mtkwatch.main.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.database.DbTestBase;
import com.app.cy.mtkwatch.database.step.StepDataTable;
import com.app.cy.mtkwatch.database.step.StepServiceImpl;
import com.app.cy.mtkwatch.main.MainActivity;
import com.app.cy.mtkwatch.main.mine.activity.AboutActivity;
import com.app.cy.mtkwatch.main.mine.activity.AndroidRunActivity;
import com.app.cy.mtkwatch.main.mine.activity.FeedbackActivity;
import com.app.cy.mtkwatch.main.mine.activity.PrivacySetActivity;
import com.app.cy.mtkwatch.main.mine.activity.UserInfoActivity;
import com.app.cy.mtkwatch.main.mine.activity.help.HelpCenterActivity;
import com.app.cy.mtkwatch.sp.SharedPrefereceTarget;
import com.app.cy.mtkwatch.sp.SharedPrefereceUnitUser;
import com.app.cy.mtkwatch.sp.SpMap;
import com.app.cy.mtkwatch.utils.UnitChangeHelper;
import com.app.cy.mtkwatch.utils.UserUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import sdk.cy.part_data.data.wristband.target.WristbandTarget;
import sdk.cy.part_data.data.wristband.timeUnitUser.WristbandTimeUnitUser;

import static com.app.cy.mtkwatch.WatchTestSupport.launch;
import static com.app.cy.mtkwatch.WatchTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab in MainActivity and the screens that work without server or watch. */
public class MineTabTest extends MineTestBase {

    private MainActivity main() {
        // MainActivity is launched with both location permissions already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return launch(MainActivity.class);
    }

    @Test
    public void mineTabShowsProfileTargetAndMonthTotalsAndOpensItsScreens() {
        SpMap.setUserNickName("Ann");
        WristbandTarget target = new WristbandTarget();
        target.setStep(9000);
        target.setCalorie(350);
        SharedPrefereceTarget.save(target);
        clearSteps();
        // The totals come from today's row and the row ten days back; the row forty days back is
        // left out of them.
        steps(0, 1200, 900, 60000);
        steps(-10, 800, 600, 40000);
        steps(-40, 5000, 4000, 200000);

        MainActivity main = main();

        assertEquals("Ann", text(main, R.id.tv_mine_nickname));
        assertEquals("9000" + main.getString(R.string.unit_step) + "/350Kcal", text(main, R.id.tv_mine_target));
        // Calories are stored in cal: (60000 + 40000) / 1000 = 100.00 kcal.
        assertEquals("100.00", text(main, R.id.tv_step_value_1));
        // Steps: 1200 + 800 = 2000.
        assertEquals("2000", text(main, R.id.tv_step_value_2));
        // Distance is stored in m: (900 + 600) / 1000 = 1.50 km.
        assertEquals("1.50", text(main, R.id.tv_step_value_3));

        int[] rows = {R.id.rl_mine_info, R.id.rl_mine_feedback, R.id.rl_mine_about, R.id.rl_mine_help_center,
                R.id.rl_mine_android_run, R.id.rl_mine_privacy_set};
        Class<?>[] screens = {UserInfoActivity.class, FeedbackActivity.class, AboutActivity.class,
                HelpCenterActivity.class, AndroidRunActivity.class, PrivacySetActivity.class};
        Intent intent = null;
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            // Each click must start its own screen. The last intent, for privacy settings, is kept
            // to launch that screen below.
            intent = started();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
        //隐私设置页只有标题
        assertEquals(main.getString(R.string.privacy_setting), text(launch(PrivacySetActivity.class, intent), R.id.tv_sub_title));
        //目标设置要连着手表
        click(main, R.id.rl_mine_target);
        // Without a connected watch, the target row starts nothing and only shows a toast.
        assertNull(started());
        assertEquals(main.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
        // Removes the seeded step rows so later tests start without them.
        clearSteps();
    }

    @Test
    public void nicknameIsStoredAndRefreshesTheMineTab() {
        MainActivity main = main();
        // The info screen is launched while the main screen exists, so the main screen's tab text
        // can be checked for refresh.
        UserInfoActivity info = launch(UserInfoActivity.class);

        //空白的输入不算
        nickname(info, "   ");
        // Blank input leaves the default nickname CyFit.
        assertEquals("CyFit", text(main, R.id.tv_mine_nickname));
        // Surrounding spaces are trimmed before the name is stored.
        nickname(info, " Ann ");
        assertEquals("Ann", text(info, R.id.tv_user_nickname));
        assertEquals("Ann", text(main, R.id.tv_mine_nickname));
        // A fresh launch reads the stored name back.
        assertEquals("Ann", text(launch(UserInfoActivity.class), R.id.tv_user_nickname));
    }

    @Test
    public void imperialProfileWithNothingStoredStartsAt170cm() {
        WristbandTimeUnitUser unit = new WristbandTimeUnitUser();
        // With the unit flag off, the screen uses imperial units.
        unit.setUnitCN(false);
        SharedPrefereceUnitUser.save(unit);
        UserInfoActivity info = launch(UserInfoActivity.class);
        String ft = info.getString(R.string.unit_ft), in = info.getString(R.string.unit_in);
        // With no height stored, the default 170 cm becomes 170 / 2.54 ≈ 66.9 in, shown as 5 ft 6
        // in (66 = 5 × 12 + 6).
        assertEquals("5" + ft + " 6" + in, text(info, R.id.tv_user_height));
        assertEquals("132" + info.getString(R.string.unit_lb), text(info, R.id.tv_user_weight));

        click(info, R.id.item_user_height);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPickerView feet = picker.findViewById(R.id.npv_one), inches = picker.findViewById(R.id.npv_two);
        // The feet picker's value is 4 while the text reads 5 ft, so that value is not the foot
        // count; the inches value 6 matches.
        assertEquals(4, feet.getValue());
        assertEquals(6, inches.getValue());
        inches.setValue(10);
        picker.findViewById(R.id.dialog_picker_double_confirm).performClick();
        assertEquals("5" + ft + " 10" + in, text(info, R.id.tv_user_height));
        // 5 ft 10 in is 70 in, stored in centimetres, about 177.8.
        assertEquals(UnitChangeHelper.in2Cm(70), SpMap.getUserHeight(), 0.01f);
        // The watch's unit record keeps whole centimetres, so 177.8 becomes 177.
        assertEquals(177, SharedPrefereceUnitUser.read().getHeight());
    }

    @Test
    public void backgroundRunRowsOpenTheSystemPages() {
        AndroidRunActivity run = launch(AndroidRunActivity.class);
        click(run, R.id.item_android_run_1);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, started().getAction());
        click(run, R.id.item_android_run_2);
        Intent details = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The details page targets this app through its package URI.
        assertEquals("package:" + run.getPackageName(), details.getDataString());
        click(run, R.id.item_android_run_3);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", started().getAction());
    }

    private static void nickname(UserInfoActivity info, String name) {
        click(info, R.id.item_user_nickname);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText(name);
        input.findViewById(R.id.dialog_picker_input_confirm).performClick();
        // Runs what the confirm click posted to the main looper before the caller reads the texts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clearSteps() {
        DbTestBase.emptyTables(StepDataTable.class);
    }

    /** One day's totals as the sync stores them: distance in m, calories in cal. */
    private static void steps(int dayOffset, int step, int distance, int calorie) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, dayOffset);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        StepDataTable row = new StepDataTable();
        row.setUid(UserUtil.getUid());
        // dataId joins the date and the uid, one row per user and day.
        row.setDataId(date + "_" + UserUtil.getUid());
        row.setDateStr(date);
        // The date is stored in seconds since the epoch.
        row.setDate(day.getTimeInMillis() / 1000);
        row.setStep(step);
        row.setDistance(distance);
        row.setCalorie(calorie);
        StepServiceImpl.getInstance().saveData(row);
    }
}
