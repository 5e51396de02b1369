package com.app.cy.mtkwatch.views.dialog;

import android.content.Context;
import android.view.View;

/**
 * 12-hour form of the time picker: AM/PM, hour 12, 1-11 and minute wheels. It still takes and hands
 * back 24-hour values, e.g. PM 3 gives 15 and AM 12 gives 0.
 */
public abstract class Time12PickerDialog extends Time24PickerDialog {

    public Time12PickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void initWheels() {
        npv_time_ampm.setVisibility(View.VISIBLE);
        initWheel(npv_time_ampm, new String[]{"AM", "PM"});
        npv_time_ampm.setWrapSelectorWheel(false);
        String[] hours = values("%02d", 0, 11);
        hours[0] = "12";
        initWheel(npv_time_hour, hours);
    }

    @Override
    protected void setHour24(int hour) {
        npv_time_ampm.setValue(hour / 12);
        npv_time_hour.setValue(hour % 12);
    }

    @Override
    protected int getHour24() {
        return npv_time_ampm.getValue() * 12 + npv_time_hour.getValue();
    }
}
