package com.app.cy.mtkwatch.database;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.app.cy.mtkwatch.database.blood.BloodDataTable;
import com.app.cy.mtkwatch.database.hr.HrDataTable;
import com.app.cy.mtkwatch.database.ox.OxDataTable;
import com.app.cy.mtkwatch.database.sleep.SleepDataTable;
import com.app.cy.mtkwatch.database.sport.SportDataTable;
import com.app.cy.mtkwatch.database.step.StepDataTable;
import com.app.cy.mtkwatch.database.step.StepPartDataTable;
import com.app.cy.mtkwatch.database.temp.TempDataTable;
import com.app.cy.mtkwatch.utils.UserUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import npBase.BaseCommon.util.sharedpreferences.SaveObjectUtils;
import sdk.cy.part_data.data.wristband.sport.WristbandTotalSport;
import sdk.cy.part_data.data.wristband.step.WristbandStepPartData;
import sdk.cy.part_data.data.wristband.timing.WristbandTimingData;
import sdk.cy.part_data.data.wristband.timing.WristbandTimingPart;
import sdk.cy.part_data.enums.wristband.WristbandHealthEnum;

/**
 * Opens the app database as MainApplication does and empties the tables the tests write, since the
 * database singleton outlives each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class DbTestBase {
    /** A Monday; the test week runs MON..SUN. */
    protected static final String MON = "2021-03-08", TUE = "2021-03-09", SUN = "2021-03-14";
    protected String uid;

    @Before
    public void openDb() {
        Application app = RuntimeEnvironment.getApplication();
        SaveObjectUtils.init(app);
        DbCfgUtil.getDbCfgUtil().init(app);
        emptyHealthTables();
        uid = UserUtil.getUid();
    }

    /** Empties the tables of the watch's health data and the workouts. */
    public static void emptyHealthTables() {
        emptyTables(HrDataTable.class, OxDataTable.class, BloodDataTable.class, TempDataTable.class,
                SleepDataTable.class, StepDataTable.class, StepPartDataTable.class, SportDataTable.class);
    }

    /** Empties the tables of these entities in the app database, which outlives each test. */
    public static void emptyTables(Class<?>... tables) {
        SQLiteDatabase db = DbCfgUtil.getDbCfgUtil().getLiteOrm().getWritableDatabase();
        for (Class<?> c : tables) {
            try {
                db.execSQL("delete from " + c.getName().replace('.', '_'));
            } catch (Exception e) {
                // a table that nothing has saved to yet doesn't exist
            }
        }
    }

    /** One timed reading at "yyyy-MM-dd HH:mm", as the timing parser builds it; values: hr | bo | bpH,bpL | temp. */
    public static WristbandTimingPart part(WristbandHealthEnum type, String dateTime, Number... v) throws Exception {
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

    /** A timing sync reply of these readings. */
    public static WristbandTimingData timing(WristbandHealthEnum type, WristbandTimingPart... parts) {
        WristbandTimingData data = new WristbandTimingData();
        data.setWristbandHealthEnum(type);
        data.setWristbandTimingParts(new ArrayList<>(Arrays.asList(parts)));
        return data;
    }

    /** One step record at "yyyy-MM-dd HH:mm", as the step detail parser builds it. */
    public static WristbandStepPartData step(String dateTime, int step, int distance, int calorie) {
        WristbandStepPartData p = new WristbandStepPartData();
        p.setDate(dateTime + ":00");
        p.setStep(step);
        p.setDistance(distance);
        p.setCalorie(calorie);
        return p;
    }

    /** A day's step total, as the total-sport parser builds it. */
    public static WristbandTotalSport stepTotal(String date, int step, int distance, int calorie) {
        WristbandTotalSport total = new WristbandTotalSport();
        total.setDate(date);
        total.setTotalStep(step);
        total.setDistance(distance);
        total.setCalorie(calorie);
        return total;
    }

    public static long seconds(String dateTime) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime).getTime() / 1000;
    }

    /** yyyy-MM-dd of today plus daysFromToday. */
    public static String day(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysFromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** The day a week/month row stands for, as the history screens key it. */
    protected static String dayOf(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(seconds * 1000L);
    }
}
