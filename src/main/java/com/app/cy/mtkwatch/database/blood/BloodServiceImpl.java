/*
 * Reads and writes blood-pressure rows for one uid through a single shared LiteOrm instance. Range
 * lists are built with QueryBuilder, while the per-day and overall averages are raw SQL against
 * the table name derived from the class. Day bounds are compared with SQLite date(), so both end
 * days of a yyyy-MM-dd range are included. Each raw query closes its cursor before returning.
 */
package com.app.cy.mtkwatch.database.blood;

import android.database.Cursor;
import android.text.TextUtils;

import com.app.cy.mtkwatch.database.DbCfgUtil;
import com.app.cy.mtkwatch.database.countMaxAvgMin.BLoodMaxAvgMinBean;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压数据, 每个查询都按 uid 区分
 */
public class BloodServiceImpl {

    /**
     * The singleton is created eagerly, and its ORM handle is fetched once in that first
     * construction, so DbCfgUtil must be ready by the time this class loads.
     */
    private static BloodServiceImpl bloodDao = new BloodServiceImpl();
    protected LiteOrm liteOrm = DbCfgUtil.getDbCfgUtil().getLiteOrm();
    /**
     * Raw SQL needs the table name LiteOrm creates: the class's full name with dots turned into
     * underscores, e.g. com_app_cy_mtkwatch_database_blood_BloodDataTable.
     */
    String tabName = BloodDataTable.class.getName().replaceAll("\\.", "_");

    private BloodServiceImpl() {
    }

    public static BloodServiceImpl getInstance() {
        return bloodDao;
    }

    /**
     * 查询一段时间的数据 (yyyy-MM-dd, 含首尾两天)
     */
    public List<BloodDataTable> findDataByRange(String uid, String start, String end) {
        return liteOrm.query(QueryBuilder.create(BloodDataTable.class)
                .where("uid=? and date(dateTimeStr)>=date(?) and date(dateTimeStr)<=date(?)", uid, start, end)
                .appendOrderAscBy("dateTimeStr"));
    }

    /**
     * 每天高压/低压的平均值, date 为当天某条数据的时间戳(秒)
     */
    public List<BloodDataTable> findDataByWeekAndMonth(String uid, String start, String end) {
        List<BloodDataTable> listData = new ArrayList<>();
        // Rows where either value is "0" are dropped before averaging. Each group is one calendar
        // day, and the non-aggregated dateTimeStr, uid and date come from a single row of that day
        // chosen by SQLite. The averages are read with getString, so they may carry decimals:
        // readings of 120 and 125 give "122.5".
        String qr = "select ifnull(avg(bpH),0) as bpH, ifnull(avg(bpL),0) as bpL, dateTimeStr, uid, date from " + tabName
                + " where date(dateTimeStr)>=date(?) and uid=? and bpH>0 and bpL>0 and date(dateTimeStr)<=date(?)"
                + " group by date(dateTimeStr)";
        // Arguments bind in the order of the ? marks: start, then uid, then end.
        Cursor cursor = liteOrm.getReadableDatabase().rawQuery(qr, new String[]{start, uid, end});
        while (cursor.moveToNext()) {
            BloodDataTable bean = new BloodDataTable();
            bean.setBpH(cursor.getString(cursor.getColumnIndex("bpH")));
            bean.setBpL(cursor.getString(cursor.getColumnIndex("bpL")));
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
    public BloodDataTable findLast(String uid) {
        // Orders by the seconds timestamp, not by dateTimeStr. Returns null when the uid has no
        // rows.
        List<BloodDataTable> list = liteOrm.query(QueryBuilder.create(BloodDataTable.class)
                .where("uid=?", uid)
                .appendOrderDescBy("date").limit("1"));
        if (null == list || list.size() < 1) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 高压/低压的平均值(取整)
     */
    public BLoodMaxAvgMinBean getMaxMinAvg(String uid, String start, String end) {
        BLoodMaxAvgMinBean bean = new BLoodMaxAvgMinBean();
        // The filter compares against the string '0', so readings stored exactly as "0" are left
        // out. When no rows match, avg is NULL and ifnull turns it into 0.
        String qr = "select ifnull(avg(cast(bpH as int)),0) as avgH, ifnull(avg(cast(bpL as int)),0) as avgL from " + tabName
                + " where uid=? and bpH!='0' and bpL!='0' and date(dateTimeStr)>=date(?) and date(dateTimeStr)<=date(?)";
        Cursor cursor = liteOrm.getReadableDatabase().rawQuery(qr, new String[]{uid, start, end});
        if (cursor.moveToNext()) {
            // The float average is truncated, not rounded: 121.8 becomes 121.
            bean.setAvgH((int) cursor.getFloat(cursor.getColumnIndex("avgH")));
            bean.setAvgL((int) cursor.getFloat(cursor.getColumnIndex("avgL")));
        }
        cursor.close();
        return bean;
    }

    //存储血压数据, 没有 dataId 的不存
    public void save(BloodDataTable bean) {
        // The key is assigned by the caller, not the ORM, so a bean with no dataId is skipped
        // without saving.
        if (null == bean || TextUtils.isEmpty(bean.getDataId())) {
            return;
        }
        liteOrm.save(bean);
    }

    public void save(List<BloodDataTable> list) {
        if (null == list || list.size() < 1) {
            return;
        }
        liteOrm.save(list);
    }
}
