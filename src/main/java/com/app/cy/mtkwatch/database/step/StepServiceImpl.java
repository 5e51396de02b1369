/*
 * Saves and reads daily step rows for a uid through a single shared LiteOrm instance. Lookups and
 * ranges compare dateStr as text, and findLast orders by the midnight timestamp. Totals over a
 * range come from one raw SUM query against the table name derived from the class, which closes
 * its cursor before returning.
 */
package com.app.cy.mtkwatch.database.step;

import android.database.Cursor;
import android.text.TextUtils;

import com.app.cy.mtkwatch.database.DbCfgUtil;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 每天的总计步数据, 每个查询都按 uid 区分
 */
public class StepServiceImpl {

    private static StepServiceImpl stepDao = new StepServiceImpl();
    protected LiteOrm liteOrm = DbCfgUtil.getDbCfgUtil().getLiteOrm();
    /**
     * Raw SQL uses the class's full name with dots turned into underscores, which must match the
     * table LiteOrm creates.
     */
    String tabName = StepDataTable.class.getName().replaceAll("\\.", "_");

    private StepServiceImpl() {
    }

    public static StepServiceImpl getInstance() {
        return stepDao;
    }

    //同一天同一用户的数据会被覆盖
    public void saveData(StepDataTable bean) {
        if (null == bean || TextUtils.isEmpty(bean.getDataId())) {
            return;
        }
        liteOrm.save(bean);
    }

    public StepDataTable findTodayStepData(String uid) {
        // Today is formatted on each call in the device's default time zone. Locale.US keeps the
        // digits ASCII in any UI language, so the result matches rows saved in the same yyyy-MM-dd
        // form.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        List<StepDataTable> list = liteOrm.query(QueryBuilder.create(StepDataTable.class)
                .where("uid=? and dateStr=?", uid, today));
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    public StepDataTable findLast(String uid) {
        // Newest by midnight timestamp; null when the uid has no rows.
        List<StepDataTable> list = liteOrm.query(QueryBuilder.create(StepDataTable.class)
                .where("uid=?", uid)
                .appendOrderDescBy("date").limit("1"));
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    /**
     * 查询一段时间的数据 (yyyy-MM-dd, 含首尾两天)
     */
    public List<StepDataTable> findDataByRange(String uid, String start, String end) {
        return liteOrm.query(QueryBuilder.create(StepDataTable.class)
                .where("uid=? and dateStr>=? and dateStr<=?", uid, start, end)
                .appendOrderAscBy("dateStr"));
    }

    /**
     * 一段时间内的步数/距离/卡路里总和
     */
    public StepTotalBean stepTotalBean(String uid, String start, String end) {
        StepTotalBean bean = new StepTotalBean();
        // Every day in range is summed, zero days included, so 4000, 6000 and 0 steps total 10000.
        // With no rows, SUM is NULL and ifnull makes each total 0.
        String qr = "select ifnull(sum(step),0) as step, ifnull(sum(distance),0) as distance, ifnull(sum(calorie),0) as calorie"
                + " from " + tabName + " where uid=? and dateStr>=? and dateStr<=?";
        Cursor cursor = liteOrm.getReadableDatabase().rawQuery(qr, new String[]{uid, start, end});
        if (cursor.moveToNext()) {
            bean.setTotalStep(cursor.getInt(cursor.getColumnIndex("step")));
            bean.setTotalDistance(cursor.getInt(cursor.getColumnIndex("distance")));
            bean.setTotalCalorie(cursor.getInt(cursor.getColumnIndex("calorie")));
        }
        cursor.close();
        return bean;
    }
}
