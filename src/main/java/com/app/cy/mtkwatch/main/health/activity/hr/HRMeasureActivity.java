/*
 * Runs a live heart-rate measurement on the wristband. Starting resets the stored readings and
 * displays, then sends the start command. Each valid result updates the current, highest and
 * lowest values on the UI thread. Stopping sends the stop command and then saves the last positive
 * reading as one database row.
 */
package com.app.cy.mtkwatch.main.health.activity.hr;

import com.app.cy.mtkwatch.database.hr.HrDataTable;
import com.app.cy.mtkwatch.database.hr.HrServiceImpl;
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

public class HRMeasureActivity extends BaseMeasureActivity {
    /**
     * Every positive reading from the current session, kept so the highest and lowest values can
     * be shown.
     */
    private List<Integer> values = new ArrayList<>();
    /**
     * The most recent positive reading; 0 means none has arrived since the measurement started.
     */
    private int lastValue = 0;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onStartMeasure() {
        // Cleared before the start command so the previous session's readings cannot affect the
        // new max and min.
        values.clear();
        this.lastValue = 0;
        tv_measure_value.setText("--");
        tv_measure_value_top.setText("--");
        tv_measure_value_bottom.setText("--");
        WristbandCommandManager.startMeasure(new WristbandMeasureType(WristbandHealthEnum.HR));
    }

    @Override
    protected void onStopMeasure() {
        WristbandCommandManager.stopMeasure(new WristbandMeasureType(WristbandHealthEnum.HR));

        // Saving happens after the stop command, so the value stored is the last one received
        // before stopping.
        saveData();
    }

    private void saveData() {
        // When no positive reading arrived, nothing is saved.
        if (lastValue > 0) {
            HrDataTable hr = new HrDataTable();
            long currentTimeMillis = System.currentTimeMillis();
            // Stored in seconds; the history screen multiplies by 1000 to get back to
            // milliseconds.
            hr.setDate(currentTimeMillis / 1000);
            hr.setDateTimeStr(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    .format(currentTimeMillis));
            hr.setUid(UserUtil.getUid());
            hr.setNumber(lastValue + "");
            // The id joins the second-level time string, the uid and a literal 0.
            hr.setDataId(hr.getDateTimeStr() + "_" + hr.getUid() + "_" + 0);
            HrServiceImpl.getInstance().save(hr);
        }
    }

    @Override
    protected void onGetMeasureResult(WristbandMeasureResult wristbandMeasureResult) {
        runOnUiThread(() -> {
            // A result is used only when it is flagged as valid and its heart rate is above zero.
            if (wristbandMeasureResult.isRightData()) {
                if (wristbandMeasureResult.getHr() > 0) {
                    lastValue = wristbandMeasureResult.getHr();
                    tv_measure_value.setText(lastValue + "");

                    values.add(lastValue);
                    if (values.size() > 0) {
                        String max = String.valueOf(Collections.max(values));
                        tv_measure_value_top.setText(max);
                        String min = String.valueOf(Collections.min(values));
                        tv_measure_value_bottom.setText(min);
                    }
                }
            }
        });
    }

    @Override
    protected int onMeasureType() {
        return 0;
    }
}
