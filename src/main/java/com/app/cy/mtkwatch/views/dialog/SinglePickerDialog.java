/*
 * Shows a bottom sheet with one wheel of strings, and confirm passes both the selected index and
 * its string to onSelect. select() has to run before confirm, because it stores the valueArr that
 * the confirm handler indexes into. Like title() and label(), select() calls show() first so that
 * onCreate has bound the picker. The two select overloads choose the starting position either by
 * matching text or by index.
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

import npLog.nopointer.core.NpLog;

public abstract class SinglePickerDialog extends Dialog {
    private NumberPickerView npv_value;
    private TextView dialog_picker_value_title;
    /**
     * Null until select() runs. It holds the same array the picker displays, so index i maps to
     * valueArr[i].
     */
    private String[] valueArr = null;

    public SinglePickerDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_picker_single);
        dialog_picker_value_title = findViewById(R.id.dialog_picker_value_title);
        npv_value = findViewById(R.id.npv_value);
        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.main_menu_animStyle);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        findViewById(R.id.dialog_picker_value_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without calling onSelect.
                dismiss();
            }
        });

        findViewById(R.id.dialog_picker_value_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getValue() returns an index in 0..length-1, because select() sets the minimum to
                // 0 and the maximum to length-1.
                onSelect(npv_value.getValue(), valueArr[npv_value.getValue()]);
                dismiss();
            }
        });
    }

    public SinglePickerDialog title(int title) {
        return title(getContext().getResources().getString(title));
    }

    public SinglePickerDialog title(String title) {
        show();
        dialog_picker_value_title.setText(title);
        return this;
    }

    public SinglePickerDialog select(String[] value, String select) {
        show();
        valueArr = value;
        // 设置取值，必须要有
        npv_value.setDisplayedValues(value);
        npv_value.setMinValue(0);
        npv_value.setMaxValue(value.length - 1);
        npv_value.setWrapSelectorWheel(false);
        // Example: for {"Low","Mid","High"}, passing "high" selects 2, while "none" matches
        // nothing and selects 0.
        npv_value.setValue(getIndex(value, select));
        return this;
    }

    public SinglePickerDialog select(String[] value, int select) {
        show();
        valueArr = value;
        // The maximum is set only after the displayed values, so the range matches the new array.
        npv_value.setMinValue(0);
        npv_value.setWrapSelectorWheel(false);
        npv_value.setDisplayedValues(value);

        npv_value.setMaxValue(value.length - 1);
        // 异常容错
        if (select > value.length - 1) {
            // Example: with five values, a select of 9 is clamped to 4.
            select = value.length - 1;
        }
        npv_value.setValue(select);
        return this;
    }

    public SinglePickerDialog label(int label) {
        show();
        // The hint text is resolved from a string resource id.
        npv_value.setHintText(getContext().getResources().getString(label));
        return this;
    }

    public SinglePickerDialog label(String label) {
        show();
        npv_value.setHintText(label);
        return this;
    }

    /**
     * Searches linearly and ignores case. It returns the first match, so duplicates resolve to the
     * earliest index, and it returns 0 when nothing matches. Each match is logged through NpLog.
     */
    private static int getIndex(String[] strings, String str) {
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].equalsIgnoreCase(str)) {
                NpLog.log(i + "===>" + strings[i] + "/" + str);
                return i;
            }
        }
        return 0;
    }

    protected abstract void onSelect(int position, String select);
}
