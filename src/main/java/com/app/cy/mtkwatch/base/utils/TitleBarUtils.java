/*
 * Gives the title bar this app's look, with black title and right-hand text on a transparent
 * background. It can also hide the divider view that sits beside the bar in its parent layout.
 */
package com.app.cy.mtkwatch.base.utils;

import android.graphics.Color;
import android.view.View;

import com.app.cy.mtkwatch.R;

import npBase.BaseCommon.widget.TitleBar;

/**
 * 本工程标题栏样式控制
 */
public class TitleBarUtils {

    public static void setTitleInThisApp(TitleBar titleBar) {
        titleBar.setTitleColor(Color.BLACK);
        // ARGB with alpha 0x00, so the background is fully transparent.
        titleBar.setBackgroundColor(0x00FFFFFF);
        titleBar.setRightTextColor(Color.BLACK);

    }

    /**
     * 去掉titleBar下面的那根线
     */
    public static void hideLine(TitleBar titleBar) {

        if (titleBar == null || titleBar.getParent() == null) {
            return;
        }

        View view = (View) titleBar.getParent();
        try {
            // If the parent has no view with this id, the lookup yields null, and the resulting
            // exception is only printed.
            View line = view.findViewById(R.id.titleLine);
            line.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
