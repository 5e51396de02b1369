/*
 * Subclass of MPAndroidChart's PieChart that adds no behaviour of its own. Its three constructors
 * only forward, so the chart can be created in code or inflated from XML, with or without a style.
 */
package com.app.cy.mtkwatch.views.pie;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/**
 * 睡眠分布饼图
 */
public class MyPieChart extends PieChart {
    public MyPieChart(Context context) {
        super(context);
    }

    public MyPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
