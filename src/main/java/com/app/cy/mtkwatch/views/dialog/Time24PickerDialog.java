/*
 * Views are looked up in onCreate, which Dialog runs on the first show(), so title() and select()
 * call show() before touching any view. onCreate fills the minute wheel and then calls
 * initWheels(), which subclasses override to lay out their hour wheels. Confirm passes getHour24()
 * and the minute to onSelect, then dismisses the dialog.
 */
package com.app.cy.mtkwatch.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.app.cy.mtkwatch.R;

import java.util.Locale;

/**
 * Bottom sheet with hour (0-23) and minute wheels; onSelect gets the 24-hour time. title() shows
 * the dialog, so call it before select().
 */
public abstract class Time24PickerDialog extends Dialog {
    /**
     * Hidden in 24-hour mode and shown by the 12-hour subclass.
     */
    protected NumberPickerView npv_time_ampm;
    protected NumberPickerView npv_time_hour;
    protected NumberPickerView npv_time_minute;
    private TextView dialog_picker_time_title;

    public Time24PickerDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_picker_time);
        dialog_picker_time_title = findViewById(R.id.dialog_picker_time_title);
        npv_time_ampm = findViewById(R.id.npv_time_ampm);
        npv_time_hour = findViewById(R.id.npv_time_hour);
        npv_time_minute = findViewById(R.id.npv_time_minute);
        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.main_menu_animStyle);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        findViewById(R.id.dialog_picker_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_picker_time_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelect(getHour24(), npv_time_minute.getValue());
                dismiss();
            }
        });

        // The minute labels run from 00 to 59, so the wheel value equals the minute.
        initWheel(npv_time_minute, values("%02d", 0, 59));
        // This runs after all findViewById calls, so an override can use any wheel.
        initWheels();
    }

    /**
     * 24 小时制只有小时和分钟两个轮
     */
    protected void initWheels() {
        npv_time_ampm.setVisibility(View.GONE);
        initWheel(npv_time_hour, values("%02d", 0, 23));
    }

    /**
     * The hour labels start at 0, so the wheel value is the hour itself. Subclasses map their own
     * wheels to 0-23 through this method and getHour24.
     */
    protected void setHour24(int hour) {
        npv_time_hour.setValue(hour);
    }

    protected int getHour24() {
        return npv_time_hour.getValue();
    }

    /**
     * A wheel's value is an index from 0 to length - 1 into its labels. Wrapping is on unless a
     * caller turns it off afterwards.
     */
    protected static void initWheel(NumberPickerView picker, String[] values) {
        picker.setDisplayedValues(values);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setWrapSelectorWheel(true);
    }

    /**
     * Builds an inclusive range formatted with Locale.US, so the digits stay ASCII. Example:
     * ("%02d", 0, 11) gives "00" to "11".
     */
    protected static String[] values(String format, int from, int to) {
        String[] values = new String[to - from + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.format(Locale.US, format, from + i);
        }
        return values;
    }

    public Time24PickerDialog title(int title) {
        return title(getContext().getResources().getString(title));
    }

    public Time24PickerDialog title(String title) {
        show();
        dialog_picker_time_title.setText(title);
        return this;
    }

    /**
     * @param hour 0-23
     */
    public Time24PickerDialog select(int hour, int minute) {
        // show() must come first so that the wheels exist before their values are set.
        show();
        setHour24(hour);
        npv_time_minute.setValue(minute);
        return this;
    }

    /**
     * @param hour 0-23
     */
    protected abstract void onSelect(int hour, int minute);
}
