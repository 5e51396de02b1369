/*
 * Stores and reads one user's sport sessions through a single shared LiteOrm instance, with every
 * query filtered by uid. Sessions are keyed by a dataId that the caller assigns. startTime holds
 * seconds since the epoch, so the SQL turns it into local calendar dates with SQLite's 'unixepoch'
 * and 'localtime' modifiers. Range queries compare raw seconds, while the day and year queries
 * compare local dates. Raw SQL refers to the table by the entity class name with its dots replaced
 * by underscores.
 */
package com.app.cy.mtkwatch.database.deviceSport;

import android.database.Cursor;
import android.text.TextUtils;

import com.app.cy.mtkwatch.database.DbCfgUtil;
import com.app.cy.mtkwatch.utils.UserUtil;
import com.google.gson.Gson;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import npBase.BaseCommon.util.log.LogUtil;

public class DeviceSportServiceImpl {

    private static final String tag = "db OxServiceImpl ";
    /**
     * The instance is created eagerly, and its liteOrm field is read once at that point, so
     * DbCfgUtil must be able to supply the database when this class is first loaded.
     */
    private static DeviceSportServiceImpl deviceSportDao = new DeviceSportServiceImpl();
    protected LiteOrm liteOrm = DbCfgUtil.getDbCfgUtil().getLiteOrm();

    private SimpleDateFormat MMddSmp = new SimpleDateFormat("MM-dd");
    private SimpleDateFormat HHmmSmp = new SimpleDateFormat("HH:mm");
    /**
     * For example, com.app.cy.mtkwatch.database.deviceSport.DeviceSportTable becomes
     * com_app_cy_mtkwatch_database_deviceSport_DeviceSportTable, the name used in the raw queries
     * below.
     */
    String tabName = DeviceSportTable.class.getName().replaceAll("\\.", "_");


    private DeviceSportServiceImpl() {
    }


    public static DeviceSportServiceImpl getInstance() {
        return deviceSportDao;
    }

    /**
     * Saves one sample session for the current user that starts now. Its dataId is the start
     * second, then "_", then the uid, so two calls within the same second build the same key.
     */
    public static void debugSave() {

        DeviceSportTable deviceSportTable = new DeviceSportTable();
        deviceSportTable.setUid(UserUtil.getUid());
        // Milliseconds are divided by 1000 because the queries read startTime as seconds through
        // 'unixepoch'.
        deviceSportTable.setStartTime(System.currentTimeMillis() / 1000);
        deviceSportTable.setCalorie(500);
        deviceSportTable.setHrValue(90);
        deviceSportTable.setSportDuration(300);
        deviceSportTable.setStep(20);
        deviceSportTable.setSportType(5);
        deviceSportTable.setDataId(deviceSportTable.getStartTime() + "_" + deviceSportTable.getUid());
        DeviceSportServiceImpl.getInstance().saveData(deviceSportTable);

    }


    /**
     * 获取指定一天中所有的数据操作。。。根据date获取天数
     *
     * @param dateStr yyyy-MM-dd
     */
    public List<DeviceSportTable> getData(String uid, String dateStr) {
        // date(startTime,'unixepoch','localtime') turns the seconds into a local yyyy-MM-dd date,
        // so a session belongs to the day on which it started in the device's time zone. Sessions
        // are returned in ascending order of start time.
        return liteOrm.query(QueryBuilder
                .create(DeviceSportTable.class).where("uid=? and date(startTime,'unixepoch','localtime')==date(?) ", uid, dateStr)
                .appendOrderAscBy("startTime"));
    }


    /**
     * 查询一段时间的数据
     */
    public List<DeviceSportTable> findDataByRange(String uid, long startDate, long endDate) {
        LogUtil.e("debug==查询的日期=dateBean==>" + startDate + "~" + endDate);
        // Both bounds are epoch seconds and are inclusive, and the newest session comes first.
        return liteOrm.query(QueryBuilder
                .create(DeviceSportTable.class)
                .where("uid=? and  startTime>= ? and startTime <= ?", uid, startDate, endDate)
                .appendOrderDescBy("startTime"));
    }


    /**
     * 获取最后的同步数据
     */
    public DeviceSportTable findLast(String uid) {
        // Descending order with a limit of 1 yields the latest session; null is returned when the
        // user has none.
        List<DeviceSportTable> list = liteOrm.query(QueryBuilder.create(DeviceSportTable.class)
                .where("uid=?", uid)
                .appendOrderDescBy("startTime").limit("1"));
        if (null == list || list.size() < 1) {
            return null;
        }
        return list.get(0);
    }


    /**
     * 自定义查询。。。获取总的卡路里。。。。
     */
    public int getTotalCalorie(String uid, long startDate, long endDate) {
        // Returns 0 when no database is available. Any exception is printed and also leaves the
        // result at 0.
        if (liteOrm == null) {
            return 0;
        }
        if (liteOrm.getReadableDatabase() == null) {
            return 0;
        }
        int totalCalorie = 0;
        try {
            totalCalorie = 0;
            // ifnull turns the NULL that sum gives over no rows into 0, so the aggregate always
            // returns exactly one row.
            String sql = " ifnull(sum(cast(calorie as int)),0) as calorie ";
            sql = sql + " from " + tabName + " where uid=? ";
            sql = sql + " and startTime >=\'" + startDate + "\' ";
            sql = sql + " and startTime <=\'" + endDate + "\' ";
            String qr = " select " + sql;
            Cursor cursor = liteOrm.getReadableDatabase().rawQuery(qr, new String[]{String.valueOf(uid)});
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    String calorieStr = cursor.getString(cursor.getColumnIndex("calorie"));
                    // Parsing through Float also accepts decimal text, so "500.0" becomes 500.
                    totalCalorie = Float.valueOf(calorieStr).intValue();
                }
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalCalorie;
    }

    //存储运动数据
    public void saveData(DeviceSportTable bean) {
        logE("debug 保存的心率对象是:" + new Gson().toJson(bean));
        // Beans with a null or empty dataId are dropped, because dataId is the primary key and
        // LiteOrm does not generate it.
        if (null == bean || TextUtils.isEmpty(bean.getDataId())) {
            return;
        }
        liteOrm.save(bean);
    }


    /**
     * A null or empty list is ignored. Unlike saveData, this method does not check each element's
     * dataId.
     */
    public void save(List<DeviceSportTable> list) {
        if (null == list || list.size() < 1) {
            return;
        }
        liteOrm.save(list);
    }

    /**
     * 查询一年的数据
     */
    public List<DeviceSportTable> findDataByYear(String uid, String start, String end) {
        List<DeviceSportTable> listData = new ArrayList<>();

        // The average of hrValue is computed per local year-month of startTime.
        String sql = " ifnull(avg(hrValue),0) as number, strftime('%Y-%m',startTime,'unixepoch','localtime') as dateStr ";
        sql = sql + " from " + tabName;
        // date(?) normalizes the bounds, and both ends of the range are inclusive by local day.
        sql = sql + " where date(startTime,'unixepoch','localtime') >=date(?) ";
        sql = sql + " and date(startTime,'unixepoch','localtime') <= date(?) ";
        sql = sql + " and uid = ?";
        // Groups rows by the local year-month of startTime, which is read as seconds since the
        // epoch.
        sql = sql + " group by strftime('%Y-%m',startTime,'unixepoch','localtime')";
        String qr = "select " + sql;
        Cursor cursor = liteOrm.getReadableDatabase().rawQuery(qr,
                new String[]{String.valueOf(start), String.valueOf(end), String.valueOf(uid)});
        while (cursor.moveToNext()) {
            DeviceSportTable bean = new DeviceSportTable();
            listData.add(bean);
        }

        return listData;
    }

    private void logE(String msg) {
        LogUtil.e(tag + msg);
    }


}
