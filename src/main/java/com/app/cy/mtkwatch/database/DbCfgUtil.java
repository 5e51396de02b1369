/*
 * Singleton holder for the app's LiteOrm database. init opens or creates the database and makes
 * sure each data table exists, and it must run before getLiteOrm returns a usable instance.
 */
package com.app.cy.mtkwatch.database;

import android.content.Context;

import com.app.cy.mtkwatch.database.blood.BloodDataTable;
import com.app.cy.mtkwatch.database.hr.HrDataTable;
import com.app.cy.mtkwatch.database.ox.OxDataTable;
import com.app.cy.mtkwatch.database.sleep.SleepDataTable;
import com.app.cy.mtkwatch.database.step.StepDataTable;
import com.app.cy.mtkwatch.database.temp.TempDataTable;
import com.app.cy.mtkwatch.database.userDevice.UserDeviceEntity;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;

public class DbCfgUtil {
    private static DbCfgUtil dbCfgUtil = new DbCfgUtil();
    private LiteOrm liteOrm = null;

    private DbCfgUtil() {

    }

    public static DbCfgUtil getDbCfgUtil() {
        return dbCfgUtil;
    }

    public void init(Context context) {
        DataBaseConfig dataBaseConfig = new DataBaseConfig(context);
        dataBaseConfig.dbName = "appDB";
        dataBaseConfig.debugged = true;
        // Version 5 with no update listener leaves schema upgrades to LiteOrm's default handling.
        dataBaseConfig.dbVersion = 5;
        dataBaseConfig.onUpdateListener = null;
        // Only the first init builds the instance. Later calls reuse it and ignore the new config
        // and context.
        if (liteOrm == null) {
            liteOrm = LiteOrm.newSingleInstance(dataBaseConfig);
        }
        liteOrm.openOrCreateDatabase();
        // Each entity class is checked against the readable database handle, and its table is
        // created if missing.
        liteOrm.getTableManager().checkOrCreateTable(liteOrm.getReadableDatabase(), StepDataTable.class);
        liteOrm.getTableManager().checkOrCreateTable(liteOrm.getReadableDatabase(), SleepDataTable.class);
        liteOrm.getTableManager().checkOrCreateTable(liteOrm.getReadableDatabase(), HrDataTable.class);
        liteOrm.getTableManager().checkOrCreateTable(liteOrm.getReadableDatabase(), OxDataTable.class);
        liteOrm.getTableManager().checkOrCreateTable(liteOrm.getReadableDatabase(), BloodDataTable.class);
        liteOrm.getTableManager().checkOrCreateTable(liteOrm.getReadableDatabase(), UserDeviceEntity.class);
        liteOrm.getTableManager().checkOrCreateTable(liteOrm.getReadableDatabase(), TempDataTable.class);
    }

    /**
     * Returns null until init has been called.
     */
    public LiteOrm getLiteOrm() {
        return liteOrm;
    }
}
