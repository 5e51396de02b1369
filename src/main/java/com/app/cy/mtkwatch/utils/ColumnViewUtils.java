/*
 * Shows a fraction as a bar by giving a background resource to the first, rounded share of a
 * layout's children.
 */
package com.app.cy.mtkwatch.utils;

import android.view.View;
import android.widget.LinearLayout;

import com.app.cy.mtkwatch.R;

import npLog.nopointer.core.NpLog;

public class ColumnViewUtils {
    public static void updateProgress(View view, float weight, int colorId) {
        LinearLayout ll = view.findViewById(R.id.view_columnar_ll);
        int childCount = ll.getChildCount();
        // With 10 children and weight 0.37, round(3.7) gives 4 colored children; weights above 1
        // are capped at all children.
        int colorCount = Math.round(childCount * weight);
        if (colorCount >= childCount) {
            colorCount = childCount;
        }
        NpLog.log("childCount = " + childCount + ",colorCount = " + colorCount);
        for (int i = 0; i < colorCount; i++) {
            ll.getChildAt(i).setBackgroundResource(colorId);
        }
    }
}
