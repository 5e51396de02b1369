/*
 * Stores and aggregates one user's heart-rate readings. Each row has a text dateTimeStr, which
 * SQLite compares through date(); a numeric date, used for ordering and for monthly grouping as
 * epoch seconds; a text number holding the reading; and a sync flag. Row lists come from
 * QueryBuilder, while daily averages, max/min/avg and monthly averages come from raw SQL over the
 * table named after the class. Zero readings are left out of the daily averages and of
 * max/min/avg, but not out of the monthly averages.
 */
package com.app.cy.mtkwatch.database.hr;

import android.database.Cursor;
import android.text.TextUtils;

import com.app.cy.mtkwatch.database.DbCfgUtil;
import com.app.cy.mtkwatch.database.countMaxAvgMin.MaxAvgMinByIntBean;
import com.google.gson.Gson;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import npBase.BaseCommon.util.log.LogUtil;

public class HrServiceImpl {

    private static final String tag = "db OxServiceImpl ";
    /**
     * The instance is created eagerly, so liteOrm is taken from DbCfgUtil once, when this class
     * first loads.
     */
    private static HrServiceImpl hrDao = new HrServiceImpl();
    protected LiteOrm liteOrm = DbCfgUtil.getDbCfgUtil().getLiteOrm();

    private SimpleDateFormat MMddSmp = new SimpleDateFormat("MM-dd");
    private SimpleDateFormat HHmmSmp = new SimpleDateFormat("HH:mm");
    String tabName = HrDataTable.class.getName().replaceAll("\\.", "_");


    private HrServiceImpl() {
    }


    public static HrServiceImpl getInstance() {
        return hrDao;
    }

    /**
     * Takes the newest row by date and returns the first ten characters of its dateTimeStr, the
     * length of a yyyy-MM-dd date. With no rows it falls back to the fixed default.
     */
    public String getLastDataDate(String uid) {
        List<HrDataTable> list = liteOrm.query(QueryBuilder
                .create(HrDataTable.class).where("uid=?", uid)
                .appendOrderDescBy("date"));
        String last = "2019-09-09";
        if (null != list && list.size() > 0) {
            last = list.get(0).getDateTimeStr();
        }
        last = last.substring(0, 10);
        return last;
    }

    /**
     * 获取未上传的数据
     *
     * @param uid
     */
    public List<HrDataTable> getNotSyncData(String uid) {
        // Returns the rows of this user that are still flagged as not synced, for upload.
        return liteOrm.query(QueryBuilder
                .create(HrDataTable.class).where("uid=? and isSync=?", uid, false));
    }


    /**
     * 获取指定一天中所有的数据操作。。。根据date获取天数
     *
     * @param dateStr yyyy-MM-dd
     */
    public List<HrDataTable> getData(String uid, String dateStr) {
        // date(dateTimeStr) drops any time part, so every reading of that day matches. Rows are
        // returned ordered by date.
        return liteOrm.query(QueryBuilder
                .create(HrDataTable.class).where("uid=? and date(dateTimeStr)==date(?) ", uid, dateStr)
                .appendOrderAscBy("date"));
    }


    /**
     * 查询一段时间的数据
     */
    public List<HrDataTable> findDataByRange(String uid, String start, String end) {
        LogUtil.e("debug==查询的日期=dateBean==>" + start + "~" + end);
        // Matches whole days at both ends, inclusive, sorted ascending by dateTimeStr text.
        return liteOrm.query(QueryBuilder
                .create(HrDataTable.class)
                .where("uid=? and date(dateTimeStr)>=date(?) and date(dateTimeStr)<=date(?)", uid, start, end)
                .appendOrderAscBy("dateTimeStr"));
    }


    /**
     * 查询一段时间的数据
     */
    public List<HrDataTable> findDataByWeekAndMonth(String uid, String start, String end) {
        // Builds one bean per calendar day holding the average of that day's nonzero readings.
        // Returns null when the database or cursor is unavailable, otherwise a list that may be
        // empty.
        List<HrDataTable> listData = new ArrayList<>();
        if (liteOrm.getReadableDatabase() == null) {
            return null;
        }
        // dateTimeStr, uid and date are not aggregated, so SQLite takes each of them from one row
        // of the day's group; the bean therefore carries a time from that day, not a daily value.
        String sql = " ifnull(avg(number),0) as number ,dateTimeStr,uid, date ";
        sql = sql + " from " + tabName;
        sql = sql + " where date(dateTimeStr) >=date(?) ";
        sql = sql + " and uid =? ";
        sql = sql + " and number > 0 ";
        sql = sql + " and date(dateTimeStr) <=date(?) ";
        sql = sql + " group by date(dateTimeStr)";
        String qr = "select " + sql;
        Cursor cursor = liteOrm.getReadableDatabase().rawQuery(qr,
                new String[]{String.valueOf(start), String.valueOf(uid), String.valueOf(end)});
        if (null == cursor) {
            return null;
        }
        while (cursor.moveToNext()) {
            HrDataTable bean = new HrDataTable();
            // avg returns a real, so a day averaging 72.5 is stored as the text "72.5".
            bean.setNumber(cursor.getString(cursor.getColumnIndex("number")));
            bean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
            bean.setDateTimeStr(cursor.getString(cursor.getColumnIndex("dateTimeStr")));
            bean.setDate(cursor.getLong(cursor.getColumnIndex("date")));
            listData.add(bean);
        }
        logE("所有的心率数据:" + new Gson().toJson(listData));
        return listData;
    }


    /**
     * 获取最后的同步数据
     */
    public HrDataTable findLast(String uid) {
        // The newest reading is decided by the numeric date column, not by dateTimeStr.
        List<HrDataTable> list = liteOrm.query(QueryBuilder.create(HrDataTable.class)
                .where("uid=?", uid)
                .appendOrderDescBy("date").limit("1"));

        if (null == list || list.size() < 1) {
            return null;
        }
        return list.get(0);
    }


    /**
     * 自定义查询。。。最大。。最小。。平均值。。。。
     */
    public MaxAvgMinByIntBean getMaxMinAvg(String uid, String start, String end) {
        // If the database is missing or the query throws, the bean is returned with its default
        // values.
        MaxAvgMinByIntBean bean = new MaxAvgMinByIntBean();
        if (liteOrm == null) {
            return bean;
        }
        if (liteOrm.getReadableDatabase() == null) {
            return bean;
        }

        try {

            // The cast makes the comparison numeric; compared as text, "100" would sort below
            // "99".
            String sql = " ifnull(max(cast(number as int)),0) as maxValue, ";
            sql = sql + " ifnull(min(cast(number as int)),0) as minValue , ";
            sql = sql + " ifnull(avg(cast(number as int)),0) as avgValue ";
            sql = sql + " from " + tabName + " where uid=? ";
            sql = sql + " and number != '0' ";
            sql = sql + " and date(dateTimeStr) >=date(?) ";
            sql = sql + " and date(dateTimeStr) <=date(?) ";
            String qr = " select " + sql;
            Cursor cursor = liteOrm.getReadableDatabase().rawQuery(qr,
                    new String[]{String.valueOf(uid), String.valueOf(start), String.valueOf(end)});

            if (null != cursor) {
                while (cursor.moveToNext()) {

                    String maxStr = cursor.getString(cursor.getColumnIndex("maxValue"));
                    // Parsing through Float and then intValue truncates, so an average of 72.6
                    // becomes 72.
                    bean.setMax(Float.valueOf(maxStr).intValue());
                    String minStr = cursor.getString(cursor.getColumnIndex("minValue"));
                    bean.setMin(Float.valueOf(minStr).intValue());

                    String avgStr = cursor.getString(cursor.getColumnIndex("avgValue"));
                    bean.setAvg(Float.valueOf(avgStr).intValue());
                }

                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }


    //存储心率数据
    public void save(HrDataTable bean) {
        logE("debug 保存的心率对象是:" + new Gson().toJson(bean));
        // Beans without a dataId are skipped, because dataId is the caller-assigned key.
        if (null == bean || TextUtils.isEmpty(bean.getDataId())) {
            return;
        }
        liteOrm.save(bean);
    }


    /**
     * A null or empty list is ignored; the elements' dataIds are not checked here.
     */
    public void save(List<HrDataTable> list) {
        if (null == list || list.size() < 1) {
            return;
        }
        liteOrm.save(list);
    }

    /**
     * 查询一年的数据
     */
    public List<HrDataTable> findDataByYear(String uid, String start, String end) {
        List<HrDataTable> listData = new ArrayList<>();

        // Rows are filtered by the day of dateTimeStr but grouped by month using the numeric date
        // column read as epoch seconds in local time.
        String sql = " ifnull(avg(number),0) as number, strftime('%Y-%m',date,'unixepoch','localtime') as dateStr ";
        sql = sql + " from " + tabName;
        sql = sql + " where date(dateTimeStr) >=date(?) ";
        sql = sql + " and date(dateTimeStr) <= date(?) ";
        sql = sql + " and uid = ?";
        sql = sql + " group by strftime('%Y-%m',date,'unixepoch','localtime')";
        String qr = "select " + sql;
        Cursor cursor = liteOrm.getReadableDatabase().rawQuery(qr,
                new String[]{String.valueOf(start), String.valueOf(end), String.valueOf(uid)});
        while (cursor.moveToNext()) {
            HrDataTable bean = new HrDataTable();
            String dateStr = cursor.getString(cursor.getColumnIndex("dateStr"));
            String number = cursor.getString(cursor.getColumnIndex("number"));
            // The average is truncated to a whole number before it is stored.
            int avg = Float.valueOf(number).intValue();

            // Here dateTimeStr holds only the yyyy-MM month label, and number holds the integer
            // average as text.
            bean.setDateTimeStr(dateStr);
            bean.setNumber(avg + "");

            listData.add(bean);
        }

        return listData;
    }


    private void logE(String msg) {
        LogUtil.e(tag + msg);
    }


}
