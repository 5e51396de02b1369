/*
 * Reads and writes temperature rows for one uid through a single shared LiteOrm instance. Unlike
 * the blood-oxygen service, its statistics cast to real, so decimals survive into max, min and
 * average. Range bounds use SQLite date(), which includes both end days. Each raw query closes its
 * cursor before returning.
 */
package com.app.cy.mtkwatch.database.temp;

import android.database.Cursor;
import android.text.TextUtils;

import com.app.cy.mtkwatch.database.DbCfgUtil;
import com.app.cy.mtkwatch.database.countMaxAvgMin.MaxAvgMinByFloatBean;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 体温数据, 每个查询都按 uid 区分
 */
public class TempServiceImpl {

    /**
     * The singleton is created eagerly, and its ORM handle is fetched once in that first
     * construction, so DbCfgUtil must be ready by the time this class loads.
     */
    private static TempServiceImpl tempDao = new TempServiceImpl();
    protected LiteOrm liteOrm = DbCfgUtil.getDbCfgUtil().getLiteOrm();
    /**
     * Must match the table LiteOrm creates: the class's full name with dots turned into
     * underscores.
     */
    String tabName = TempDataTable.class.getName().replaceAll("\\.", "_");

    private TempServiceImpl() {
    }

    public static TempServiceImpl getInstance() {
        return tempDao;
    }

    /**
     * 查询一段时间的数据 (yyyy-MM-dd, 含首尾两天)
     */
    public List<TempDataTable> findDataByRange(String uid, String start, String end) {
        return liteOrm.query(QueryBuilder.create(TempDataTable.class)
                .where("uid=? and date(dateTimeStr)>=date(?) and date(dateTimeStr)<=date(?)", uid, start, end)
                .appendOrderAscBy("dateTimeStr"));
    }

    /**
     * 每天的平均值, date 为当天某条数据的时间戳(秒)
     */
    public List<TempDataTable> findDataByWeekAndMonth(String uid, String start, String end) {
        List<TempDataTable> listData = new ArrayList<>();
        // The real cast lets "36.5" pass and drops "0" and "0.0". Readings are then averaged per
        // day, so "36.5" and "37.0" give 36.75, read back with getString. The other columns come
        // from a single row of that day.
        String qr = "select ifnull(avg(number),0) as number, dateTimeStr, uid, date from " + tabName
                + " where date(dateTimeStr)>=date(?) and uid=? and cast(number as real)>0 and date(dateTimeStr)<=date(?)"
                + " group by date(dateTimeStr)";
        // Bind order follows the ? marks: start, uid, end.
        Cursor cursor = liteOrm.getReadableDatabase().rawQuery(qr, new String[]{start, uid, end});
        while (cursor.moveToNext()) {
            TempDataTable bean = new TempDataTable();
            bean.setNumber(cursor.getString(cursor.getColumnIndex("number")));
            bean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
            bean.setDateTimeStr(cursor.getString(cursor.getColumnIndex("dateTimeStr")));
            bean.setDate(cursor.getLong(cursor.getColumnIndex("date")));
            listData.add(bean);
        }
        cursor.close();
        return listData;
    }

    /**
     * 获取最后的数据
     */
    public TempDataTable findLast(String uid) {
        // Newest by the seconds timestamp; null when the uid has no rows.
        List<TempDataTable> list = liteOrm.query(QueryBuilder.create(TempDataTable.class)
                .where("uid=?", uid)
                .appendOrderDescBy("date").limit("1"));
        if (null == list || list.size() < 1) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 最大, 平均, 最小值
     */
    public MaxAvgMinByFloatBean getMaxMinAvg(String uid, String start, String end) {
        MaxAvgMinByFloatBean bean = new MaxAvgMinByFloatBean();
        // Readings of 36.2, 36.8 and 37.1 give max 37.1, min 36.2 and average 36.7. When nothing
        // in range is above zero, ifnull makes each value 0.
        String qr = "select ifnull(max(cast(number as real)),0) as maxValue, ifnull(min(cast(number as real)),0) as minValue,"
                + " ifnull(avg(cast(number as real)),0) as avgValue from " + tabName
                + " where uid=? and cast(number as real)>0 and date(dateTimeStr)>=date(?) and date(dateTimeStr)<=date(?)";
        Cursor cursor = liteOrm.getReadableDatabase().rawQuery(qr, new String[]{uid, start, end});
        if (cursor.moveToNext()) {
            // getFloat keeps the decimal part, where the blood-oxygen and blood-pressure summaries
            // truncate to int.
            bean.setMax(cursor.getFloat(cursor.getColumnIndex("maxValue")));
            bean.setMin(cursor.getFloat(cursor.getColumnIndex("minValue")));
            bean.setAvg(cursor.getFloat(cursor.getColumnIndex("avgValue")));
        }
        cursor.close();
        return bean;
    }

    //存储体温数据, 没有 dataId 的不存
    public void saveData(TempDataTable bean) {
        // The key is assigned by the caller, so a bean without dataId is not written.
        if (null == bean || TextUtils.isEmpty(bean.getDataId())) {
            return;
        }
        liteOrm.save(bean);
    }

    public void save(List<TempDataTable> list) {
        if (null == list || list.size() < 1) {
            return;
        }
        liteOrm.save(list);
    }
}
