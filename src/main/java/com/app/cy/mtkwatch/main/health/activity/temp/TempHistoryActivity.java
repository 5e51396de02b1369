/*
 * Shows the user's temperature history as a line chart for a chosen day, week or month, along with
 * the average, maximum and minimum over that range. When a range is chosen, onSelectDate hides the
 * old selection bar, rebuilds the chart from TempServiceImpl rows in updateDay, updateWeek or
 * updateMonth, and then fills the three summary texts through updateCount. The day view buckets
 * readings into 5-minute slots, and the week and month views place one entry per calendar day.
 * Tapping a chart point fires the listener set in initView, which shows that point's tag and value
 * in the bottom bar.
 */
package com.app.cy.mtkwatch.main.health.activity.temp;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.database.countMaxAvgMin.MaxAvgMinByFloatBean;
import com.app.cy.mtkwatch.database.temp.TempDataTable;
import com.app.cy.mtkwatch.database.temp.TempServiceImpl;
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

import npwidget.nopointer.chart.NpValueFormatter;
import npwidget.nopointer.chart.npChartColumnView.NpChartColumnBean;
import npwidget.nopointer.chart.npChartLineView.NpChartLineBean;
import npwidget.nopointer.chart.npChartLineView.NpChartLineDataBean;
import npwidget.nopointer.chart.npChartLineView.NpChartLineType;
import npwidget.nopointer.chart.npChartLineView.NpChartLineView;
import npwidget.nopointer.chart.npChartLineView.NpLineEntry;
import npwidget.nopointer.chart.npChartLineView.NpSelectStyle;
import npwidget.nopointer.combinationControl.date.dateChoose.NpDateBean;

public class TempHistoryActivity extends BaseHistoryActivity {
    @BindView(R.id.tempChartLineView)
    NpChartLineView tempChartLineView;
    @BindView(R.id.ll_bottom_select)
    View ll_bottom_select;
    @BindView(R.id.tv_select_time)
    TextView tv_select_time;
    @BindView(R.id.tv_select_value)
    TextView tv_select_value;
    @BindView(R.id.tv_temp_avg)
    TextView tv_temp_avg;
    @BindView(R.id.tv_temp_max)
    TextView tv_temp_max;
    @BindView(R.id.tv_temp_min)
    TextView tv_temp_min;
    /**
     * The four unit labels are bound as one array so that initView can set all of them to the
     * Celsius unit in a single loop.
     */
    @BindViews({R.id.tv_temp_unit, R.id.tv_temp_unit_avg, R.id.tv_temp_unit_max, R.id.tv_temp_unit_min})
    TextView[] tvs_unit;

    @Override
    protected int loadLayout() {
        return R.layout.activity_history_temp;
    }

    /**
     * TempMeasureActivity returns the same type code, 3, to its own base class.
     */
    @Override
    protected int onMeasureType() {
        return 3;
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(R.string.temp);

        findViewById(R.id.ll_measure).setVisibility(View.VISIBLE);
        for (TextView tv : tvs_unit) {
            tv.setText(R.string.temp_unit_c);
        }

        // Converts 3 dp to pixels, so the dots keep the same physical size on screens of any
        // density.
        tempChartLineView.setPointRadius(DensityUtils.dp2px(3f));
        tempChartLineView.setOnLineSelectListener(new NpChartLineView.OnLineSelectListener() {
            @Override
            public void onSelectLine(final List<NpChartLineDataBean> npChartLineDataBeans, final int index) {
                // View updates must run on the UI thread, so the work is posted there; the list
                // and index are final so the Runnable can capture them.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first data set is read, and each update method builds exactly
                        // one data set with createLineDataBean.
                        List<NpLineEntry> lineEntryList = npChartLineDataBeans.get(0).getNpLineEntryList();
                        String tag = (String) lineEntryList.get(index).getTag();
                        NpLog.log("选中的日期 = "+tag);
                        tv_select_time.setText(tag);

                        // One decimal, as in the summary, so 36.8 shows as "36.8".
                        String valueStr = String.format(Locale.US, "%.1f", lineEntryList.get(index).getValue());
                        tv_select_value.setText(valueStr);
                        // The bar shows only when the entry reports a click; otherwise it stays
                        // invisible, so the layout keeps its space.
                        if (lineEntryList.get(index).isClick()) {
                            ll_bottom_select.setVisibility(View.VISIBLE);
                        } else {
                            ll_bottom_select.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onSelectDate(NpDateBean bean) {
        super.onSelectDate(bean);
        NpLog.log("选中:" + new Gson().toJson(bean));

        // The chart is about to be rebuilt for a new range, so any selection shown from the
        // previous chart is hidden.
        ll_bottom_select.setVisibility(View.INVISIBLE);

        // A date type other than these three leaves the chart unchanged, but updateCount still
        // refreshes the summary.
        switch (bean.getDateType()) {
            case DAY:
                updateDay(bean);
                break;
            case WEEK:
                updateWeek(bean);
                break;
            case MONTH:
                updateMonth(bean);
                break;
        }

        updateCount(bean);
    }

    /**
     * Both range ends are formatted as yyyy-MM-dd and passed to the service, which returns the
     * range's max, average and min. A null result shows "--" in all three fields. Otherwise each
     * value is shown with one decimal, so an average of 36.75 becomes "36.8".
     */
    private void updateCount(NpDateBean bean) {
        String startStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(bean.getStartDate());
        String endStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(bean.getEndDate());

        MaxAvgMinByFloatBean maxAvgMinByFloatBean = TempServiceImpl.getInstance().getMaxMinAvg(uid, startStr, endStr);
        if (maxAvgMinByFloatBean == null) {
            tv_temp_avg.setText("--");
            tv_temp_max.setText("--");
            tv_temp_min.setText("--");
        } else {
            tv_temp_avg.setText(String.format(Locale.US, "%.1f", maxAvgMinByFloatBean.getAvg()));
            tv_temp_max.setText(String.format(Locale.US, "%.1f", maxAvgMinByFloatBean.getMax()));
            tv_temp_min.setText(String.format(Locale.US, "%.1f", maxAvgMinByFloatBean.getMin()));
        }
    }

    /**
     * Builds a 288-slot day chart: 288 slots × 5 minutes = 1440 minutes = 24 hours. Every slot
     * key, in the form yyyy-MM-dd HH:mm, is first seeded with 0 and then overwritten by any
     * reading whose minute matches it. If there are no rows, the bean gets its labels but no data
     * set, so the chart draws an empty frame.
     */
    public void updateDay(NpDateBean bean) {
        String start = new SimpleDateFormat("yyyy-MM-dd").format(bean.getStartDate());
        String end = new SimpleDateFormat("yyyy-MM-dd").format(bean.getEndDate());
        Map<String, Float> numberMap = new HashMap<>();
        List<String> npLabelList = new ArrayList<>();
        List<String> allTimeList = new ArrayList<>();
        // one slot every 5 minutes over the day
        for (int i = 0; i < 288; i++) {
            Date startDate = bean.getStartDate();
            int currentMinute = i * 5;
            Date date = DateTimeUtils.getTheMinuteAfterDate(startDate, currentMinute);
            String key = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
            numberMap.put(key, 0f);
            allTimeList.add(key);

            // Labels fall at i = 0, 72, 144 and 216, which are minutes 0, 360, 720 and 1080,
            // giving "00:00", "06:00", "12:00" and "18:00". The last slot, i = 287, is labelled
            // "23:59", and every other slot gets a blank label.
            if (i % 72 == 0) {
                int h = currentMinute / 60;
                String label = String.format(Locale.US, "%02d:00", h);
                npLabelList.add(label);
            } else {
                if (i == 287) {
                    npLabelList.add("23:59");
                } else {
                    npLabelList.add("");
                }
            }
        }

        NpChartLineBean lineBean = createLineBean(getColor());
        lineBean.setNpLabelList(npLabelList);
        lineBean.setAdaptationFirstLabel(true);
        lineBean.setAdaptationLastLabel(true);

        List<TempDataTable> list = TempServiceImpl.getInstance().findDataByRange(UserUtil.getUid(), start, end);
        if (list != null && list.size() > 0) {
            for (TempDataTable table : list) {
                // Cutting to 16 characters turns "yyyy-MM-dd HH:mm:ss" into "yyyy-MM-dd HH:mm",
                // the slot key format. A later row with the same minute overwrites an earlier one.
                // Float.valueOf throws NumberFormatException if the stored number is not numeric.
                String dateTimeStr = table.getDateTimeStr().substring(0, 16);
                float number = Float.valueOf(table.getNumber());
                numberMap.put(dateTimeStr, number);
            }
            List<NpChartLineDataBean> lineDataBeans = new ArrayList<>();
            NpChartLineDataBean lineDataBean = createLineDataBean(getColor());
            List<NpLineEntry> entries = new ArrayList<>();
            for (String key : allTimeList) {
                // substring(5) drops the leading "yyyy-", so each entry carries "MM-dd HH:mm".
                // Unlike the week and month views, slots with no reading keep the value 0 and are
                // not marked as undrawn.
                NpLineEntry entry = new NpLineEntry(0f, key.substring(5));
                entry.setValue(numberMap.get(key));
                NpLog.log(key + "   number====>  " + numberMap.get(key));
                entries.add(entry);
            }
            lineDataBean.setNpLineEntryList(entries);
            lineDataBeans.add(lineDataBean);
            lineBean.setNpChartLineDataBeans(lineDataBeans);
        }

        tempChartLineView.setChartBean(lineBean);
        tempChartLineView.invalidate();
    }

    /**
     * Builds a seven-entry chart, one point per day, starting from the range's start date. Each
     * row is keyed by its calendar day, and a later row for the same day replaces an earlier one.
     */
    private void updateWeek(NpDateBean bean) {
        String start = new SimpleDateFormat("yyyy-MM-dd").format(bean.getStartDate());
        String end = new SimpleDateFormat("yyyy-MM-dd").format(bean.getEndDate());

        NpChartLineBean lineBean = createLineBean(getColor());
        lineBean.setNpChartLineType(NpChartLineType.POINT);
        lineBean.setNpSelectStyle(NpSelectStyle.VERTICAL_LINE);
        List<String> npLabelList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // The array is fetched again on each pass and must hold at least seven entries, or an
            // ArrayIndexOutOfBoundsException is thrown.
            String weekStr = getResources().getStringArray(R.array.week_arr)[i];
            npLabelList.add(weekStr);
        }

        List<TempDataTable> list = TempServiceImpl.getInstance().findDataByWeekAndMonth(UserUtil.getUid(), start, end);
        if (list != null && list.size() > 0) {
            List<NpChartLineDataBean> lineDataBeans = new ArrayList<>();
            NpChartLineDataBean lineDataBean = createLineDataBean(getColor());
            List<NpLineEntry> entries = new ArrayList<>();
            HashMap<String, TempDataTable> map = new HashMap<>();
            for (TempDataTable table : list) {
                // getDate holds epoch seconds, as TempMeasureActivity writes them, so multiplying
                // by 1000L gives milliseconds for formatting.
                String date = DateTimeUtils.formatDate("yyyy-MM-dd", table.getDate() * 1000L);
                map.put(date, table);
            }
            for (int i = 0; i < 7; i++) {
                Date theDayAfterDate = DateTimeUtils.getTheDayAfterDate(bean.getStartDate(), i);
                String key = new SimpleDateFormat("yyyy-MM-dd").format(theDayAfterDate);
                NpLineEntry entry = new NpLineEntry(0f, key.substring(5));
                if (map.containsKey(key)) {
                    TempDataTable table = map.get(key);
                    float number = Float.valueOf(table.getNumber());
                    entry.setValue(number);
                    LogUtil.e("number====>" + number);
                }
                // Days with no row keep the value 0, as does a stored 0, and are marked not to
                // draw, so they leave gaps instead of points on the baseline.
                if (entry.getValue() == 0) {
                    entry.setDraw(false);
                }
                entries.add(entry);
            }
            lineDataBean.setNpLineEntryList(entries);
            lineDataBeans.add(lineDataBean);
            lineBean.setNpChartLineDataBeans(lineDataBeans);
        }
        lineBean.setNpLabelList(npLabelList);
        tempChartLineView.setChartBean(lineBean);
        tempChartLineView.invalidate();
    }

    /**
     * Works like updateWeek but with one entry per day of the start date's month. The labels come
     * from the base class's getMonthLabel for day i of daysOfMonth.
     */
    private void updateMonth(NpDateBean bean) {
        String start = new SimpleDateFormat("yyyy-MM-dd").format(bean.getStartDate());
        String end = new SimpleDateFormat("yyyy-MM-dd").format(bean.getEndDate());

        NpChartLineBean lineBean = createLineBean(getColor());
        lineBean.setNpChartLineType(NpChartLineType.POINT);
        lineBean.setNpSelectStyle(NpSelectStyle.VERTICAL_LINE);
        List<String> npLabelList = new ArrayList<>();
        int daysOfMonth = DateUtils.getDaysOfMonth(bean.getStartDate());
        for (int i = 1; i <= daysOfMonth; i++) {
            String monthStr = getMonthLabel(i, daysOfMonth);
            npLabelList.add(monthStr);
        }

        List<TempDataTable> list = TempServiceImpl.getInstance().findDataByWeekAndMonth(UserUtil.getUid(), start, end);
        LogUtil.eGson(list);
        if (list != null && list.size() > 0) {
            List<NpChartLineDataBean> lineDataBeans = new ArrayList<>();
            NpChartLineDataBean lineDataBean = createLineDataBean(getColor());
            List<NpLineEntry> entries = new ArrayList<>();
            HashMap<String, TempDataTable> map = new HashMap<>();
            for (TempDataTable table : list) {
                String date = DateTimeUtils.formatDate("yyyy-MM-dd", table.getDate() * 1000L);
                map.put(date, table);
            }
            for (int i = 1; i <= daysOfMonth; i++) {
                // The offset is i - 1, so day 1 is the start date itself; a 30-day month uses
                // offsets 0 to 29.
                Date theDayAfterDate = DateTimeUtils.getTheDayAfterDate(bean.getStartDate(), i - 1);
                String key = new SimpleDateFormat("yyyy-MM-dd").format(theDayAfterDate);
                NpLineEntry entry = new NpLineEntry(0f, key.substring(5));
                if (map.containsKey(key)) {
                    TempDataTable table = map.get(key);
                    float number = Float.valueOf(table.getNumber());
                    entry.setValue(number);
                    LogUtil.e("number====>" + number);
                }
                if (entry.getValue() == 0) {
                    entry.setDraw(false);
                }
                entries.add(entry);
            }
            lineDataBean.setNpLineEntryList(entries);
            lineDataBeans.add(lineDataBean);
            lineBean.setNpChartLineDataBeans(lineDataBeans);
        }
        lineBean.setNpLabelList(npLabelList);
        tempChartLineView.setChartBean(lineBean);
        tempChartLineView.invalidate();
    }

    /**
     * The same color is used for both the line bean and its data set in every view.
     */
    private int getColor() {
        return getResources().getColor(R.color.color_temp);
    }

    /**
     * Makes the base column-chart bean show one decimal on both its y-axis labels and its value
     * labels, so 36.5 is displayed as "36.5".
     */
    @Override
    protected NpChartColumnBean createChartColumnBean() {
        NpChartColumnBean chartColumnBean = super.createChartColumnBean();
        chartColumnBean.setYAxisFormatter(new NpValueFormatter() {
            @Override
            public String format(float value) {
                return String.format(Locale.US, "%.1f", value);
            }
        });
        chartColumnBean.setValueFormatter(new NpValueFormatter() {
            @Override
            public String format(float value) {
                return String.format(Locale.US, "%.1f", value);
            }
        });
        return chartColumnBean;
    }
}
