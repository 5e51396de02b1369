/*
 * Runs a blood-pressure measurement on the wristband and stores its last valid reading.
 * onStartMeasure resets the kept values and the "--" placeholders, then sends the start command;
 * each result callback updates lastValueH and lastValueL and the display; onStopMeasure sends the
 * stop command and then saveData writes the reading through BloodServiceImpl, where
 * BPHistoryActivity later reads it.
 */
package com.app.cy.mtkwatch.main.health.activity.bp;

import com.app.cy.mtkwatch.database.blood.BloodDataTable;
import com.app.cy.mtkwatch.database.blood.BloodServiceImpl;
import com.app.cy.mtkwatch.main.health.activity.base.BaseMeasureActivity;
import com.app.cy.mtkwatch.utils.UserUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

import sdk.cy.part_data.data.wristband.measure.WristbandMeasureResult;
import sdk.cy.part_data.data.wristband.measure.WristbandMeasureType;
import sdk.cy.part_data.enums.wristband.WristbandHealthEnum;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;

public class BPMeasureActivity extends BaseMeasureActivity {
    //记录的血压
    private int lastValueH = 0;
    private int lastValueL = 0;


    @Override
    protected void initView() {
        super.initView();
    }


    @Override
    protected int onMeasureType() {
        return 2;
    }

    @Override
    protected void onStartMeasure() {
        // Reset so that values from an earlier session are not saved by this one.
        lastValueH = 0;
        lastValueL = 0;
        tv_measure_value.setText("--/--");
        tv_measure_value_top.setText("--");
        tv_measure_value_bottom.setText("--");
        WristbandCommandManager.startMeasure(new WristbandMeasureType(WristbandHealthEnum.BP));
    }

    @Override
    protected void onStopMeasure() {
        WristbandCommandManager.stopMeasure(new WristbandMeasureType(WristbandHealthEnum.BP));
        // Saves whatever pair last arrived before the stop.
        saveData();
    }

    private void saveData() {
        if (lastValueH > 0 && lastValueL > 0) {
            BloodDataTable table = new BloodDataTable();
            long timestamp = System.currentTimeMillis();
            // Date is kept in seconds, which the week and month charts multiply by 1000;
            // dateTimeStr's first 16 characters become the day chart's slot key.
            table.setDate(timestamp / 1000L);
            table.setDateTimeStr(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(timestamp));
            table.setUid(UserUtil.getUid());
            table.setBpH("" + lastValueH);
            table.setBpL("" + lastValueL);
            // dataId joins the time string, uid and 0 with underscores, so two saves in the same
            // second for one user get the same id.
            table.setDataId(table.getDateTimeStr() + "_" + table.getUid() + "_" + 0);
            BloodServiceImpl.getInstance().save(table);
        }
    }

    @Override
    protected void onGetMeasureResult(final WristbandMeasureResult wristbandMeasureResult) {
        // Fields and views are changed on the UI thread, where the start and stop handlers also
        // run.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Readings marked as not right or with a value of 0 or less are ignored, so the
                // last good pair stays shown and is the one saved.
                if (wristbandMeasureResult.isRightData() && wristbandMeasureResult.getBpH() > 0 && wristbandMeasureResult.getBpL() > 0) {
                    lastValueH = wristbandMeasureResult.getBpH();
                    lastValueL = wristbandMeasureResult.getBpL();
                    tv_measure_value.setText(lastValueH + "/" + lastValueL);
                    tv_measure_value_top.setText(lastValueH + "");
                    tv_measure_value_bottom.setText(lastValueL + "");
                }
            }
        });
    }


}
