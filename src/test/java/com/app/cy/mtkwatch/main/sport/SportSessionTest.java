/*
 * Checks that SportingDataActivity records and saves a phone session. The run test starts from the
 * Sport tab and wires a step counter sensor and a StepService bound the way the system would. It
 * feeds GPS fixes and counter readings, stops and restarts the screen, locks and slide-unlocks it,
 * and pauses and resumes. It then holds stop, confirms and checks the saved row. The ride test
 * starts the screen with sportType 3, expects no step service, and checks that distance comes from
 * GPS legs. Both controllers sit in fields, so tearDown can destroy them and drain the looper.
 */
package com.app.cy.mtkwatch.main.sport;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.bean.UserEntity;
import com.app.cy.mtkwatch.database.sport.SportDataTable;
import com.app.cy.mtkwatch.database.sport.SportServiceImpl;
import com.app.cy.mtkwatch.genser.step.StepService;
import com.app.cy.mtkwatch.main.MainActivity;
import com.app.cy.mtkwatch.main.sport.activity.SportingDataActivity;
import com.app.cy.mtkwatch.sp.SpMap;
import com.app.cy.mtkwatch.utils.UserUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12: an outdoor run started from the Sport tab, with GPS fixes and the phone's step counter,
 * locked and unlocked, paused and resumed, stopped by holding the stop button and saved; a ride measures its
 * distance by GPS alone. The screen's package is
 * instrumented so that its wall clock (System.currentTimeMillis) follows the looper's virtual time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, instrumentedPackages = "com.app.cy.mtkwatch.main.sport.activity")
public class SportSessionTest {
    private ActivityController<MainActivity> main;
    private ActivityController<SportingDataActivity> sport;

    @After
    public void tearDown() {
        // Destroys the sport screen before main, the reverse of creation, then runs what the
        // destroys posted.
        if (sport != null) sport.destroy();
        if (main != null) main.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A GPS-provider fix with both its wall-clock time and its elapsed-realtime stamp read at the
     * moment the fix is made.
     */
    private static Location fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    /**
     * A step counter reports a running total, so only differences between readings count as steps:
     * 5000 then 5300 is 300 steps.
     */
    private static void count(SensorManager sensors, Sensor counter, float value) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{value})
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
    }

    /**
     * One touch at x and the view's vertical middle goes through the view's own touch handling;
     * the event is recycled after dispatch.
     */
    private static void touch(View v, int action, float x) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void outdoorRunIsRecordedAndSaved() {
        Application app = RuntimeEnvironment.getApplication();
        // Location and activity-recognition permissions are granted before any screen checks them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION);
        SportTestData.clear();
        SpMap.setUserWeight(60);
        SpMap.setUserHeight(170);

        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_sport_start_0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(main.get()).getNextStartedActivity();
        // The tap may request other screens first; the loop skips intents until
        // SportingDataActivity's, and start stays null if none is found, failing the next check.
        while (start != null && !SportingDataActivity.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(main.get()).getNextStartedActivity();
        }
        assertNotNull(start);
        assertEquals(0, start.getIntExtra("sportType", -1));

        // the phone's step counter, and the step service as the system would create and bind it
        SensorManager sensors = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
        // The counter is registered with the SensorManager, so the service finds a step counter
        // when it registers.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        // The test creates the service and registers its binder, so the screen's bindService
        // connects to this instance.
        ServiceController<StepService> service = Robolectric.buildService(StepService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class),
                service.get().onBind(null));

        sport = Robolectric.buildActivity(SportingDataActivity.class, start).setup();
        SportingDataActivity activity = sport.get();
        // The screen both starts and binds the service; the recorded start intent is delivered
        // through startCommand by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(StepService.class.getName(), started.getComponent().getClassName());
        service.withIntent(started).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        // Three fixes 0.001 degree of latitude apart, each followed by one second of looper time.
        for (double lat : new double[]{31.230, 31.231, 31.232}) {
            shadowOf(lm).simulateLocation(fix(lat, 121.47));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The first reading is the baseline; the second adds 300 steps.
        count(sensors, counter, 5000);
        count(sensors, counter, 5300);
        shadowOf(Looper.getMainLooper()).idle();
        // 300 steps of 170 cm * 0.415: 211.6 m
        assertEquals("0.21", ((TextView) activity.findViewById(R.id.tv_sport_distance)).getText().toString());

        // a minute goes by with the screen off
        sport.pause().stop();
        // 65 s of looper time pass while the screen is stopped, which lets the saved sport time
        // reach at least 60 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        // Restart, start, resume: the lifecycle the system runs when the screen comes back.
        sport.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // lock, then slide the toggle open
        activity.findViewById(R.id.iv_lock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Locking shows ll_unlock over the controls.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_unlock).getVisibility());
        View slider = activity.findViewById(R.id.slideToggleView);
        // A drag from x=1 to the full width and a release should hide ll_unlock.
        touch(slider, MotionEvent.ACTION_DOWN, 1);
        touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth());
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_unlock).getVisibility());

        // pause while the counter moves on, resume, and 120 steps in two readings
        activity.findViewById(R.id.sport_ops_pause).performClick();
        // 5300 to 5400 happens while paused; these 100 steps must not be counted.
        count(sensors, counter, 5400);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.sport_ops_start).performClick();
        // After resuming, 5460 and 5520 add 60 each, 120 steps in all.
        count(sensors, counter, 5460);
        count(sensors, counter, 5520);
        shadowOf(Looper.getMainLooper()).idle();

        // pause, hold stop, confirm
        activity.findViewById(R.id.sport_ops_pause).performClick();
        // Pausing shows the stop button; it must be visible before it is held.
        View stop = activity.findViewById(R.id.sport_ops_stop);
        assertEquals(View.VISIBLE, stop.getVisibility());
        // Only ACTION_DOWN is sent, then two seconds of looper time pass, so the hold alone, with
        // no ACTION_UP, must open the confirm dialog.
        touch(stop, MotionEvent.ACTION_DOWN, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Confirming finishes the screen and stops the step service.
        assertTrue(activity.isFinishing());
        assertEquals(StepService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        List<SportDataTable> rows = SportServiceImpl.getInstance().getAllDataByDesc(UserUtil.getUid());
        assertEquals(1, rows.size());
        SportDataTable row = rows.get(0);
        assertNotNull(row.getDataId());
        assertEquals(0, row.getDataType());
        assertEquals(0, row.getSportType());
        // 300 steps before the pause plus 120 after it; the 100 counted while paused are left out.
        assertEquals(420, row.getStep());
        // 420 steps at a 0.7055 m stride (170 cm × 0.415) is 296.3 m, stored as whole metres.
        assertEquals(296, row.getDistance());
        assertEquals(14, row.getCalorie());
        assertTrue(row.getSportTime() >= 60);
        // The stored track holds the second and third fixes; the first fix is not in it.
        assertEquals("[[31.231,121.47],[31.232,121.47]]", row.getLocations());
        // The message argument prints the whole list when the check fails.
        assertTrue(row.getLatLngList(), row.getLatLngList().contains("31.232"));
    }

    @Test
    public void rideTakesItsDistanceFromGps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SpMap.setUserWeight(70);
        // Copies the SpMap weight into the saved UserEntity before the screen starts.
        UserEntity.saveFromSpMap();
        Intent ride = new Intent(app, SportingDataActivity.class).putExtra("sportType", 3);
        sport = Robolectric.buildActivity(SportingDataActivity.class, ride).setup();
        // A ride starts no StepService, unlike the run.
        assertNull(shadowOf(app).getNextStartedService());

        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        for (double lat : new double[]{31.230, 31.231, 31.232}) {
            shadowOf(lm).simulateLocation(fix(lat, 121.47));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // two legs of 0.001 degree latitude (111 m each); 70 kg
        assertEquals("0.22", ((TextView) sport.get().findViewById(R.id.tv_sport_distance)).getText().toString());
        assertEquals("12", ((TextView) sport.get().findViewById(R.id.tv_sport_calorie)).getText().toString());

        // legs of 1.89 m keep their fractions: 222.4 + 18.9 m
        for (int i = 1; i <= 10; i++) {
            // Rounding each 1.89 m leg to whole metres would add 10 m and show 0.23; 222.4 + 18.9
            // = 241.3 m shows as 0.24.
            shadowOf(lm).simulateLocation(fix(31.232 + i * 0.000017, 121.47));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("0.24", ((TextView) sport.get().findViewById(R.id.tv_sport_distance)).getText().toString());
        // the one-second ticker leaves the ride's speed (km/h) in the pace row
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        // Two decimals, as a speed, not a minutes-and-seconds pace.
        assertTrue(((TextView) sport.get().findViewById(R.id.tv_sport_pace)).getText().toString().matches("\\d+\\.\\d\\d"));
    }
}
