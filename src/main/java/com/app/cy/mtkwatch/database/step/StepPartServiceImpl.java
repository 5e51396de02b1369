/*
 * Saves and looks up one step-segment row per uid and day through the shared LiteOrm instance.
 * That instance is fetched once, when the eager singleton is built.
 */
package com.app.cy.mtkwatch.database.step;

import android.text.TextUtils;

import com.app.cy.mtkwatch.database.DbCfgUtil;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.List;

/**
 * 每天的分段计步数据
 */
public class StepPartServiceImpl {

    private static StepPartServiceImpl stepPartDao = new StepPartServiceImpl();
    protected LiteOrm liteOrm = DbCfgUtil.getDbCfgUtil().getLiteOrm();

    private StepPartServiceImpl() {
    }

    public static StepPartServiceImpl getInstance() {
        return stepPartDao;
    }

    //同一天同一用户的数据会被覆盖
    public void saveData(StepPartDataTable bean) {
        // The ORM does not generate the key, so a bean without dataId is skipped without writing.
        if (null == bean || TextUtils.isEmpty(bean.getDataId())) {
            return;
        }
        liteOrm.save(bean);
    }

    /**
     * @param dateStr yyyy-MM-dd
     */
    public StepPartDataTable findStepData(String uid, String dateStr) {
        // Exact text match on dateStr; returns the first row or null.
        List<StepPartDataTable> list = liteOrm.query(QueryBuilder.create(StepPartDataTable.class)
                .where("uid=? and dateStr=?", uid, dateStr));
        return list != null && list.size() > 0 ? list.get(0) : null;
    }
}
