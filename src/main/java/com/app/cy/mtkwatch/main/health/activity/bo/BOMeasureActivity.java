/*
 * Runs a live BO measurement on the wristband and records the result. onStartMeasure resets the
 * session and sends the start command. Each valid positive reading then updates the current,
 * highest and lowest values on screen. onStopMeasure sends the stop command and saves the last
 * reading as one OxDataTable row, which BOHistoryActivity later charts.
 */
package com.app.cy.mtkwatch.main.health.activity.bo;

import com.app.cy.mtkwatch.database.ox.OxDataTable;
import com.app.cy.mtkwatch.database.ox.OxServiceImpl;
import com.app.cy.mtkwatch.main.health.activity.base.BaseMeasureActivity;
import com.app.cy.mtkwatch.utils.UserUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import sdk.cy.part_data.data.wristband.measure.WristbandMeasureResult;
import sdk.cy.part_data.data.wristband.measure.WristbandMeasureType;
import sdk.cy.part_data.enums.wristband.WristbandHealthEnum;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;

/**
 * description: 实时测量
 */
public class BOMeasureActivity extends BaseMeasureActivity {

    /**
     * All positive readings of the current session, kept for the max and min display; cleared on
     * each start.
     */
    private List<Integer> values = new ArrayList<>();
    /**
     * Latest positive reading; 0 means nothing worth saving has arrived.
     */
    private int lastValue = 0;

    @Override
    protected int onMeasureType() {
        return 1;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onStartMeasure() {
        // Both values are reset so that readings from an earlier session do not leak into this
        // one's display or saved row.
        values.clear();
        lastValue = 0;

        tv_measure_value.setText("--");
        tv_measure_value_top.setText("--");
        tv_measure_value_bottom.setText("--");

        WristbandCommandManager.startMeasure(new WristbandMeasureType(WristbandHealthEnum.BO));
    }

    @Override
    protected void onStopMeasure() {
        WristbandCommandManager.stopMeasure(new WristbandMeasureType(WristbandHealthEnum.BO));
        // The save happens after the stop command, so the row holds the final reading of the
        // session.
        saveData();
    }

    private void saveData() {
        // A session with no positive reading saves nothing.
        if (lastValue > 0) {
            OxDataTable bean = new OxDataTable();
            long time = System.currentTimeMillis();
            // The date is stored in seconds. The history week and month views multiply it by 1000
            // again.
            bean.setDate(time / 1000);
            // The history day view keeps only the first 16 characters, "yyyy-MM-dd HH:mm", of this
            // string.
            bean.setDateTimeStr(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(time));
            bean.setUid(UserUtil.getUid());
            bean.setNumber(lastValue + "");
            // The row id joins the time string, the user id and "_0", so readings taken in
            // different seconds get different ids.
            bean.setDataId(bean.getDateTimeStr() + "_" + bean.getUid() + "_0");
            OxServiceImpl.getInstance().save(bean);
        }
    }

    @Override
    protected void onGetMeasureResult(final WristbandMeasureResult wristbandMeasureResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Results that are not flagged as right data are dropped without changing
                // anything.
                if (!wristbandMeasureResult.isRightData()) {
                    return;
                }

                // Zero or negative BO values are ignored, so they never become lastValue or affect
                // the max and min.
                if (wristbandMeasureResult.getBo() > 0) {
                    lastValue = wristbandMeasureResult.getBo();

                    tv_measure_value.setText(lastValue + "");

                    values.add(lastValue);

                    if (values.size() > 0) {
                        // For the readings 96, 98 and 95, the top view shows 98 and the bottom
                        // view shows 95.
                        tv_measure_value_top.setText(Collections.max(values) + "");
                        tv_measure_value_bottom.setText(Collections.min(values) + "");
                    }
                }
            }
        });
    }
}
