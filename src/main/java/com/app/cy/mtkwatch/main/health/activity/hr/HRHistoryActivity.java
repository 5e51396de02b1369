/*
 * Shows stored heart-rate history for a chosen day, week or month as a line chart, and fills three
 * summary fields with the average, maximum and minimum. When a date range is picked, onSelectDate
 * hides the selection strip, rebuilds the chart through updateDay, updateWeek or updateMonth
 * according to the range type, and then calls updateCount for the summary. Each update method
 * always builds a label list, but builds a data series only when the service returns rows for the
 * range. The finished chart bean then replaces the chart view's bean and the view is redrawn.
 * Tapping a point fills the selection strip through the listener set in initView.
 */
package com.app.cy.mtkwatch.main.health.activity.hr;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.database.countMaxAvgMin.MaxAvgMinByIntBean;
import com.app.cy.mtkwatch.database.hr.HrDataTable;
import com.app.cy.mtkwatch.database.hr.HrServiceImpl;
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

public class HRHistoryActivity extends BaseHistoryActivity {

    /**
     * Single chart view shared by all three range types; each update call replaces its whole bean
     * rather than merging data into it.
     */
    @BindView(R.id.hrChartLineView)
    NpChartLineView hrChartLineView;

    /**
     * Strip that shows the tapped point's time and value; it is hidden again on every new date
     * selection.
     */
    @BindView(R.id.ll_bottom_select)
    View ll_bottom_select;
    @BindView(R.id.tv_select_time)
    TextView tv_select_time;
    @BindView(R.id.tv_select_value)
    TextView tv_select_value;

    /**
     * Filled by updateCount in the fixed order average, maximum, minimum, so the array order must
     * match the layout's three fields.
     */
    @BindViews({R.id.tv_hr_value_1, R.id.tv_hr_value_2, R.id.tv_hr_value_3})
    TextView[] tv_hr_value;

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(R.string.hr);

        findViewById(R.id.ll_measure).setVisibility(View.VISIBLE);

        hrChartLineView.setPointRadius(DensityUtils.dp2px(3.0F));
        // The index the chart reports refers to the first data series only, which is the only
        // series any update method adds; the view work is posted through runOnUiThread.
        hrChartLineView.setOnLineSelectListener((List<NpChartLineDataBean> npChartLineDataBeans, int index) -> {
            runOnUiThread(() -> {
                List<NpLineEntry> list = npChartLineDataBeans.get(0).getNpLineEntryList();
                // The tag is cast to String, so every entry placed in the chart must carry a
                // String tag or this cast throws.
                String tag = (String) list.get(index).getTag();
                NpLog.log("选中的日期 = " + tag);
                tv_select_time.setText(tag);

                // The value is truncated, not rounded: a value of 72.9 is shown as "72".
                String value = "" + (int) list.get(index).getValue();
                tv_select_value.setText(value);

                // The strip is shown only while the entry reports itself as clicked, so tapping
                // again to deselect hides it.
                if (list.get(index).isClick()) {
                    ll_bottom_select.setVisibility(View.VISIBLE);
                } else {
                    ll_bottom_select.setVisibility(View.INVISIBLE);
                }
            });
        });
    }

    @Override
    protected void onSelectDate(NpDateBean npDateBean) {
        super.onSelectDate(npDateBean);
        NpLog.log("选中:" + new Gson().toJson(npDateBean));
        // Hidden first so a selection from the previously shown range does not linger over the new
        // chart.
        ll_bottom_select.setVisibility(View.INVISIBLE);
        // A date type other than these three leaves the chart as it was, but the summary below is
        // still refreshed.
        switch (npDateBean.getDateType()) {
            case DAY:
                updateDay(npDateBean);
                break;
            case WEEK:
                updateWeek(npDateBean);
                break;
            case MONTH:
                updateMonth(npDateBean);
                break;
        }

        updateCount(npDateBean);
    }

    /**
     * Formats both range ends as yyyy-MM-dd with Locale.US so the digits stay ASCII, then asks the
     * service for the max, average and min of the inherited uid over that range.
     */
    private void updateCount(NpDateBean npDateBean) {
        String startDateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(npDateBean.getStartDate());
        String endDateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(npDateBean.getEndDate());
        MaxAvgMinByIntBean maxAvgMinBean = HrServiceImpl.getInstance().getMaxMinAvg(uid, startDateStr, endDateStr);
        // With no summary row, all three fields show "0" instead of keeping the values from the
        // previous range.
        if (maxAvgMinBean == null) {
            tv_hr_value[0].setText("0");
            tv_hr_value[1].setText("0");
            tv_hr_value[2].setText("0");
            return;
        }

        tv_hr_value[0].setText(maxAvgMinBean.getAvg() + "");
        tv_hr_value[1].setText(maxAvgMinBean.getMax() + "");
        tv_hr_value[2].setText(maxAvgMinBean.getMin() + "");
    }


    /**
     * Builds 288 five-minute slots starting at the range start, keyed as "yyyy-MM-dd HH:mm" with a
     * default of 0, then overwrites slots with stored readings for the day. Example: i = 13 gives
     * minute 65, so the slot is 01:05. The x labels are sparse: only i = 0, 72, 144 and 216 get
     * "00:00", "06:00", "12:00" and "18:00", and the last slot (23:55) is labelled "23:59".
     */
    public void updateDay(NpDateBean npDateBean) {
        String startDateStr = new SimpleDateFormat("yyyy-MM-dd").format(npDateBean.getStartDate());
        String endDateStr = new SimpleDateFormat("yyyy-MM-dd").format(npDateBean.getEndDate());

        Map<String, Integer> map = new HashMap<>();
        List<String> labelList = new ArrayList<>();
        List<String> dateTempList = new ArrayList<>();

        // one slot every 5 minutes over the whole day
        for (int i = 0; i < 24 * 12; i++) {
            Date date;
            date = npDateBean.getStartDate();

            int minute = i * 5;
            date = DateTimeUtils.getTheMinuteAfterDate(date, minute);
            String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);

            // dateTempList keeps the slot order for plotting, because the HashMap itself has no
            // order.
            map.put(dateStr, 0);
            dateTempList.add(dateStr);
            if (i % 72 == 0) {
                int h = minute / 60;
                labelList.add(String.format(Locale.US, "%02d:00", h));
            } else if (i == 287) {
                labelList.add("23:59");
            } else {
                labelList.add("");
            }
        }

        NpChartLineBean npChartLineBean = createLineBean(getColor());
        npChartLineBean.setNpLabelList(labelList);
        npChartLineBean.setAdaptationFirstLabel(true);
        npChartLineBean.setAdaptationLastLabel(true);

        // Unlike updateCount, this query takes its uid from UserUtil.getUid().
        List<HrDataTable> hrDataTableList = HrServiceImpl.getInstance().findDataByRange(UserUtil.getUid(), startDateStr, endDateStr);
        // With no rows, the chart receives only the labels and no data series.
        if (hrDataTableList != null && hrDataTableList.size() > 0) {
            for (HrDataTable hrDataTable : hrDataTableList) {
                // Cuts "yyyy-MM-dd HH:mm:ss" down to minute precision. A reading whose minute is
                // not a multiple of five adds a new key that is not in dateTempList, so it is
                // never plotted. When two rows fall on the same minute, the later one in the list
                // wins.
                String dateStr = hrDataTable.getDateTimeStr().substring(0, 16);
                // The stored number is a string; it is parsed as a float and truncated, so "72.9"
                // becomes 72.
                map.put(dateStr, (int) Float.parseFloat(hrDataTable.getNumber()));
            }

            List<NpChartLineDataBean> npChartLineDataBeans = new ArrayList<>();
            NpChartLineDataBean npChartLineDataBean = createLineDataBean();
            List<NpLineEntry> npLineEntries = new ArrayList<>();
            for (String s : dateTempList) {
                // The year is dropped, so each entry label reads "MM-dd HH:mm".
                NpLineEntry npLineEntry = new NpLineEntry(0, s.substring(5));
                npLineEntry.setValue(map.get(s));
                npLineEntries.add(npLineEntry);
            }
            npChartLineDataBean.setNpLineEntryList(npLineEntries);
            npChartLineDataBeans.add(npChartLineDataBean);
            npChartLineBean.setNpChartLineDataBeans(npChartLineDataBeans);
        }

        hrChartLineView.setChartBean(npChartLineBean);
        hrChartLineView.invalidate();
    }

    /**
     * Plots one point per day for seven consecutive days from the range start. Days with no stored
     * row, or with a stored value of 0, are left undrawn, which leaves a gap instead of a drop to
     * zero.
     */
    private void updateWeek(NpDateBean npDateBean) {
        String startDateStr = new SimpleDateFormat("yyyy-MM-dd").format(npDateBean.getStartDate());
        String endDateStr = new SimpleDateFormat("yyyy-MM-dd").format(npDateBean.getEndDate());

        NpChartLineBean npChartLineBean = createLineBean(getColor());
        npChartLineBean.setNpChartLineType(NpChartLineType.POINT);
        npChartLineBean.setNpSelectStyle(NpSelectStyle.VERTICAL_LINE);


        List<String> labelList = new ArrayList<>();

        for (int i = 0; i < 7; i++) {
            // Reads the week_arr resource again on every pass; that array needs at least seven
            // entries or this throws.
            labelList.add(getResources().getStringArray(R.array.week_arr)[i]);
        }

        List<HrDataTable> hrDataTableList = HrServiceImpl.getInstance().findDataByWeekAndMonth(UserUtil.getUid(), startDateStr, endDateStr);
        if (hrDataTableList != null && hrDataTableList.size() > 0) {
            List<NpChartLineDataBean> npChartLineDataBeans = new ArrayList<>();
            NpChartLineDataBean npChartLineDataBean = createLineDataBean();
            List<NpLineEntry> npLineEntries = new ArrayList<>();

            HashMap<String, HrDataTable> hrDataTableHashMap = new HashMap<>();
            for (HrDataTable hrDataTable : hrDataTableList) {
                // getDate is in seconds, as saveData in HRMeasureActivity stores it, so it is
                // scaled to milliseconds before being formatted to a day key. If several rows
                // share a day, the last one in the list is kept.
                String dateStr = DateTimeUtils.formatDate("yyyy-MM-dd", hrDataTable.getDate() * 1000L);
                hrDataTableHashMap.put(dateStr, hrDataTable);
            }

            for (int i = 0; i < 7; i++) {
                Date date;
                // Day i is counted from the range start, so i = 0 is the start date itself.
                date = DateTimeUtils.getTheDayAfterDate(npDateBean.getStartDate(), i);
                String formatStr = "yyyy-MM-dd";
                String dateStr = new SimpleDateFormat(formatStr).format(date);

                NpLineEntry npLineEntry = new NpLineEntry(0, dateStr.substring(5));
                if (hrDataTableHashMap.containsKey(dateStr)) {
                    HrDataTable hrDataTable = hrDataTableHashMap.get(dateStr);
                    npLineEntry.setValue(Float.valueOf(hrDataTable.getNumber()));
                }
                // An entry is skipped both when no row exists for that day and when the stored
                // value is exactly 0.
                if (npLineEntry.getValue() == 0.0f) {
                    npLineEntry.setDraw(false);
                }
                npLineEntries.add(npLineEntry);
            }

            npChartLineDataBean.setNpLineEntryList(npLineEntries);
            npChartLineDataBeans.add(npChartLineDataBean);
            npChartLineBean.setNpChartLineDataBeans(npChartLineDataBeans);
        }

        npChartLineBean.setNpLabelList(labelList);
        hrChartLineView.setChartBean(npChartLineBean);
        hrChartLineView.invalidate();
    }

    /**
     * Same per-day scheme as updateWeek, but it covers every day of the start date's month, which
     * takes 28 to 31 points, with labels from getMonthLabel.
     */
    private void updateMonth(NpDateBean npDateBean) {
        String startDateStr = new SimpleDateFormat("yyyy-MM-dd").format(npDateBean.getStartDate());
        String endDateStr = new SimpleDateFormat("yyyy-MM-dd").format(npDateBean.getEndDate());

        NpChartLineBean npChartLineBean = createLineBean(getColor());
        npChartLineBean.setNpChartLineType(NpChartLineType.POINT);
        npChartLineBean.setNpSelectStyle(NpSelectStyle.VERTICAL_LINE);

        List<String> labelList = new ArrayList<>();
        int dayOfMonth = DateUtils.getDaysOfMonth(npDateBean.getStartDate());
        for (int i = 1; i <= dayOfMonth; i++) {
            labelList.add(getMonthLabel(i, dayOfMonth));
        }

        List<HrDataTable> hrDataTableList = HrServiceImpl.getInstance().findDataByWeekAndMonth(UserUtil.getUid(), startDateStr, endDateStr);
        LogUtil.eGson(hrDataTableList);
        if (hrDataTableList != null && hrDataTableList.size() > 0) {
            List<NpChartLineDataBean> npChartLineDataBeans = new ArrayList<>();
            NpChartLineDataBean npChartLineDataBean = createLineDataBean();
            List<NpLineEntry> npLineEntries = new ArrayList<>();

            HashMap<String, HrDataTable> hrDataTableHashMap = new HashMap<>();
            for (HrDataTable hrDataTable : hrDataTableList) {
                String formatStr = "yyyy-MM-dd";
                String dateStr = DateTimeUtils.formatDate(formatStr, hrDataTable.getDate() * 1000L);
                hrDataTableHashMap.put(dateStr, hrDataTable);
            }

            for (int i = 1; i <= dayOfMonth; i++) {
                Date date;
                // The offset is i - 1 because the loop counts from 1; day 1 of the month maps to
                // the start date itself.
                date = DateTimeUtils.getTheDayAfterDate(npDateBean.getStartDate(), i - 1);

                String formatStr = "yyyy-MM-dd";
                String dateStr = new SimpleDateFormat(formatStr).format(date);

                NpLineEntry npLineEntry = new NpLineEntry(0, dateStr.substring(5));

                if (hrDataTableHashMap.containsKey(dateStr)) {
                    HrDataTable hrDataTable = hrDataTableHashMap.get(dateStr);
                    npLineEntry.setValue(Float.valueOf(hrDataTable.getNumber()));
                }
                if (npLineEntry.getValue() == 0.0f) {
                    npLineEntry.setDraw(false);
                }
                npLineEntries.add(npLineEntry);
            }
            npChartLineDataBean.setNpLineEntryList(npLineEntries);
            npChartLineDataBeans.add(npChartLineDataBean);
            npChartLineBean.setNpChartLineDataBeans(npChartLineDataBeans);
        }

        npChartLineBean.setNpLabelList(labelList);
        hrChartLineView.setChartBean(npChartLineBean);
        hrChartLineView.invalidate();
    }

    private int getColor() {
        return getResources().getColor(R.color.color_hr);
    }

    /**
     * The series line is 1 dp thick, in the heart-rate colour, with a gradient that runs from that
     * colour down to white and a shadow enabled.
     */
    protected NpChartLineDataBean createLineDataBean() {
        NpChartLineDataBean npChartLineDataBean = new NpChartLineDataBean();

        int color = MainApplication.getMainApplication().getResources().getColor(R.color.color_hr);
        int endColor = MainApplication.getMainApplication().getResources().getColor(R.color.white);

        npChartLineDataBean.setColor(MainApplication.getMainApplication()
                .getResources().getColor(R.color.color_hr));

        npChartLineDataBean.setStartColor(color);
        npChartLineDataBean.setEndColor(endColor);
        npChartLineDataBean.setLineThickness(DensityUtils.dp2px(1.0F));
        npChartLineDataBean.setShowGradient(true);
        npChartLineDataBean.setShowShadow(true);
        return npChartLineDataBean;
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_history_hr;
    }

    @Override
    protected int onMeasureType() {
        return 0;
    }
}
