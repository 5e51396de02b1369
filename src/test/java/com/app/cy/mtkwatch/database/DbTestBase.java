package com.app.cy.mtkwatch.database;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.app.cy.mtkwatch.database.blood.BloodDataTable;
import com.app.cy.mtkwatch.database.hr.HrDataTable;
import com.app.cy.mtkwatch.database.ox.OxDataTable;
import com.app.cy.mtkwatch.database.sleep.SleepDataTable;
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
import java.util.List;
import java.util.Locale;

import npBase.BaseCommon.util.sharedpreferences.SaveObjectUtils;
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
        emptyTables(HrDataTable.class, OxDataTable.class, BloodDataTable.class, TempDataTable.class,
                SleepDataTable.class, StepDataTable.class, StepPartDataTable.class);
        uid = UserUtil.getUid();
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

    /** A timing sync reply as the parser builds it: one part per "yyyy-MM-dd HH:mm" with its values. */
    protected static WristbandTimingData timing(WristbandHealthEnum type, Object[]... parts) throws Exception {
        List<WristbandTimingPart> list = new ArrayList<>();
        for (Object[] p : parts) {
            WristbandTimingPart part = new WristbandTimingPart();
            String dateTime = p[0] + ":00";
            part.setDate(dateTime);
            part.setTime(seconds(dateTime));
            switch (type) {
                case HR: part.setHrValue((Integer) p[1]); break;
                case BO: part.setBoValue((Integer) p[1]); break;
                case BP: part.setBpHValue((Integer) p[1]); part.setBpLValue((Integer) p[2]); break;
                case TEMP: part.setTempValue((Float) p[1]); break;
            }
            list.add(part);
        }
        WristbandTimingData data = new WristbandTimingData();
        data.setWristbandHealthEnum(type);
        data.setWristbandTimingParts(list);
        return data;
    }

    protected static long seconds(String dateTime) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime).getTime() / 1000;
    }

    protected static Object[] at(String dateTime, Object... values) {
        Object[] p = new Object[values.length + 1];
        p[0] = dateTime;
        System.arraycopy(values, 0, p, 1, values.length);
        return p;
    }

    /** The day a week/month row stands for, as the history screens key it. */
    protected static String dayOf(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(seconds * 1000L);
    }
}
