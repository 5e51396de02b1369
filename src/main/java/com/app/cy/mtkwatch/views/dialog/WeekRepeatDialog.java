/*
 * Bottom sheet listing seven days through WeekAdapter, which shares weekList with this dialog.
 * withWeekRepeat converts the caller's cycle into list order, shows the dialog, and then refreshes
 * the adapter. Confirm converts the rows back and hands a new 7-element array to onGetWeekRepeat.
 */
package com.app.cy.mtkwatch.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.main.device.activity.clock.WeekAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet to tick the repeat days. The list shows Monday first (week_arr order), while a
 * cycle holds Sunday at index 0 and Monday to Saturday at 1-6, so row i is cycle[(i + 1) % 7].
 */
public abstract class WeekRepeatDialog extends Dialog {
    /**
     * The adapter holds this same list instance, so it is cleared and refilled but never replaced.
     */
    private final List<Boolean> weekList = new ArrayList<>();
    private WeekAdapter weekAdapter;

    public WeekRepeatDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_week_repeat);
        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.main_menu_animStyle);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        RecyclerView rv_week = findViewById(R.id.rv_week_repeat);
        rv_week.setLayoutManager(new LinearLayoutManager(getContext()));
        weekAdapter = new WeekAdapter(getContext(), weekList);
        rv_week.setAdapter(weekAdapter);

        findViewById(R.id.dialog_week_repeat_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_week_repeat_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean[] cycle = new boolean[7];
                for (int i = 0; i < 7; i++) {
                    // Row 0 (Monday) goes to index 1 and row 6 (Sunday) goes to index 0. Confirm
                    // needs seven rows, so withWeekRepeat must run first.
                    cycle[(i + 1) % 7] = weekList.get(i);
                }
                onGetWeekRepeat(cycle);
                dismiss();
            }
        });
    }

    public WeekRepeatDialog withWeekRepeat(boolean[] cycle) {
        // cycle must hold at least seven entries.
        weekList.clear();
        for (int i = 0; i < 7; i++) {
            weekList.add(cycle[(i + 1) % 7]);
        }
        // The first show() runs onCreate, which creates weekAdapter, so show() has to come before
        // notifyDataSetChanged.
        show();
        weekAdapter.notifyDataSetChanged();
        return this;
    }

    protected abstract void onGetWeekRepeat(boolean[] cycle);
}
