/*
 * Runs a wristband temperature measurement, shows the current, highest and lowest readings as they
 * arrive, and saves the last valid reading when the measurement stops. onStartMeasure resets the
 * shared values and lastValue and then sends the start command. onGetMeasureResult updates them
 * for each valid result, and onStopMeasure sends the stop command before saveData stores lastValue
 * through TempServiceImpl.
 */
package com.app.cy.mtkwatch.main.health.activity.temp;

import com.app.cy.mtkwatch.database.temp.TempDataTable;
import com.app.cy.mtkwatch.database.temp.TempServiceImpl;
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

public class TempMeasureActivity extends BaseMeasureActivity {
    /**
     * Holds every accepted reading of the current session for the max and min display, and is
     * cleared at each start.
     */
    private List<Float> values = new ArrayList<>();
    /**
     * A value of 0 means no valid reading yet in this session, and in that case saveData stores
     * nothing.
     */
    private float lastValue = 0;

    @Override
    protected int onMeasureType() {
        return 3;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onStartMeasure() {
        values.clear();
        lastValue = 0;
        tv_measure_value.setText("--");
        tv_measure_value_top.setText("--");
        tv_measure_value_bottom.setText("--");
        WristbandCommandManager.startMeasure(new WristbandMeasureType(WristbandHealthEnum.TEMP));
    }

    @Override
    protected void onStopMeasure() {
        WristbandCommandManager.stopMeasure(new WristbandMeasureType(WristbandHealthEnum.TEMP));
        saveData();
    }

    private void saveData() {
        if (lastValue > 0) {
            TempDataTable td = new TempDataTable();
            long currentTimeMillis = System.currentTimeMillis();
            // Stored as epoch seconds; the history week and month views multiply it by 1000 to get
            // milliseconds back.
            td.setDate(currentTimeMillis / 1000);

            // The history day view cuts this string to its first 16 characters to match its
            // 5-minute slot keys.
            String dateTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(currentTimeMillis);
            td.setDateTimeStr(dateTimeStr);
            td.setUid(UserUtil.getUid());
            // The number is stored as text, so 36.5f becomes "36.5", and the history views parse
            // it back with Float.valueOf.
            td.setNumber(lastValue + "");
            // The ID joins the time to the second, the uid and "_0", so two saves by one user in
            // the same second get the same ID.
            td.setDataId(td.getDateTimeStr() + "_" + td.getUid() + "_0");
            TempServiceImpl.getInstance().saveData(td);
        }
    }

    @Override
    protected void onGetMeasureResult(final WristbandMeasureResult wristbandMeasureResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Results that are flagged as not right data, or whose temperature is not above 0,
                // are ignored and change neither the display nor what gets saved.
                if (wristbandMeasureResult.isRightData() && wristbandMeasureResult.getTemp() > 0) {
                    lastValue = wristbandMeasureResult.getTemp();
                    tv_measure_value.setText(lastValue + "");
                    values.add(lastValue);
                    if (values.size() > 0) {
                        tv_measure_value_top.setText(Collections.max(values) + "");
                        tv_measure_value_bottom.setText(Collections.min(values) + "");
                    }
                }
            }
        });
    }
}
