/*
 * Reads and writes workout rows through one eagerly created instance. It uses LiteOrm for object
 * saves and queries, and raw SQLite SQL for grouping, sums and deletes. A save first derives
 * startTime from the date text and latLngList from the location pairs, then stores the whole row.
 * Raw SQL addresses the table by a name built from the record class, and most reads also return
 * rows that have no uid. Most methods fetch the LiteOrm from DbCfgUtil on each call; save and
 * getAllDataByDesc use the instance captured when the singleton was built.
 */
package com.app.cy.mtkwatch.database.sport;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.app.cy.mtkwatch.database.DbCfgUtil;
import com.app.cy.mtkwatch.main.sport.bean.TrainHistoryGroupBean;
import com.google.gson.Gson;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import npBase.BaseCommon.util.log.LogUtil;

import npLog.nopointer.core.NpLog;

import org.apache.commons.lang.time.DateUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class SportServiceImpl {

    /**
     * Created when the class initialises. DbCfgUtil must therefore already supply its LiteOrm by
     * the first call to getInstance, or liteOrm stays null for as long as the class is loaded.
     */
    private static SportServiceImpl instance = new SportServiceImpl();
    private LiteOrm liteOrm = null;
    /**
     * For example, com.app.cy.mtkwatch.database.sport.SportDataTable becomes
     * com_app_cy_mtkwatch_database_sport_SportDataTable. The regex escapes the dot, which would
     * otherwise match any character. Raw queries use this text directly, so it must match the
     * table the ORM writes.
     */
    String tabName = SportDataTable.class.getName().replaceAll("\\.", "_");

    private SportServiceImpl() {
        this.liteOrm = DbCfgUtil.getDbCfgUtil().getLiteOrm();
    }

    public static SportServiceImpl getInstance() {
        return instance;
    }

    /**
     * Saves through the captured liteOrm without any date or location conversion, so startTime and
     * latLngList are stored as the caller left them.
     */
    public void save(List<SportDataTable> data) {
        this.liteOrm.save(data);
    }


    /**
     * Returns false for a null record or any exception, and true once the save call returns. A
     * non-empty date that does not match the pattern throws while parsing, so that row is not
     * saved at all.
     */
    public boolean saveTrainBean(SportDataTable trainBean) {
        if (trainBean == null) {
            return false;
        }
        try {
            if (!TextUtils.isEmpty(trainBean.getDate())) {
                // The date is parsed in the default time zone, and its milliseconds are divided by
                // 1000 to give seconds.
                trainBean.setStartTime(DateUtils.parseDate(trainBean.getDate(), new String[]{"yyyy-MM-dd HH:mm:ss"}).getTime() / 1000L);
            }
            //经纬度转换
            if (!TextUtils.isEmpty(trainBean.getLocations())) {
                // Parse errors stay inside this inner catch, so the row is still saved. latLngList
                // is only written after the whole loop, so one bad pair leaves it untouched rather
                // than half filled.
                JSONArray locationsArray = null;
                List<LatLng> mLatLngList = new ArrayList<LatLng>();
                try {
                    locationsArray = new JSONArray(trainBean.getLocations());
                    for (int i = 0; locationsArray != null && i < locationsArray.length(); i++) {
                        JSONArray latLngJsonArray = new JSONArray(locationsArray.getString(i));
                        // Index 0 is read as latitude and index 1 as longitude. A pair with fewer
                        // than two numbers throws JSONException.
                        LatLng latLng = new LatLng(latLngJsonArray.getDouble(0), latLngJsonArray.getDouble(1));
                        mLatLngList.add(latLng);
                    }
                    trainBean.setLatLngList(new Gson().toJson(mLatLngList));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Uses the LiteOrm fetched now, not the field captured at construction.
            DbCfgUtil.getDbCfgUtil().getLiteOrm().save(trainBean);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Returns one bean per distinct local calendar day, newest first, with only its yyyy-MM-dd
     * date set. Days come from the timestamp column read as Unix seconds, and only rows with
     * exactly this uid count. On an exception, the days already read are returned.
     */
    public List<TrainHistoryGroupBean> getTrainHistoryGroupBeanList(String uid) {
        LogUtil.e("getTrainHistoryGroupBeanList = " + uid);
        List<TrainHistoryGroupBean> trainHistoryGroupBeanList = new ArrayList<>();
        try {
            if (DbCfgUtil.getDbCfgUtil().getLiteOrm() != null) {
                SQLiteDatabase database = DbCfgUtil.getDbCfgUtil().getLiteOrm().getReadableDatabase();
                if (database != null) {
                    Cursor cursor = database.rawQuery("select strftime('%Y-%m-%d',timestamp,'unixepoch','localtime') as date from " + tabName + "  where uid = ? group by strftime('%Y-%m-%d',timestamp,'unixepoch','localtime') order by strftime('%Y-%m-%d',timestamp,'unixepoch','localtime') desc", new String[]{uid});
                    if (cursor != null)
                        while (cursor.moveToNext()) {
                            TrainHistoryGroupBean bean = new TrainHistoryGroupBean();
                            bean.setDate(cursor.getString(cursor.getColumnIndex("date")));
                            trainHistoryGroupBeanList.add(bean);
                        }
                    if (cursor != null) cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trainHistoryGroupBeanList;
    }

    /**
     * 查询某天的记录，结果不读取，始终返回空列表
     */
    public List<SportDataTable> getTrainBeanListByDate(String date) {
        LogUtil.e("getTrainBeanListByDate = " + date);
        List<SportDataTable> trainHistoryBeanList = new ArrayList<>();
        try {
            if (DbCfgUtil.getDbCfgUtil().getLiteOrm() != null) {
                SQLiteDatabase database = DbCfgUtil.getDbCfgUtil().getLiteOrm().getReadableDatabase();
                if (database != null) {
                    // The date argument must be in the form yyyy-MM-dd, with a two-digit month and
                    // day, to equal the strftime output.
                    database.rawQuery("select * from " + tabName + " where strftime('%Y-%m-%d',timestamp,'unixepoch','localtime')=? order by timestamp desc", new String[]{date}).close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trainHistoryBeanList;
    }

    /**
     * Returns true only when a row with that dataId was removed. An unknown id, or a missing
     * LiteOrm or database, gives false. SQL errors are not caught here and reach the caller.
     */
    public boolean deleteTrainById(String trainId) {
        if (DbCfgUtil.getDbCfgUtil().getLiteOrm() != null) {
            SQLiteDatabase database = DbCfgUtil.getDbCfgUtil().getLiteOrm().getWritableDatabase();
            if (database != null && database.delete(tabName, "dataId=?", new String[]{trainId}) > 0)
                return true;
        }
        return false;
    }


    /**
     * 返回按日期排序的最新一条运动数据
     */
    public SportDataTable getLastData(String uid) {
        // With a null uid, the clause uid = ? can never match in SQL, so only rows without a uid
        // remain. Rows are ordered by the date text, so rows with a null date sort last.
        List<SportDataTable> sportDataTable = DbCfgUtil.getDbCfgUtil().getLiteOrm().
                query(QueryBuilder.create(SportDataTable.class)
                        .where(" uid = ? or uid is ? ", uid, null)
                        .appendOrderDescBy("date"));
        // An empty result gives null, not an exception.
        return sportDataTable != null && sportDataTable.size() > 0 ? sportDataTable.get(0) : null;
    }


    /**
     * 返回某运动类型的总距离
     *
     * @param uid
     * @param sportType
     * @return
     */
    public float totalDistance(final String uid, int sportType) {
        float totalDistance = 0.0f;
        try {
            if (DbCfgUtil.getDbCfgUtil().getLiteOrm() != null) {
                SQLiteDatabase database = DbCfgUtil.getDbCfgUtil().getLiteOrm().getReadableDatabase();
                String sql = " select sum(distance) as distance from " + tabName;
                // With no uid, only ownerless rows count and no bind arguments are passed, because
                // that clause has no placeholder. Otherwise one ? takes the uid.
                String uiStr = uid == null ? " and (uid is null )" : " and (uid = ? or uid is null )";
                String[] args = uid == null ? null : new String[]{uid};
                if (database != null) {
                    // The fallback for any other code, e.g. 5 gives just where sportType = 5.
                    String query = sql + "  where sportType = " + sportType + " ";
                    if (sportType == 0) {// 户外跑步
                        // Each branch wraps its whole OR condition in parentheses so that the uid
                        // clause appended below applies to both data types.
                        query = sql + "  where (( dataType = 0 and sportType = " + sportType + ")  or ( dataType = 1 and (sportType = 1 or sportType = 4 or sportType = 7))) ";
                    } else if (sportType == 1) {//室内跑步
                        // Indoor running counts dataType 0 rows only; no dataType 1 code maps to
                        // it.
                        query = sql + "  where ( dataType = 0 and sportType = " + sportType + ") ";
                    } else if (sportType == 2) {// 户外徒步
                        // For 2, the query ends ((dataType = 0 and sportType = 2) or (dataType = 1
                        // and (sportType = 3 or sportType = 8))), followed by the uid clause.
                        query = sql + "  where (( dataType = 0 and sportType = " + sportType + ")  or (dataType = 1 and (sportType = 3 or sportType = 8))) ";
                    } else if (sportType == 3) {// 户外骑行
                        query = sql + "  where (( dataType = 0 and sportType = " + sportType + ")  or (dataType = 1 and (sportType = 2 or sportType = 9))) ";
                    }
                    query = query + uiStr;
                    NpLog.log("sql = " + query);
                    Cursor cursor = database.rawQuery(query, args);
                    // An aggregate without group by always returns exactly one row, so moveToNext
                    // succeeds even when nothing matches and the sum is NULL.
                    if (cursor != null && cursor.moveToNext()) {
                        totalDistance += cursor.getFloat(cursor.getColumnIndex("distance"));
                        NpLog.log("totalDistance = " + totalDistance);
                    }
                    if (cursor != null) cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalDistance;
    }


    /**
     * Orders by the numeric startTime instead of the date text that getLastData uses. Rows stored
     * through save, or saved with an empty date, keep whatever startTime the caller set.
     */
    public List<SportDataTable> getAllDataByDesc(String uid) {
        // The user's rows and those with no uid, as getLastData, newest startTime first. Uses the
        // LiteOrm captured at construction.
        return liteOrm.query(QueryBuilder.create(SportDataTable.class).where(" uid = ? or uid is ? ", uid, null).appendOrderDescBy("startTime"));
    }
}
