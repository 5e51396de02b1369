/*
 * Base screen for health history pages, holding a date-type selector and a date chooser for the
 * current user's uid. Subclasses override onSelectDate to load data for the chosen date, and
 * onMeasureType to choose which measurement screen the tv_measure button opens. The chooser's
 * callback forwards to onSelectDate, whose base version stores the date in lastSelect. onResume
 * then replays that stored date. The remaining methods build chart settings with shared colours,
 * axes and dp-based sizes for subclasses to adjust.
 */
package com.app.cy.mtkwatch.main.health.activity.base;

import android.view.View;

import butterknife.BindView;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleActivity;
import com.app.cy.mtkwatch.main.health.activity.bo.BOMeasureActivity;
import com.app.cy.mtkwatch.main.health.activity.bp.BPMeasureActivity;
import com.app.cy.mtkwatch.main.health.activity.hr.HRMeasureActivity;
import com.app.cy.mtkwatch.main.health.activity.temp.TempMeasureActivity;
import com.app.cy.mtkwatch.utils.UserUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.xuexiang.xui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import npwidget.nopointer.chart.NpSelectMode;
import npwidget.nopointer.chart.NpShowDataType;
import npwidget.nopointer.chart.npChartColumnView.NpChartColumnBean;
import npwidget.nopointer.chart.npChartLineView.NpChartLineBean;
import npwidget.nopointer.chart.npChartLineView.NpChartLineDataBean;
import npwidget.nopointer.chart.npChartLineView.NpChartLineType;
import npwidget.nopointer.chart.npChartLineView.NpSelectStyle;
import npwidget.nopointer.combinationControl.date.NpDateType;
import npwidget.nopointer.combinationControl.date.dateChoose.NpDataChooseCallback;
import npwidget.nopointer.combinationControl.date.dateChoose.NpDateBean;
import npwidget.nopointer.combinationControl.date.dateChoose.NpDateChooseView;
import npwidget.nopointer.combinationControl.date.dateType.NpDateTypeSelectCallback;
import npwidget.nopointer.combinationControl.date.dateType.NpDateTypeSelectView;

public abstract class BaseHistoryActivity extends TitleActivity implements NpDateTypeSelectCallback {

    @BindView(R.id.npDateTypeSelectView)
    NpDateTypeSelectView npDateTypeSelectView;

    @BindView(R.id.npDateChooseView)
    NpDateChooseView npDateChooseView;

    protected String uid;

    @Override
    protected void initView() {
        super.initView();

        uid = UserUtil.getUid();

        titleLine.setBackgroundColor(0);
        findViewById(R.id.date_type_month_line).setVisibility(View.GONE);
        findViewById(R.id.date_type_year).setVisibility(View.GONE);

        npDateChooseView.setNpDataChooseCallback(npDataChooseCallback);
        npDateTypeSelectView.setDateTypeSelectCallback(this);
        // Cleared before the day type is set, so no earlier date is replayed; the chooser callback
        // is already registered, so any date that setDateType reports reaches onSelectDate.
        lastSelect = null;
        npDateChooseView.setDateType(NpDateType.DAY);

        findViewById(R.id.tv_measure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 opens heart rate, 1 blood pressure, 2 blood oxygen and 3 temperature; any
                // other value opens nothing. The base onMeasureType returns 0.
                int measureType = onMeasureType();
                switch (measureType) {
                    case 0:
                        startActivity(HRMeasureActivity.class);
                        break;
                    case 1:
                        startActivity(BPMeasureActivity.class);
                        break;
                    case 2:
                        startActivity(BOMeasureActivity.class);
                        break;
                    case 3:
                        startActivity(TempMeasureActivity.class);
                        break;
                }
            }
        });


    }

    @Override
    public void onSelect(NpDateType npDateType) {
        // A type picked in the selector switches the chooser, which reports dates in that unit.
        npDateChooseView.setDateType(npDateType);
    }

    protected NpDateBean lastSelect = null;

    @Override
    protected void onResume() {
        super.onResume();
        // Null until a date has been chosen. Overrides of onSelectDate keep this replay only if
        // lastSelect is still stored, for example by calling super.
        if (lastSelect != null) {
            onSelectDate(lastSelect);
        }
    }

    /**
     * Adapter that lets the chooser reach the overridable onSelectDate of whichever subclass is
     * running.
     */
    private NpDataChooseCallback npDataChooseCallback = new NpDataChooseCallback() {
        @Override
        public void onSelectDate(NpDateBean npDateBean) {
            BaseHistoryActivity.this.onSelectDate(npDateBean);
        }
    };

    /**
     * 选择日期View的回调
     *
     * @param bean 日期
     */
    protected void onSelectDate(NpDateBean bean) {
        lastSelect = bean;
    }

    /**
     * 创建柱状图配置
     */
    protected NpChartColumnBean createChartColumnBean() {
        NpChartColumnBean colBean = new NpChartColumnBean();
        colBean.setShowXAxis(true);
        colBean.setShowYAxis(false);

        colBean.setRefreshValueCount(2);
        colBean.setShowRefreshLine(true);
        colBean.setRefreshLineCount(4);

        colBean.setXAxisLineColor(0XFFAAAAAA);
        colBean.setLabelTextColor(0XFFAAAAAA);
        colBean.setMarginLeft(40);
        colBean.setMarginRight(40);
        colBean.setMinY(0);
        colBean.setMaxY(60);
        colBean.setShowLabels(true);

        colBean.setNpSelectMode(NpSelectMode.SELECT_LAST_NOT_NULL);

        colBean.setColumnWidth(QMUIDisplayHelper.dp2px(MainApplication.getMainApplication(), 8));

        colBean.setBottomHeight(QMUIDisplayHelper.dp2px(MainApplication.getMainApplication(), 32));
        colBean.setLabelTextSize(QMUIDisplayHelper.dp2px(MainApplication.getMainApplication(), 11));
        return colBean;
    }

    /**
     * 创建默认的
     */
    protected List<Integer> createColumnColorList() {
        List<Integer> flagColors = new ArrayList<>();
        int defaultColor = 0xFFB0D5FC;
        flagColors.add(defaultColor);
        return flagColors;
    }

    /**
     * 创建指定颜色的
     */
    protected List<Integer> createColumnColorList(int color) {
        List<Integer> flagColors = new ArrayList<>();
        flagColors.add(color);
        return flagColors;
    }

    /**
     * Returns the day number for days that get an x-axis label, and an empty string otherwise. For
     * max 28 the labels are 1, 7, 14, 21 and 28; for 29 they also include 29. For 30 they are 1,
     * 7, 15, 22 and 30; for 31 they are 1, 7, 15, 23 and 31. The non-short-circuit | is harmless
     * because the operands have no side effects.
     */
    protected static String getMonthLabel(int day, int max) {
        String label = "";
        if (max <= 29) {//二月份
            boolean isLabel = (day == 1) | (day % 7 == 0) | (day == max);
            if (isLabel) {
                label = day + "";
            }
        } else if (max <= 30) {
            boolean isLabel = day == 1
                    || day == 7 ||
                    day == 15
                    || day == 22
                    || day == max;
            if (isLabel) {
                label = day + "";
            }
        } else {
            boolean isLabel = day == 1
                    || day == 7 ||
                    day == 15
                    || day == 23
                    || day == max;
            if (isLabel) {
                label = day + "";
            }
        }
        return label;
    }

    /**
     * Line chart defaults: Y range 0 to 150 with equal spacing, and selection drawn as a one-dp
     * vertical line in selectColor.
     */
    protected NpChartLineBean createLineBean(int selectColor) {
        NpChartLineBean lineBean = new NpChartLineBean();
        lineBean.setXAxisLineColor(0XFFAAAAAA);
        lineBean.setShowXAxis(true);
        lineBean.setShowYAxis(false);

        lineBean.setRefreshLineCount(4);
        lineBean.setRefreshValueCount(2);
        lineBean.setShowRefreshLine(true);

        lineBean.setLabelTextColor(0XFFAAAAAA);

        lineBean.setShowDataType(NpShowDataType.Equal);
        lineBean.setBottomHeight(QMUIDisplayHelper.dp2px(MainApplication.getMainApplication(), 32));
        lineBean.setLabelTextSize(QMUIDisplayHelper.dp2px(MainApplication.getMainApplication(), 11));

        lineBean.setMinY(0);
        lineBean.setMaxY(150);
        lineBean.setShowLabels(true);


        lineBean.setNpSelectStyle(NpSelectStyle.VERTICAL_LINE);
        lineBean.setSelectLineWidth(DensityUtils.dp2px(1.0f));
        lineBean.setNpChartLineType(NpChartLineType.LINE);
        lineBean.setSelectLineColor(selectColor);
        return lineBean;
    }

    /**
     * The fill gradient runs from the series colour to the white resource, with a one-dp line and
     * a shadow.
     */
    protected NpChartLineDataBean createLineDataBean(int color) {
        NpChartLineDataBean lineDataBean = new NpChartLineDataBean();

        int endColor = MainApplication.getMainApplication().getResources().getColor(R.color.white);
        lineDataBean.setColor(color);
        lineDataBean.setStartColor(color);
        lineDataBean.setEndColor(endColor);
        lineDataBean.setLineThickness(DensityUtils.dp2px(1.0f));
        lineDataBean.setShowGradient(true);
        lineDataBean.setShowShadow(true);
        return lineDataBean;
    }

    /**
     * Subclasses override this to change what tv_measure opens.
     */
    protected int onMeasureType() {
        return 0;
    }
}
