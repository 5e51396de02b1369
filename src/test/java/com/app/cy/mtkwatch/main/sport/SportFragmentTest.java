/*
 * Checks the Sport tab on MainActivity. SportTestData fills the sport table with phone sessions,
 * watch workouts and another user's session. The test then opens the activity and reads the four
 * per-type distance totals. It adds one more watch workout and checks that a total follows once
 * the looper runs, and last that the history row starts SportHistoryListActivity. The controller
 * is kept in a field, so tearDown destroys it and drains the looper even after a failed assertion.
 */
package com.app.cy.mtkwatch.main.sport;

import android.os.Looper;
import android.widget.TextView;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.main.MainActivity;
import com.app.cy.mtkwatch.main.sport.activity.SportHistoryListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J15: the Sport tab totals each phone sport type with the watch workouts of the same kind
 * (watch GPS runs count as outdoor runs only), follows a watch sync, and opens the history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SportFragmentTest {
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        if (main != null) main.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String total(int id) {
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }

    @Test
    public void totalsPerTypeFollowTheSync() {
        SportTestData.clear();
        SportTestData.phone("2021-03-08 07:30:00", 0, 2500, 900, 2400, 150, "[330,345]");
        SportTestData.phone("2021-03-09 07:30:00", 1, 1000, 400, 1300, 60, "[400]");
        SportTestData.watch("2021-03-10 18:00:00", 1, 4000, 1500, 260);
        SportTestData.watch("2021-03-11 18:00:00", 2, 12000, 2400, 300);
        SportTestData.watch("2021-03-12 18:00:00", 3, 3000, 2000, 150);
        SportTestData.someoneElse("2021-03-12 19:00:00", 0, 5000);

        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Outdoor cycling", total(R.id.tv_sport_name_3));
        // 2500 m from the phone's type 0 plus 4000 m from watch code 1 gives 6.50 km; the other
        // user's 5000 m is left out.
        assertEquals("6.50km", total(R.id.tv_sport_total_0));
        // From the rows above: type 1 holds only the 1000 m phone session, type 2 only watch code
        // 3 (3000 m), and type 3 only watch code 2 (12000 m).
        assertEquals("1.00km", total(R.id.tv_sport_total_1));
        assertEquals("3.00km", total(R.id.tv_sport_total_2));
        assertEquals("12.00km", total(R.id.tv_sport_total_3));

        // a treadmill run arrives from the watch
        SportTestData.watch("2021-03-13 06:00:00", 4, 2000, 700, 120);
        // No relaunch happens; the open tab picks up the row written by DbDataUtils once the
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // Watch code 4 adds 2000 m to type 0: 6.50 + 2.00 = 8.50 km.
        assertEquals("8.50km", total(R.id.tv_sport_total_0));

        main.get().findViewById(R.id.rl_sport_history).performClick();
        // The history row starts a new activity, read from the main activity's recorded start
        // requests.
        assertEquals(SportHistoryListActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
