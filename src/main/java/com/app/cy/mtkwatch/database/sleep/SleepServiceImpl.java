/*
 * Saves and reads nightly sleep rows for a uid through a single shared LiteOrm instance. Unlike
 * the reading-based services, its day filters compare dateStr as plain text, which works because
 * zero-padded yyyy-MM-dd sorts in date order. The average query is raw SQL against the table name
 * derived from the class, and it closes its cursor before returning.
 */
package com.app.cy.mtkwatch.database.sleep;

import android.database.Cursor;
import android.text.TextUtils;

import com.app.cy.mtkwatch.database.DbCfgUtil;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.List;

/**
 * 睡眠数据, 每晚一条, 每个查询都按 uid 区分
 */
public class SleepServiceImpl {

    /**
     * The singleton is created eagerly, and its ORM handle is fetched once in that first
     * construction, so DbCfgUtil must be ready by the time this class loads.
     */
    private static SleepServiceImpl sleepDao = new SleepServiceImpl();
    protected LiteOrm liteOrm = DbCfgUtil.getDbCfgUtil().getLiteOrm();
    String tabName = SleepDataTable.class.getName().replaceAll("\\.", "_");

    private SleepServiceImpl() {
    }

    public static SleepServiceImpl getInstance() {
        return sleepDao;
    }

    //同一天同一用户的数据会被覆盖
    public void saveData(SleepDataTable bean) {
        if (null == bean || TextUtils.isEmpty(bean.getDataId())) {
            return;
        }
        liteOrm.save(bean);
    }

    public SleepDataTable findLast(String uid) {
        // Takes the row with the largest midnight timestamp; null when the uid has none.
        List<SleepDataTable> list = liteOrm.query(QueryBuilder.create(SleepDataTable.class)
                .where("uid=?", uid)
                .appendOrderDescBy("date").limit("1"));
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    /**
     * @param dateStr yyyy-MM-dd
     */
    public SleepDataTable findDataByDay(String uid, String dateStr) {
        // Matches dateStr exactly and returns the first row, or null if there is none.
        List<SleepDataTable> list = liteOrm.query(QueryBuilder.create(SleepDataTable.class)
                .where("uid=? and dateStr=?", uid, dateStr));
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    /**
     * 查询一段时间的数据 (yyyy-MM-dd, 含首尾两天)
     */
    public List<SleepDataTable> findDataByRange(String uid, String start, String end) {
        // Both end days are kept by the text comparison, so a start and end six days apart give up
        // to seven nightly rows, oldest first.
        return liteOrm.query(QueryBuilder.create(SleepDataTable.class)
                .where("uid=? and dateStr>=? and dateStr<=?", uid, start, end)
                .appendOrderAscBy("dateStr"));
    }

    /**
     * 一段时间内有睡眠的晚上的平均深睡/浅睡/清醒时长
     */
    public SleepTotalBean sleepAvgBean(String uid, String start, String end) {
        SleepTotalBean bean = new SleepTotalBean();
        // Nights whose three totals add up to 0 are left out, so empty nights do not lower the
        // average. For example, nights of 100 and 80 deep minutes plus one empty night average 90,
        // not 60. When nothing is left, ifnull gives 0.
        String qr = "select ifnull(avg(totalDeep),0) as deep, ifnull(avg(totalLight),0) as light, ifnull(avg(totalAwake),0) as awake"
                + " from " + tabName + " where uid=? and dateStr>=? and dateStr<=? and totalDeep+totalLight+totalAwake>0";
        Cursor cursor = liteOrm.getReadableDatabase().rawQuery(qr, new String[]{uid, start, end});
        if (cursor.moveToNext()) {
            // Averages are truncated to whole minutes: 90.6 becomes 90.
            bean.setDeep((int) cursor.getFloat(cursor.getColumnIndex("deep")));
            bean.setLight((int) cursor.getFloat(cursor.getColumnIndex("light")));
            bean.setAwake((int) cursor.getFloat(cursor.getColumnIndex("awake")));
        }
        cursor.close();
        return bean;
    }
}
