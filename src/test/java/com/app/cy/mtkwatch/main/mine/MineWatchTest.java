/*
 * Checks that a value picked on a Mine screen reaches a bound StandInWatch, the app's stored
 * settings and the screens. Each test binds the watch and launches MainActivity. opens then checks
 * that tapping a Mine row requests the expected screen, and the test launches that screen itself
 * and sets a value through pick. It then reads the watch's stored setting bytes and the app's
 * preferences. WatchTestSupport.tidy runs after each test.
 */
package com.app.cy.mtkwatch.main.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.main.MainActivity;
import com.app.cy.mtkwatch.main.mine.activity.TargetActivity;
import com.app.cy.mtkwatch.main.mine.activity.UserInfoActivity;
import com.app.cy.mtkwatch.sp.SharedPrefereceTarget;
import com.app.cy.mtkwatch.sp.SpMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import sdk.cy.part_sdk.manager.core.BtManager;
import stubs.watch.StandInWatch;

import static com.app.cy.mtkwatch.WatchTestSupport.text;
import static com.app.cy.mtkwatch.WatchTestSupport.awaitSync;
import static com.app.cy.mtkwatch.WatchTestSupport.bind;
import static com.app.cy.mtkwatch.WatchTestSupport.idle;
import static com.app.cy.mtkwatch.WatchTestSupport.launch;
import static com.app.cy.mtkwatch.WatchTestSupport.tidy;
import static com.app.cy.mtkwatch.WatchTestSupport.watch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Mine jobs that reach the watch: targets and the profile, with a bound stand-in watch. */
@RunWith(RobolectricTestRunner.class)
public class MineWatchTest {
    @After
    public void after() {
        tidy();
    }

    @Test
    public void targetPickedInTheTargetScreenIsSetOnTheWatch() throws Exception {
        StandInWatch w = watch();
        bind(w);
        MainActivity main = launch(MainActivity.class);
        // opens only checks which screen was requested; Robolectric records the start without
        // creating it, so the next line launches the screen.
        opens(main, R.id.rl_mine_target, TargetActivity.class);
        TargetActivity target = launch(TargetActivity.class);

        // The test expects wheel index 11 to give a 12000-step target.
        pick(target, R.id.item_target_step, 11);
        assertEquals("12000" + target.getString(R.string.unit_step), text(target, R.id.tv_target_step));
        byte[] onWatch = w.setting(0x21, 0);
        // Bytes 2 to 4 hold the target low byte first: 12000 is 0x002EE0, so the watch should hold
        // E0, 2E, 00.
        assertEquals(12000, (onWatch[2] & 0xFF) | (onWatch[3] & 0xFF) << 8 | (onWatch[4] & 0xFF) << 16);
        assertEquals(12000, SharedPrefereceTarget.read().getStep());
        // The Mine tab row joins the step target with the stored calorie target, so the expected
        // text reads the calorie back instead of fixing it.
        assertEquals(12000 + target.getString(R.string.unit_step) + "/" + SharedPrefereceTarget.read().getCalorie() + "Kcal",
                text(main, R.id.tv_mine_target));
    }

    @Test
    public void genderPickedInTheProfileStaysOnTheWatchAfterAReconnect() throws Exception {
        StandInWatch w = watch();
        bind(w);
        MainActivity main = launch(MainActivity.class);
        opens(main, R.id.rl_mine_info, UserInfoActivity.class);
        UserInfoActivity info = launch(UserInfoActivity.class);

        // Index 1 of the gender wheel, which the last check expects to show as the woman label.
        pick(info, R.id.item_user_gender, 1);
        assertEquals(1, w.setting(0x07, 0)[7]);
        // A full disconnect and reconnect followed by awaitSync; the setting byte must still read
        // 1 after the fresh connection and its sync.
        BtManager.getInstance().disConnectDevice();
        idle();
        BtManager.getInstance().connectDevice(w.mac);
        awaitSync();
        assertEquals(1, w.setting(0x07, 0)[7]);
        assertEquals(1, SpMap.getUserGender());
        // A newly launched profile screen shows what it loads on start, here the label for gender
        // 1.
        assertEquals(main.getString(R.string.gander_woman), text(launch(UserInfoActivity.class), R.id.tv_user_gender));
    }

    /**
     * Taps a Mine row and compares the requested activity by class name; if nothing was started,
     * next is null and the check throws.
     */
    private static void opens(MainActivity main, int row, Class<?> screen) {
        main.findViewById(row).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** Opens the row's picker, turns the wheel to index and confirms. */
    private static void pick(Activity screen, int row, int index) {
        screen.findViewById(row).performClick();
        // Takes the latest dialog Robolectric recorded, so the row click must have opened the
        // picker as a dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPickerView) picker.findViewById(R.id.npv_value)).setValue(index);
        picker.findViewById(R.id.dialog_picker_value_confirm).performClick();
        // Two seconds of looper time let delayed work posted by the confirm run before the caller
        // checks the watch and preferences.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

}
