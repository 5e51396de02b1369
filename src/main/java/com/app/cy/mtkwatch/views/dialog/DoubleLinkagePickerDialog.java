/*
 * Shows a bottom sheet with two linked number pickers, and its confirm button reports both
 * selected indices to onSelect. The views are bound in onCreate, which Dialog runs on the first
 * show(). title(), select() and label() call show() themselves, but values() does not, so it
 * relies on one of them having run first. max() stores limits that the value-change listeners
 * read: whenever the first picker sits at maxOne, the second is held at or below maxTwo. A typical
 * chain is title(...).values(...).max(...).select(...).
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

public abstract class DoubleLinkagePickerDialog extends Dialog {
    private NumberPickerView npv_one;
    private NumberPickerView npv_two;
    private TextView dialog_picker_double_title;
    /**
     * maxOne is the index of the first picker at which the second picker gets capped, and maxTwo
     * is that cap. Both stay 0 until max() is called.
     */
    private int maxOne;
    private int maxTwo;
    private int minTwo;

    public DoubleLinkagePickerDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_picker_double_linkage);
        dialog_picker_double_title = findViewById(R.id.dialog_picker_double_title);
        npv_one = findViewById(R.id.npv_one);
        npv_two = findViewById(R.id.npv_two);
        Window w = getWindow();
        // The sheet is anchored to the bottom, runs the menu animation style, and spans the full
        // width with the height following the content.
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.main_menu_animStyle);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        findViewById(R.id.dialog_picker_double_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without calling onSelect.
                dismiss();
            }
        });

        findViewById(R.id.dialog_picker_double_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported values are picker indices, counted from 0 as values() sets them,
                // not the displayed strings.
                onSelect(npv_one.getValue(), npv_two.getValue());
                dismiss();
            }
        });

        npv_one.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // Example: with max(2, 5, 0), scrolling the first picker to 2 while the second
                // shows 8 pulls the second back to 5. Any other first value leaves the second
                // picker free.
                if (newVal == maxOne) {
                    if (npv_two.getValue() > maxTwo) {
                        npv_two.setValue(maxTwo);
                    }
                }
            }
        });
        npv_two.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // Enforces the same cap from the second picker's side: while the first is at
                // maxOne, scrolling the second past maxTwo snaps it back to maxTwo.
                if (npv_one.getValue() == maxOne) {
                    if (newVal >= maxTwo) {
                        npv_two.setValue(maxTwo);
                    }
                }
            }
        });
    }

    public DoubleLinkagePickerDialog title(int title) {
        return title(getContext().getResources().getString(title));
    }

    public DoubleLinkagePickerDialog title(String title) {
        show();
        dialog_picker_double_title.setText(title);
        return this;
    }

    /**
     * Only stores the limits. They take effect on the next value change, not on the selection
     * already showing.
     */
    public DoubleLinkagePickerDialog max(int maxOne, int maxTwo, int minTwo) {
        this.maxOne = maxOne;
        this.maxTwo = maxTwo;
        this.minTwo = minTwo;
        return this;
    }

    /**
     * Both indices must lie within the ranges set by values(), so values() has to be called first.
     */
    public DoubleLinkagePickerDialog select(int positionOne, int positionTwo) {
        show();
        npv_one.setValue(positionOne);
        npv_two.setValue(positionTwo);
        return this;
    }

    /**
     * Each picker spans indices 0 to length-1 of its array, so 24 strings give 0..23. Wrapping is
     * off, so scrolling stops at both ends.
     */
    public DoubleLinkagePickerDialog values(String[] valueOne, String[] valuesTwo) {
        npv_one.setDisplayedValues(valueOne);
        npv_one.setMinValue(0);
        npv_one.setWrapSelectorWheel(false);
        npv_one.setMaxValue(valueOne.length - 1);

        npv_two.setDisplayedValues(valuesTwo);
        npv_two.setMinValue(0);
        npv_two.setWrapSelectorWheel(false);
        npv_two.setMaxValue(valuesTwo.length - 1);
        return this;
    }

    public DoubleLinkagePickerDialog label(int labelOne, int labelTwo) {
        show();
        // Both hints come from string resource ids and are resolved through the context's
        // resources.
        npv_one.setHintText(getContext().getResources().getString(labelOne));
        npv_two.setHintText(getContext().getResources().getString(labelTwo));
        return this;
    }

    public DoubleLinkagePickerDialog label(String labelOne, String labelTwo) {
        show();
        npv_one.setHintText(labelOne);
        npv_two.setHintText(labelTwo);
        return this;
    }

    protected abstract void onSelect(int positionOne, int positionTwo);
}
