/*
 * Reads and writes blood-oxygen rows for one uid through a single shared LiteOrm instance. Range
 * lists come from QueryBuilder, while the per-day averages and the max/min/average summary are raw
 * SQL against the table name derived from the class. Both end days of a yyyy-MM-dd range are
 * included because bounds are compared with SQLite date(). Each raw query closes its cursor before
 * returning.
 */
package com.app.cy.mtkwatch.database.ox;

import android.database.Cursor;
import android.text.TextUtils;

import com.app.cy.mtkwatch.database.DbCfgUtil;
import com.app.cy.mtkwatch.database.countMaxAvgMin.MaxAvgMinByIntBean;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 血氧数据, 每个查询都按 uid 区分
 */
public class OxServiceImpl {

    /**
     * The singleton is created eagerly, and its ORM handle is fetched once in that first
     * construction, so DbCfgUtil must be ready by the time this class loads.
     */
    private static OxServiceImpl oxDao = new OxServiceImpl();
    protected LiteOrm liteOrm = DbCfgUtil.getDbCfgUtil().getLiteOrm();
    /**
     * The table name is the class's full name with dots replaced by underscores, which must match
     * the table LiteOrm creates for OxDataTable.
     */
    String tabName = OxDataTable.class.getName().replaceAll("\\.", "_");

    private OxServiceImpl() {
    }

    public static OxServiceImpl getInstance() {
        return oxDao;
    }

    /**
     * 查询一段时间的数据 (yyyy-MM-dd, 含首尾两天)
     */
    public List<OxDataTable> findDataByRange(String uid, String start, String end) {
        return liteOrm.query(QueryBuilder.create(OxDataTable.class)
                .where("uid=? and date(dateTimeStr)>=date(?) and date(dateTimeStr)<=date(?)", uid, start, end)
                .appendOrderAscBy("dateTimeStr"));
    }

    /**
     * 每天的平均值, date 为当天某条数据的时间戳(秒)
     */
    public List<OxDataTable> findDataByWeekAndMonth(String uid, String start, String end) {
        List<OxDataTable> listData = new ArrayList<>();
        // Readings of "0" are dropped. Each group is one calendar day whose other columns come
        // from a single row chosen by SQLite. The average is read back as text and may carry
        // decimals, e.g. 97 and 98 give "97.5".
        String qr = "select ifnull(avg(number),0) as number, dateTimeStr, uid, date from " + tabName
                + " where date(dateTimeStr)>=date(?) and uid=? and number>0 and date(dateTimeStr)<=date(?)"
                + " group by date(dateTimeStr)";
        // Bind order follows the ? marks: start, uid, end.
        Cursor cursor = liteOrm.getReadableDatabase().rawQuery(qr, new String[]{start, uid, end});
        while (cursor.moveToNext()) {
            OxDataTable bean = new OxDataTable();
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
    public OxDataTable findLast(String uid) {
        // Newest by the seconds timestamp; returns null when the uid has no rows.
        List<OxDataTable> list = liteOrm.query(QueryBuilder.create(OxDataTable.class)
                .where("uid=?", uid)
                .appendOrderDescBy("date").limit("1"));
        if (null == list || list.size() < 1) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 最大, 平均(取整), 最小值
     */
    public MaxAvgMinByIntBean getMaxMinAvg(String uid, String start, String end) {
        MaxAvgMinByIntBean bean = new MaxAvgMinByIntBean();
        // Max and min are taken after an int cast, so values compare as numbers: as text "99"
        // would beat "100", but as int it does not. Readings stored as "0" are left out. If none
        // remain, each column is NULL and ifnull makes it 0.
        String qr = "select ifnull(max(cast(number as int)),0) as maxValue, ifnull(min(cast(number as int)),0) as minValue,"
                + " ifnull(avg(cast(number as int)),0) as avgValue from " + tabName
                + " where uid=? and number!='0' and date(dateTimeStr)>=date(?) and date(dateTimeStr)<=date(?)";
        Cursor cursor = liteOrm.getReadableDatabase().rawQuery(qr, new String[]{uid, start, end});
        if (cursor.moveToNext()) {
            bean.setMax(cursor.getInt(cursor.getColumnIndex("maxValue")));
            bean.setMin(cursor.getInt(cursor.getColumnIndex("minValue")));
            // The average is truncated to an int, so readings of 97 and 98 average 97.5 and are
            // stored as 97.
            bean.setAvg((int) cursor.getFloat(cursor.getColumnIndex("avgValue")));
        }
        cursor.close();
        return bean;
    }

    //存储血氧数据, 没有 dataId 的不存
    public void save(OxDataTable bean) {
        if (null == bean || TextUtils.isEmpty(bean.getDataId())) {
            return;
        }
        liteOrm.save(bean);
    }

    public void save(List<OxDataTable> list) {
        if (null == list || list.size() < 1) {
            return;
        }
        liteOrm.save(list);
    }
}
