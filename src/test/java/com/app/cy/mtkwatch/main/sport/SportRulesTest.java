package com.app.cy.mtkwatch.main.sport;

import android.widget.TextView;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.genser.step.StepUtils;
import com.app.cy.mtkwatch.sp.SpMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The rules behind the sport screens' numbers: steps to metres (stride from the user's height),
 * metres to kcal, pace in seconds per km, and the names of phone and watch sport types.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SportRulesTest {

    @Test
    public void distanceCaloriesAndPace() {
        // no height yet: a 170 cm stride (0.415 of the height)
        assertEquals(705.5, StepUtils.getDistanceByStep(1000, 0), 0.01);
        SpMap.setUserHeight(180);
        assertEquals(747.0, StepUtils.getDistanceByStep(1000, 0), 0.01);

        // kcal = kg * km * factor of the sport (the running screen passes 2)
        assertEquals(98.57, StepUtils.getCalorieByDistance(2000, 60, 2), 0.01);
        assertEquals(0, StepUtils.getCalorieByDistance(0, 60, 2), 0);

        // seconds per km; no distance yet gives 0, not a division by zero
        assertEquals(360f, StepUtils.getSpaceString(2500, 900), 0.01f);
        assertEquals(330f, StepUtils.getSpaceString(1000f, 330), 0.01f);
        assertEquals(0f, StepUtils.getSpaceString(0, 30), 0f);
    }

    @Test
    public void phoneAndWatchSportNames() {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        SportUtils.showSportType(tv, 0, 3);
        assertEquals("Outdoor cycling", tv.getText().toString());
        SportUtils.showSportType(tv, 1, 3);
        assertEquals("GPS walk", tv.getText().toString());
        SportUtils.showSportType(tv, 1, 0x12);
        assertEquals("Table tennis", tv.getText().toString());
        SportUtils.showSportType(tv, 1, 0x13);
        assertEquals("", tv.getText().toString());
    }
}
