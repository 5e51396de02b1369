/*
 * Charts stored Ox readings for the chosen day, week or month and shows their average, maximum and
 * minimum. Each date choice reaches onSelectDate, which calls the update method for that range
 * type and then updateCount. An update method reads the current user's OxDataTable rows for the
 * range and lays them onto fixed slots: 288 five-minute slots for a day, seven days for a week, or
 * one per day of the month. It then gives boChartLineView a new chart bean. Tapping a point fills
 * the bottom panel with that point's time text and value.
 */
package com.app.cy.mtkwatch.main.health.activity.bo;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.database.countMaxAvgMin.MaxAvgMinByIntBean;
import com.app.cy.mtkwatch.database.ox.OxDataTable;
import com.app.cy.mtkwatch.database.ox.OxServiceImpl;
import com.app.cy.mtkwatch.main.health.activity.base.BaseHistoryActivity;
import com.app.cy.mtkwatch.utils.UserUtil;
import com.google.gson.Gson;
import com.xuexiang.xui.utils.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import npBase.BaseCommon.util.DateUtils;
import npBase.BaseCommon.util.common.DateTimeUtils;
import npBase.BaseCommon.util.log.LogUtil;

import npLog.nopointer.core.NpLog;

import npwidget.nopointer.chart.npChartLineView.NpChartLineBean;
import npwidget.nopointer.chart.npChartLineView.NpChartLineDataBean;
import npwidget.nopointer.chart.npChartLineView.NpChartLineType;
import npwidget.nopointer.chart.npChartLineView.NpChartLineView;
import npwidget.nopointer.chart.npChartLineView.NpLineEntry;
import npwidget.nopointer.chart.npChartLineView.NpSelectStyle;
import npwidget.nopointer.combinationControl.date.dateChoose.NpDateBean;

/**
 * description: 历史记录
 */
public class BOHistoryActivity extends BaseHistoryActivity {

    @BindView(R.id.boChartLineView)
    NpChartLineView boChartLineView;
    /**
     * Panel for the tapped point: hidden on every new date choice, and shown again only when the
     * tapped entry reports isClick.
     */
    @BindView(R.id.ll_bottom_select)
    View ll_bottom_select;
    @BindView(R.id.tv_select_time)
    TextView tv_select_time;
    @BindView(R.id.tv_select_value)
    TextView tv_select_value;
    /**
     * Filled by updateCount in this order: average, maximum, minimum.
     */
    @BindViews({R.id.tv_bo_value_1, R.id.tv_bo_value_2, R.id.tv_bo_value_3})
    TextView tv_bo_value[];

    @Override
    protected int loadLayout() {
        return R.layout.activity_history_bo;
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(R.string.bo);
        findViewById(R.id.ll_measure).setVisibility(View.VISIBLE);

        boChartLineView.setPointRadius(DensityUtils.dp2px(3));
        // Fires when the user selects a point. The index points into the entry list of the single
        // data line that the update methods build.
        boChartLineView.setOnLineSelectListener(new NpChartLineView.OnLineSelectListener() {//折线图选择的监听，
            @Override
            public void onSelectLine(final List<NpChartLineDataBean> lineDataBeans, final int index) {
                // The views are changed inside runOnUiThread, so the updates run on the UI thread
                // whichever thread calls the listener.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first data line is read; each update method adds at most one
                        // line.
                        List<NpLineEntry> entries = lineDataBeans.get(0).getNpLineEntryList();
                        String time = (String) entries.get(index).getTag();
                        NpLog.log("选中的日期 = " + time);
                        tv_select_time.setText(time);
                        // The value is cut to an int before display, so 97.8 shows as 97.
                        String value = "" + (Float.valueOf(entries.get(index).getValue()).intValue());
                        tv_select_value.setText(value);

                        if (entries.get(index).isClick())
                            ll_bottom_select.setVisibility(View.VISIBLE);
                        else
                            ll_bottom_select.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });
    }

    @Override
    protected int onMeasureType() {
        return 2;
    }

    @Override
    protected void onSelectDate(NpDateBean dateBean) {
        // The base class handles the date choice first; the chart and the figures are then rebuilt
        // for the new range.
        super.onSelectDate(dateBean);

        NpLog.log("选中:" + new Gson().toJson(dateBean));

        // A new range replaces the chart entries, so any earlier point selection no longer
        // applies.
        ll_bottom_select.setVisibility(View.INVISIBLE);

        // A date type outside these three cases leaves the chart as it was, but updateCount still
        // runs.
        switch (dateBean.getDateType()) {
            case DAY:
                updateDay(dateBean);
                break;
            case WEEK:
                updateWeek(dateBean);
                break;
            case MONTH:
                updateMonth(dateBean);
                break;
        }

        updateCount(dateBean);
    }

    /**
     * 刷新最大 平均 最小
     */
    private void updateCount(NpDateBean dateBean) {
        // Only the dates are used, so the query covers whole days from the start date to the end
        // date.
        String start = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateBean.getStartDate());
        String end = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateBean.getEndDate());
        MaxAvgMinByIntBean bean = OxServiceImpl.getInstance().getMaxMinAvg(uid, start, end);
        // With no summary row, all three views show "0" instead of blank text.
        if (bean == null) {
            tv_bo_value[0].setText("0");
            tv_bo_value[1].setText("0");
            tv_bo_value[2].setText("0");
        } else {
            tv_bo_value[0].setText("" + bean.getAvg());
            tv_bo_value[1].setText("" + bean.getMax());
            tv_bo_value[2].setText("" + bean.getMin());
        }
    }

    /**
     * Builds the one-day chart. Every five-minute slot is first set to 0, then stored rows fill
     * their slots, so slots without data are drawn at zero.
     */
    public void updateDay(NpDateBean dateBean) {
        String start = new SimpleDateFormat("yyyy-MM-dd").format(dateBean.getStartDate());
        String end = new SimpleDateFormat("yyyy-MM-dd").format(dateBean.getEndDate());

        /******************给数据赋初值为0********************/
        Map<String, Integer> map = new HashMap<>();
        List<String> labels = new ArrayList<>();
        List<String> timeList = new ArrayList<>();
        // i runs from 0 to 287, giving 288 slots of 5 minutes each, or 1440 minutes. The last slot
        // starts 1435 minutes after the start date.
        for (int i = 0; i <= 287; i++) {
            Date date = DateTimeUtils.getTheMinuteAfterDate(dateBean.getStartDate(), 5 * i);
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
            map.put(time, 0);
            timeList.add(time);

            // Hour labels appear every 72 slots: 5*72/60 gives 06:00, and likewise 00:00, 12:00
            // and 18:00. The last slot is labelled "23:59". Every other slot gets an empty label,
            // so the label list stays the same length as the entry list.
            if (i % 72 == 0) {
                labels.add(String.format(Locale.US, "%02d:00", 5 * i / 60));
            } else if (i == 287) {
                labels.add("23:59");
            } else {
                labels.add("");
            }
        }
        NpChartLineBean npChartLineBean = createLineBean(getColor());
        npChartLineBean.setNpLabelList(labels);
        npChartLineBean.setAdaptationFirstLabel(true);
        npChartLineBean.setAdaptationLastLabel(true);

        /*******************查询数据库数据**********************/
        List<OxDataTable> list = OxServiceImpl.getInstance().findDataByRange(UserUtil.getUid(), start, end);

        // With no rows, the chart keeps its labels but gets no data line, so only the axis is
        // drawn.
        if (list != null && list.size() > 0) {
            for (OxDataTable bean : list) {
                // The first 16 characters of the stored time string give "yyyy-MM-dd HH:mm", the
                // same pattern as the slot keys. A later row in the same minute overwrites an
                // earlier one. A row whose minute is not a multiple of five adds a key that no
                // slot reads.
                String key = bean.getDateTimeStr().substring(0, 16);
                map.put(key, Float.valueOf(bean.getNumber()).intValue());
            }

            //判断是否有数据
            List<NpChartLineDataBean> npChartLineDataBeans = new ArrayList<>();

            NpChartLineDataBean npChartLineDataBean = createLineDataBean(getColor());
            List<NpLineEntry> entries = new ArrayList<>();
            for (String time : timeList) {
                // Entries are labelled with the slot time minus its first five characters (the
                // year and dash), giving "MM-dd HH:mm".
                NpLineEntry npLineEntry = new NpLineEntry(0, time.substring(5));
                // Every slot key was given 0 above, so map.get always returns a value here.
                npLineEntry.setValue(map.get(time));

                NpLog.log(time + "   number====>  " + map.get(time));

                entries.add(npLineEntry);
            }

            npChartLineDataBean.setNpLineEntryList(entries);
            npChartLineDataBeans.add(npChartLineDataBean);

            npChartLineBean.setNpChartLineDataBeans(npChartLineDataBeans);
        }


        boChartLineView.setChartBean(npChartLineBean);
        boChartLineView.invalidate();
    }


    /**
     * Builds the seven-day chart as separate points with a vertical-line selection style. There is
     * one entry per day, counted from the start date.
     */
    private void updateWeek(NpDateBean dateBean) {
        String start = new SimpleDateFormat("yyyy-MM-dd").format(dateBean.getStartDate());
        String end = new SimpleDateFormat("yyyy-MM-dd").format(dateBean.getEndDate());

        NpChartLineBean npChartLineBean = createLineBean(getColor());
        npChartLineBean.setNpChartLineType(NpChartLineType.POINT);
        npChartLineBean.setNpSelectStyle(NpSelectStyle.VERTICAL_LINE);

        List<String> labels = new ArrayList<>();
        // Takes the first seven names of R.array.week_arr as the x-axis labels.
        for (int i = 0; i < 7; i++) {
            labels.add(getResources().getStringArray(R.array.week_arr)[i]);
        }

        /*******************查询数据库数据**********************/
        List<OxDataTable> list = OxServiceImpl.getInstance().findDataByWeekAndMonth(UserUtil.getUid(), start, end);

        if (list != null && list.size() > 0) {
            List<NpChartLineDataBean> npChartLineDataBeans = new ArrayList<>();

            NpChartLineDataBean npChartLineDataBean = createLineDataBean(getColor());
            List<NpLineEntry> lineEntries = new ArrayList<>();

            //把符合的数据放入map中
            Map<String, OxDataTable> map = new HashMap<>();

            for (OxDataTable bean : list) {
                // getDate holds seconds, as BOMeasureActivity stores it, so it is multiplied by
                // 1000 to get milliseconds before formatting. If two rows fall on the same day,
                // the later one in the list wins.
                String key = DateTimeUtils.formatDate("yyyy-MM-dd", bean.getDate() * 1000L);
                map.put(key, bean);
            }

            for (int i = 0; i < 7; i++) {
                // Day i is the start date plus i days, so entry 0 lines up with the first weekday
                // label.
                Date date = DateTimeUtils.getTheDayAfterDate(dateBean.getStartDate(), i);
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date);

                NpLineEntry npLineEntry = new NpLineEntry(0, time.substring(5));

                if (map.containsKey(time)) {
                    float result = Float.valueOf(map.get(time).getNumber());
                    npLineEntry.setValue(result);

                    LogUtil.e("number====>" + result);
                }

                // Days with no row, or with a zero reading, stay in the list so the indexes still
                // match the labels, but they are not drawn.
                if (npLineEntry.getValue() == 0) {
                    npLineEntry.setDraw(false);
                }

                lineEntries.add(npLineEntry);
            }

            npChartLineDataBean.setNpLineEntryList(lineEntries);
            npChartLineDataBeans.add(npChartLineDataBean);

            npChartLineBean.setNpChartLineDataBeans(npChartLineDataBeans);
        }

        // Labels are set even when there is no data, so an empty week still shows its axis.
        npChartLineBean.setNpLabelList(labels);

        boChartLineView.setChartBean(npChartLineBean);
        boChartLineView.invalidate();
    }


    /**
     * Builds the month chart in the same way as the week chart. It has one slot per day of the
     * start date's month, for example 30 slots for a 30-day month.
     */
    private void updateMonth(NpDateBean dateBean) {
        String start = new SimpleDateFormat("yyyy-MM-dd").format(dateBean.getStartDate());
        String end = new SimpleDateFormat("yyyy-MM-dd").format(dateBean.getEndDate());

        NpChartLineBean npChartLineBean = createLineBean(getColor());
        npChartLineBean.setNpChartLineType(NpChartLineType.POINT);
        npChartLineBean.setNpSelectStyle(NpSelectStyle.VERTICAL_LINE);

        List<String> labels = new ArrayList<>();

        int dayCount = DateUtils.getDaysOfMonth(dateBean.getStartDate());
        for (int i = 1; i <= dayCount; i++) {
            // getMonthLabel gets both the day number and the day count, so the base class can
            // decide which days get label text.
            labels.add(getMonthLabel(i, dayCount));
        }

        /*******************查询数据库数据**********************/
        List<OxDataTable> list = OxServiceImpl.getInstance().findDataByWeekAndMonth(UserUtil.getUid(), start, end);
        // Logs the raw query result for the month.
        LogUtil.eGson(list);

        if (list != null && list.size() > 0) {
            List<NpChartLineDataBean> npChartLineDataBeans = new ArrayList<>();

            NpChartLineDataBean npChartLineDataBean = createLineDataBean(getColor());
            List<NpLineEntry> lineEntries = new ArrayList<>();

            //把符合的数据放入map中
            Map<String, OxDataTable> map = new HashMap<>();

            for (OxDataTable bean : list) {
                String key = DateTimeUtils.formatDate("yyyy-MM-dd", bean.getDate() * 1000L);
                map.put(key, bean);
            }

            for (int i = 1; i <= dayCount; i++) {
                // The offset is i - 1 because i starts at 1, so slot 1 is the start date itself.
                Date date = DateTimeUtils.getTheDayAfterDate(dateBean.getStartDate(), i - 1);
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date);

                NpLineEntry npLineEntry = new NpLineEntry(0, time.substring(5));

                if (map.containsKey(time)) {
                    float result = Float.valueOf(map.get(time).getNumber());
                    npLineEntry.setValue(result);

                    LogUtil.e("number====>" + result);
                }
                // Zero-valued days are hidden but kept, so the entry count still equals dayCount.
                if (npLineEntry.getValue() == 0) {
                    npLineEntry.setDraw(false);
                }

                lineEntries.add(npLineEntry);
            }

            npChartLineDataBean.setNpLineEntryList(lineEntries);
            npChartLineDataBeans.add(npChartLineDataBean);

            npChartLineBean.setNpChartLineDataBeans(npChartLineDataBeans);
        }

        npChartLineBean.setNpLabelList(labels);

        boChartLineView.setChartBean(npChartLineBean);
        boChartLineView.invalidate();
    }


    /**
     * The same BO colour is used for both the chart bean and its data line.
     */
    private int getColor() {
        return getResources().getColor(R.color.color_bo);
    }
}
