/*
 * Shows a user's stored sleep history for a chosen day, week or month. Selecting a date drives
 * onSelectDate, which switches the visible views and then either fills a pie chart of deep, light
 * and awake minutes for one day or builds one stacked column per day for a week or month. Both
 * paths then refresh the summary hours and minutes from a range query. The column chart's select
 * listener reads back each column's total and the date string tagged on its entries, so the
 * builders and the listener must agree on that tagging.
 */
package com.app.cy.mtkwatch.main.health.activity.sleep;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.database.sleep.SleepDataTable;
import com.app.cy.mtkwatch.database.sleep.SleepServiceImpl;
import com.app.cy.mtkwatch.database.sleep.SleepTotalBean;
import com.app.cy.mtkwatch.main.health.activity.base.BaseHistoryActivity;
import com.app.cy.mtkwatch.utils.UserUtil;
import com.app.cy.mtkwatch.views.pie.MyPieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import npBase.BaseCommon.util.DateUtils;
import npBase.BaseCommon.util.common.DateTimeUtils;

import npLog.nopointer.core.NpLog;

import npwidget.nopointer.chart.NpSelectMode;
import npwidget.nopointer.chart.npChartColumnView.NpChartColumnBean;
import npwidget.nopointer.chart.npChartColumnView.NpChartColumnDataBean;
import npwidget.nopointer.chart.npChartColumnView.NpChartColumnView;
import npwidget.nopointer.chart.npChartColumnView.NpColumnEntry;
import npwidget.nopointer.combinationControl.date.dateChoose.NpDateBean;

/**
 * Supplies the sleep-specific layout, chart styling and data queries to the shared history screen,
 * which calls the overridden hooks and delivers date selections to onSelectDate.
 */
public class SleepHistoryActivity extends BaseHistoryActivity {


    @BindView(R.id.day_pieChart)
    MyPieChart day_pieChart;
    @BindView(R.id.ll_day_start)
    View ll_day_start;
    @BindView(R.id.ll_day_end)
    View ll_day_end;
    @BindView(R.id.rl_avg_view)
    View rl_avg_view;
    @BindView(R.id.ll_wm_time)
    View ll_wm_time;


    /**
     * Each bound pair holds hours at index 0 and minutes at index 1, the order setSleep writes
     * them in.
     */
    @BindViews({R.id.tv_avg_sleep_h, R.id.tv_avg_sleep_m})
    TextView[] tv_avg_sleep;//平均睡眠


    @BindView(R.id.ll_total_view)
    View ll_total_view;
    @BindViews({R.id.tv_sleep_total_h, R.id.tv_sleep_total_m})
    TextView[] tv_sleep_total;//总睡眠

    @BindViews({R.id.tv_sleep_deep_h, R.id.tv_sleep_deep_m})
    TextView[] tv_sleep_deep;//深睡

    @BindViews({R.id.tv_sleep_light_h, R.id.tv_sleep_light_m})
    TextView[] tv_sleep_light;//浅睡

    @BindViews({R.id.tv_sleep_awake_h, R.id.tv_sleep_awake_m})
    TextView[] tv_sleep_awake;//清醒

    @BindView(R.id.tv_day_start_time)
    TextView tv_day_start_time;
    @BindView(R.id.tv_day_end_time)
    TextView tv_day_end_time;



    /**
     * These three views are filled only by the column select listener, so they show whichever week
     * or month column is selected.
     */
    @BindView(R.id.tv_wm_date)
    TextView tv_wm_date;
    @BindView(R.id.tv_wm_time_hour)
    TextView tv_wm_time_hour;
    @BindView(R.id.tv_wm_time_minute)
    TextView tv_wm_time_minute;

    @BindView(R.id.sleepColumnView)
    NpChartColumnView sleepColumnView;

    /**
     * Only updateDay makes this visible; week and month leave it hidden even when the range has no
     * records.
     */
    @BindView(R.id.tv_not_data)
    TextView tv_not_data;


    @Override
    protected int loadLayout() {
        return R.layout.activity_history_sleep;
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(R.string.sleep);
        // Styling is applied once here, so each updateDay call only has to supply data.
        initPieChart();

        sleepColumnView.setOnColumnSelectListener(new NpChartColumnView.OnColumnSelectListener() {
            @Override
            public void onSelectColumn(NpChartColumnDataBean columnDataBean, int position) {
                // The total is a count of minutes, set by the builders only for days that have a
                // record; for example a total of 455 shows as 7 hours and 35 minutes.
                int value = Float.valueOf(columnDataBean.getTotalValue()).intValue();
                List<NpColumnEntry> list = columnDataBean.getNpColumnEntryList();
                // Every column built here holds three entries tagged with the same yyyy-MM-dd
                // string, so the first entry's tag gives the column's date.
                String dateStr = (String) list.get(0).getTag();
                // Dropping the first five characters of a yyyy-MM-dd string leaves MM-dd.
                tv_wm_date.setText(dateStr.substring(5));
                // Hours are not zero padded but minutes are, so 455 minutes gives "7" and "35".
                tv_wm_time_hour.setText(String.format(Locale.US, "%d", value / 60));
                tv_wm_time_minute.setText(String.format(Locale.US, "%02d", value % 60));
            }
        });

    }

    //当选中日期的时候
    @Override
    protected void onSelectDate(NpDateBean dateBean) {
        super.onSelectDate(dateBean);
        NpLog.log("选中:" + new Gson().toJson(dateBean));
        // Every summary and no-data view is hidden first, and each case below re-shows only the
        // ones it needs: the total view for a day, the average view for a week or month.
        ll_total_view.setVisibility(View.GONE);
        rl_avg_view.setVisibility(View.GONE);
        tv_not_data.setVisibility(View.GONE);
        // Whatever the date type, including one that falls to default, updateCount runs after this
        // switch and refreshes the summary figures for the bean's start and end dates.
        switch (dateBean.getDateType()) {
            case DAY:
                ll_wm_time.setVisibility(View.GONE);
                ll_day_start.setVisibility(View.VISIBLE);
                ll_day_end.setVisibility(View.VISIBLE);
                ll_total_view.setVisibility(View.VISIBLE);
                day_pieChart.setVisibility(View.VISIBLE);
                sleepColumnView.setVisibility(View.GONE);
                // The day case shows the pie and hides the column chart; updateDay may then swap
                // the pie for the no-data text.
                updateDay(dateBean);//更新天的数据
                break;
            case WEEK:
                ll_wm_time.setVisibility(View.VISIBLE);
                ll_day_start.setVisibility(View.GONE);
                ll_day_end.setVisibility(View.GONE);
                rl_avg_view.setVisibility(View.VISIBLE);
                day_pieChart.setVisibility(View.GONE);
                sleepColumnView.setVisibility(View.VISIBLE);
                updateWeek(dateBean);
                break;
            case MONTH:
                ll_wm_time.setVisibility(View.VISIBLE);
                ll_day_start.setVisibility(View.GONE);
                ll_day_end.setVisibility(View.GONE);
                rl_avg_view.setVisibility(View.VISIBLE);
                day_pieChart.setVisibility(View.GONE);
                sleepColumnView.setVisibility(View.VISIBLE);
                updateMonth(dateBean);
                break;
            default:
                break;
        }
        //更新右边总计，平均数据
        updateCount(dateBean);
    }

    /**
     * Looks up the single record for the start date and either draws the three-stage pie with
     * start and end times or clears the pie and shows placeholders.
     */
    public void updateDay(NpDateBean dateBean) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String dateStr = sdf.format(dateBean.getStartDate());
        SleepDataTable data = SleepServiceImpl.getInstance().findDataByDay(UserUtil.getUid(), dateStr);
        NpLog.log("睡眠数据 = "+new Gson().toJson(data));
        // A record whose total is zero is treated the same as no record and falls to the empty
        // branch.
        if (data != null && data.getTotal()!=0) {
            day_pieChart.setVisibility(View.VISIBLE);
            tv_not_data.setVisibility(View.GONE);
            //更新开始时间结束时间
            String startTime = String.format(Locale.US, "%02d:%02d",
                    data.getStartSleepHour(), data.getStartSleepMinute());
            // Times are zero padded on both parts, so 7 and 5 become "07:05".
            tv_day_start_time.setText(startTime);
            String endTime = String.format(Locale.US, "%02d:%02d",
                    data.getEndSleepHour(), data.getEndSleepMinute());
            tv_day_end_time.setText(endTime);

            //更新饼图
            ArrayList<PieEntry> entries = new ArrayList<>();
            // Slices are added as deep, light, awake; the colors and the formatter below both
            // depend on this order.
            entries.add(new PieEntry(data.getTotalDeep()));
            entries.add(new PieEntry(data.getTotalLight()));
            entries.add(new PieEntry(data.getTotalAwake()));
            // The set's label is not shown, because initPieChart disables the legend.
            PieDataSet dataSet = new PieDataSet(entries, "Election Results");

            ArrayList<Integer> colors = new ArrayList<Integer>();
            // Colors pair with the entries by position, matching the deep, light and awake order
            // of the column selection colors.
            colors.add(-9351962);
            colors.add(-3974145);
            colors.add(-12451);
            dataSet.setColors(colors);


            dataSet.setValueLineVariableLength(false);//数据位置是否可变长，如果为false,那么所有的数据的位置都会在一条直线上
            dataSet.setValueLinePart1OffsetPercentage(80f);//索引线1开始的位置(中点)
            dataSet.setValueLinePart1Length(0.5f);//索引线1的长度
            dataSet.setValueLinePart2Length(.4f);//索引线2的长度
            dataSet.setValueTextColor(Color.RED);


            // Both label parts are drawn outside the slices on the connector lines set above.
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            // A zero shift keeps a tapped slice from moving outward, and a zero slice space leaves
            // no gaps between stages.
            dataSet.setSelectionShift(0);
            dataSet.setSliceSpace(0f);

            //是否显示数据在图上
            dataSet.setDrawValues(true);

            PieData pieData = new PieData(dataSet);
            pieData.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    NpLog.log("value = " + value);
                    NpLog.log("entry = " + entry);
                    NpLog.log("dataSetIndex = " + dataSetIndex);
                    // The formatter gets percentages because the chart uses percent values, so it
                    // picks the label by the entry itself, deep, light and awake in the order
                    // they were added; two stages of equal minutes keep their own labels.
                    if (entry == entries.get(0)) {
                        return "深睡";
                    } else if (entry == entries.get(1)) {
                        return "浅睡";
                    } else if (entry == entries.get(2)) {
                        return "清醒";
                    }
                    // Reached only for an entry that is not one of the three created above.
                    return "";
                }
            });

            pieData.setValueTextSize(11f);
            // After new data is set, clearing highlights and invalidating redraws the pie with no
            // slice selected.
            day_pieChart.setData(pieData);
            day_pieChart.setDrawEntryLabels(true);
            // undo all highlights
            day_pieChart.highlightValues(null);
            day_pieChart.invalidate();
        } else {
            // Clearing the data and highlight before hiding the pie means a later day with data
            // starts from an empty chart.
            day_pieChart.setData(null);
            day_pieChart.highlightValues(null);
            tv_day_start_time.setText("--:--");
            tv_day_end_time.setText("--:--");
            day_pieChart.invalidate();
            day_pieChart.setVisibility(View.GONE);
            tv_not_data.setVisibility(View.VISIBLE);
        }
    }

    //周统计
    public void updateWeek(NpDateBean dateBean) {
        //更新柱状图
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The week runs from the bean's start date; the end date only bounds the database query.
        String startTime = sdf.format(dateBean.getStartDate());
        String endTime = sdf.format(dateBean.getEndDate());


        // createChartColumnBean sets a default maximum of 60, which stays in place when the week
        // has no records.
        NpChartColumnBean chartBean = createChartColumnBean();
        //设置多少次刷新一次
        chartBean.setRefreshValueCount(0);

        // Collects each recorded day's total so the y-axis can be scaled to the largest one.
        List<Integer> maxList = new ArrayList<>();
        chartBean.setColumnWidth(QMUIDisplayHelper.dp2px(this, 18));

        List<String> labels = new ArrayList<>();
        // Takes the first seven entries of week_arr, so label i goes with the day i days after the
        // start date and the array needs at least seven items.
        for (int i = 0; i < 7; i++) {
            labels.add(getResources().getStringArray(R.array.week_arr)[i]);
        }
        List<SleepDataTable> dataList = SleepServiceImpl.getInstance().findDataByRange(uid, startTime, endTime);
        if (dataList != null && dataList.size() > 0) {
            // Keys records by their date string; if two records share a date, the later one in the
            // list replaces the earlier.
            Map<String, SleepDataTable> dataMap = new HashMap<>();
            for (SleepDataTable data : dataList) {
                dataMap.put(data.getDateStr(), data);
            }
            List<Integer> colorList = createColumnColorList();
            List<NpChartColumnDataBean> columnBeanList = new ArrayList<>();
            // Each of the seven columns is built even for days without a record, so columns line
            // up with the seven labels.
            for (int i = 0; i < 7; i++) {   //7天一周
                NpChartColumnDataBean columnDataBean = new NpChartColumnDataBean();
                columnDataBean.setColorList(colorList);

                List<NpColumnEntry> columnEntryList = new ArrayList<>();
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date theDate = DateTimeUtils.getTheDayAfterDate(dateBean.getStartDate(), i);
                String theDateStr = sdf1.format(theDate);
                // A day is drawn only if its formatted date matches a record's date string
                // exactly.
                if (dataMap.containsKey(theDateStr)) {//显示
                    SleepDataTable data = dataMap.get(theDateStr);

                    //3项数据
                    columnEntryList.add(new NpColumnEntry(data.getTotalDeep(), theDateStr));
                    columnEntryList.add(new NpColumnEntry(data.getTotalLight(), theDateStr));
                    columnEntryList.add(new NpColumnEntry(data.getTotalAwake(), theDateStr));
                    //为了获取最大值
                    columnDataBean.setTotalValue(data.getTotal());
                    maxList.add(data.getTotal());
                } else { //否则不显示
                    // Missing days still get three zero entries carrying the date tag, which keeps
                    // the column shape and the tag the listener reads.
                    columnEntryList.add(new NpColumnEntry(0f, theDateStr));
                    columnEntryList.add(new NpColumnEntry(0f, theDateStr));
                    columnEntryList.add(new NpColumnEntry(0f, theDateStr));
                }
                columnDataBean.setNpColumnEntryList(columnEntryList);
                columnBeanList.add(columnDataBean);
            }
            // Columns are attached only when the range returned records; otherwise only the labels
            // are set.
            chartBean.setNpChartColumnDataBeans(columnBeanList);
        }
        if (maxList.size() > 0) {
            // The top of the axis is 20 percent above the largest total, for example a largest
            // total of 510 minutes gives 612.
            chartBean.setMaxY(Collections.max(maxList) * 1.2f);
        }
        //设置标签
        chartBean.setNpLabelList(labels);
        //显示到柱状图上
        sleepColumnView.setChartColumnBean(chartBean);
        sleepColumnView.invalidate();
    }

    //月统计
    public void updateMonth(NpDateBean dateBean) {
        //更新柱状图
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String startTime = sdf.format(dateBean.getStartDate());
        String endTime = sdf.format(dateBean.getEndDate());

        // Same flow as updateWeek, but with one column per day of the start date's month and
        // narrower columns.
        List<Integer> maxList = new ArrayList<>();
        //总共的天数
        int dayCount = DateUtils.getDaysOfMonth(dateBean.getStartDate());
        List<String> labels = new ArrayList<>();
        // Labels are numbered from 1 to the month's day count, and getMonthLabel decides the text
        // for each.
        for (int i = 1; i <= dayCount; i++) {
            labels.add(getMonthLabel(i, dayCount));
        }
        NpChartColumnBean chartBean = createChartColumnBean();
        //设置多少次刷新一次
        chartBean.setRefreshValueCount(0);
        //柱形图宽度
        chartBean.setColumnWidth(QMUIDisplayHelper.dp2px(this, 6));
        // Queries the whole month range once and then matches each day against the results.
        List<SleepDataTable> dataList = SleepServiceImpl.getInstance().findDataByRange(uid, startTime, endTime);
        if (dataList != null && dataList.size() > 0) {
            Map<String, SleepDataTable> dataMap = new HashMap<>();
            for (SleepDataTable data : dataList) {
                dataMap.put(data.getDateStr(), data);
            }
            List<Integer> colorList = createColumnColorList();
            List<NpChartColumnDataBean> columnBeanList = new ArrayList<>();
            for (int i = 1; i <= dayCount; i++) {
                NpChartColumnDataBean columnDataBean = new NpChartColumnDataBean();
                columnDataBean.setColorList(colorList);
                List<NpColumnEntry> columnEntryList = new ArrayList<>();
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // Column i covers the day i minus 1 days after the start date, so the first column
                // is the start date itself.
                Date theDate = DateTimeUtils.getTheDayAfterDate(dateBean.getStartDate(), i - 1);
                String theDateStr = sdf1.format(theDate);
                if (dataMap.containsKey(theDateStr)) {//显示
                    SleepDataTable data = dataMap.get(theDateStr);

                    //3项数据
                    columnEntryList.add(new NpColumnEntry(data.getTotalDeep(), theDateStr));
                    columnEntryList.add(new NpColumnEntry(data.getTotalLight(), theDateStr));
                    columnEntryList.add(new NpColumnEntry(data.getTotalAwake(), theDateStr));
                    //为了获取最大值
                    columnDataBean.setTotalValue(data.getTotal());
                    maxList.add(data.getTotal());

                } else { //否则不显示
                    columnEntryList.add(new NpColumnEntry(0f, theDateStr));
                    columnEntryList.add(new NpColumnEntry(0f, theDateStr));
                    columnEntryList.add(new NpColumnEntry(0f, theDateStr));
                }

                columnDataBean.setNpColumnEntryList(columnEntryList);
                columnBeanList.add(columnDataBean);
            }
            chartBean.setNpChartColumnDataBeans(columnBeanList);
        }

        // As in the week view, the maximum stays 60 when no day in the month has a record.
        if (maxList.size() > 0) {
            chartBean.setMaxY(Collections.max(maxList) * 1.2f);
        }
        //设置标签
        chartBean.setNpLabelList(labels);
        //显示到柱状图上
        sleepColumnView.setChartColumnBean(chartBean);
        sleepColumnView.invalidate();
    }

    //设置饼图基本属性
    private void initPieChart() {
        // With percentages on, the value formatter receives each stage's share rather than its
        // minutes.
        day_pieChart.setUsePercentValues(true);// 使用百分比
        day_pieChart.getDescription().setEnabled(false);
        day_pieChart.setDragDecelerationFrictionCoef(0.95f);

        day_pieChart.setExtraOffsets(10, 10, 10, 10);
        day_pieChart.setDrawHoleEnabled(true);
        day_pieChart.setHoleColor(Color.WHITE);

        day_pieChart.setTransparentCircleColor(Color.WHITE);
        day_pieChart.setTransparentCircleAlpha(110);

        // Using the same radius for the hole and the translucent circle means the translucent ring
        // does not extend past the hole.
        float radius = 20f;  // percent of the pie's radius
        day_pieChart.setHoleRadius(radius);
        day_pieChart.setTransparentCircleRadius(radius);

        day_pieChart.setDrawCenterText(true);

        day_pieChart.setEntryLabelColor(Color.GREEN);

        day_pieChart.setRotationAngle(0);
        day_pieChart.setRotationEnabled(false);
        day_pieChart.setHighlightPerTapEnabled(true);
        // This later angle replaces the 0 set a few lines earlier.
        day_pieChart.setRotationAngle(-90);

        Legend legend = day_pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        // The legend is turned off last, so the alignment settings above have no visible effect
        // unless it is enabled again.
        legend.setEnabled(false);
    }


    @Override
    protected NpChartColumnBean createChartColumnBean() {
        // Builds the shared column-chart styling; week and month views then change the refresh
        // count and column width.
        NpChartColumnBean chartBean = new NpChartColumnBean();
        //是否显示轴
        chartBean.setShowXAxis(true);
        //y轴
        chartBean.setShowYAxis(false);
        // 底部高度
        chartBean.setBottomHeight(QMUIDisplayHelper.dp2px(MainApplication.getMainApplication(), 32));
        //字体大小
        chartBean.setLabelTextSize(QMUIDisplayHelper.dp2px(MainApplication.getMainApplication(), 11));
        //轴颜色
        chartBean.setXAxisLineColor(Color.BLACK);
        chartBean.setYAxisLineColor(Color.BLACK);
        chartBean.setNpSelectMode(NpSelectMode.SELECT_LAST_NOT_NULL);
        chartBean.setMarginLeft(40);
        chartBean.setMarginRight(40);
        chartBean.setMinY(0f);
        // A 60-minute ceiling applies only until a builder finds a recorded total and rescales the
        // axis.
        chartBean.setMaxY(60f); //默认60分钟最大值
        //是、否显示刻度
        chartBean.setShowLabels(true);
        // Both week and month builders override this with 0 after calling this method.
        chartBean.setRefreshValueCount(2);
        //显示标签刷新线
        chartBean.setShowRefreshLine(true);
        chartBean.setLabelTextColor(Color.BLACK);//标签文字颜色
        chartBean.setLabelTextSize(QMUIDisplayHelper.dp2px(this, 11));
        List<Integer> colorList = new ArrayList<>();
        colorList.add(-9351962);//深睡
        colorList.add(-3974145);//浅睡
        colorList.add(-12451); //清醒
        // Colors for a selected column, given in deep, light, awake order to match the entry order
        // in each column.
        chartBean.setSelectColumnColorList(colorList);
        return chartBean;
    }

    @Override
    protected List<Integer> createColumnColorList() {
        //柱形图颜色
        List<Integer> colorList = new ArrayList<>();
        // Normal column colors, one per entry in each column, in the same deep, light, awake order
        // as the selection colors.
        colorList.add(0x60714CE6);
        colorList.add(0x60C35BFF);
        colorList.add(0x60FFCF5D);
        return colorList;
    }


    //更新统计数据(平均，总计)
    private void updateCount(NpDateBean dateBean) {
        // The same start and end dates as the chart are used, so the summary covers the selected
        // day, week or month.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String startTime = sdf.format(dateBean.getStartDate());
        String endTime = sdf.format(dateBean.getEndDate());
        // A null result resets every pair to "00" instead of keeping the previous selection's
        // figures.
        SleepTotalBean totalBean = SleepServiceImpl.getInstance().sleepAvgBean(uid, startTime, endTime);
        if (totalBean == null) {
            tv_sleep_total[0].setText("00");
            tv_sleep_total[1].setText("00");
            tv_sleep_awake[0].setText("00");
            tv_sleep_awake[1].setText("00");
            tv_sleep_deep[0].setText("00");
            tv_sleep_deep[1].setText("00");
            tv_sleep_light[0].setText("00");
            tv_sleep_light[1].setText("00");
            tv_avg_sleep[0].setText("00");
            tv_avg_sleep[1].setText("00");
        } else {
            // The total is the sum of the three stage values that sleepAvgBean returns.
            setSleep(tv_sleep_total, totalBean.getAwake() + totalBean.getLight() + totalBean.getDeep());
            setSleep(tv_sleep_awake, totalBean.getAwake());
            setSleep(tv_sleep_deep, totalBean.getDeep());
            setSleep(tv_sleep_light, totalBean.getLight());
            // The average pair is given the same three-stage sum as the total pair.
            setSleep(tv_avg_sleep, totalBean.getAwake() + totalBean.getLight() + totalBean.getDeep());
        }
    }

    private void setSleep(TextView[] sleepViews, int min) {
        // Both parts are padded to two digits, so 455 minutes shows as "07" and "35"; at 100 hours
        // or more the hours part grows past two digits.
        sleepViews[0].setText(String.format("%02d", min / 60));
        sleepViews[1].setText(String.format("%02d", min % 60));
    }
}
