/*
 * Shows a user's stored blood-pressure readings as a two-line chart of high and low values for a
 * chosen day, week or month, with the range's averages. The base history activity calls
 * onSelectDate with the picked range, which rebuilds the chart through updateDay, updateWeek or
 * updateMonth and then refreshes the averages in updateCount. Each builder queries
 * BloodServiceImpl for the range, puts readings into a fixed set of slots keyed by formatted date
 * strings, and passes a new chart bean to bpChartLineView. Tapping a point fires the line-select
 * listener, which shows that slot's time and high/low pair in the bottom panel.
 */
package com.app.cy.mtkwatch.main.health.activity.bp;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.database.blood.BloodDataTable;
import com.app.cy.mtkwatch.database.blood.BloodServiceImpl;
import com.app.cy.mtkwatch.database.countMaxAvgMin.BLoodMaxAvgMinBean;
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

import npwidget.nopointer.chart.NpShowDataType;
import npwidget.nopointer.chart.npChartLineView.NpChartLineBean;
import npwidget.nopointer.chart.npChartLineView.NpChartLineDataBean;
import npwidget.nopointer.chart.npChartLineView.NpChartLineType;
import npwidget.nopointer.chart.npChartLineView.NpChartLineView;
import npwidget.nopointer.chart.npChartLineView.NpLineEntry;
import npwidget.nopointer.chart.npChartLineView.NpSelectStyle;
import npwidget.nopointer.combinationControl.date.dateChoose.NpDateBean;

public class BPHistoryActivity extends BaseHistoryActivity {

    /**
     * Chart with two data lines: index 0 holds the high values and index 1 the low values, and the
     * select listener relies on that order.
     */
    @BindView(R.id.bpChartLineView)
    NpChartLineView bpChartLineView;
    /**
     * Panel showing the tapped point's time and value; hidden each time a new range is chosen.
     */
    @BindView(R.id.ll_bottom_select)
    View ll_bottom_select;
    @BindView(R.id.tv_select_time)
    TextView tv_select_time;
    @BindView(R.id.tv_select_value)
    TextView tv_select_value;


    /**
     * Show the range averages from updateCount, or "--" when there are none.
     */
    @BindView(R.id.tv_bp_h_value)
    TextView tv_bp_h_value;
    @BindView(R.id.tv_bp_l_value)
    TextView tv_bp_l_value;


    @Override
    protected int loadLayout() {
        return R.layout.activity_history_bp;
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(R.string.bp);
        findViewById(R.id.ll_measure).setVisibility(View.VISIBLE);
        bpChartLineView.setPointRadius(DensityUtils.dp2px(3.0F));
        // Reads the same index from both lines, which each builder fills with one entry per slot,
        // so an index valid for one line is valid for the other.
        bpChartLineView.setOnLineSelectListener(new NpChartLineView.OnLineSelectListener() {
            @Override
            public void onSelectLine(final List<NpChartLineDataBean> lineDataBeans, final int index) {
                // Posts the view updates to the UI thread; if the call is already on it,
                // runOnUiThread runs them at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<NpLineEntry> npLineEntryList1 = lineDataBeans.get(0).getNpLineEntryList();
                        List<NpLineEntry> npLineEntryList2 = lineDataBeans.get(1).getNpLineEntryList();

                        // The tag is the slot's date string without the year, set when the entries
                        // are built.
                        String time = (String) npLineEntryList1.get(index).getTag();
                        NpLog.log("选中的日期 = " + time);
                        tv_select_time.setText(time);
                        // Values are cut to int for display, so 120.6 and 80.2 show as "120/80".
                        Integer value = (int) npLineEntryList1.get(index).getValue();
                        Integer dbp = (int) npLineEntryList2.get(index).getValue();
                        String valueStr = value + "/" + dbp;
                        tv_select_value.setText(valueStr);
                        // The panel stays visible only when the entries on both lines report
                        // isClick; the texts above are updated either way.
                        if (npLineEntryList1.get(index).isClick() && npLineEntryList2.get(index).isClick()) {
                            ll_bottom_select.setVisibility(View.VISIBLE);
                        } else {
                            ll_bottom_select.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }

        });
    }


    /**
     * Measure type reported to the base class; the measure screen reports 2.
     */
    @Override
    protected int onMeasureType() {
        return 1;
    }

    @Override
    protected void onSelectDate(NpDateBean dateBean) {
        super.onSelectDate(dateBean);
        NpLog.log("选中:" + new Gson().toJson(dateBean));
        // Hide the old selection, because its index refers to the chart being replaced.
        ll_bottom_select.setVisibility(View.INVISIBLE);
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
            default:
                break;
        }
        // Averages are refreshed for every date type, including ones the switch ignores.
        updateCount(dateBean);


    }

    /**
     * Builds a day chart of 288 five-minute slots, filled from records found between the range's
     * start and end dates.
     */
    public void updateDay(NpDateBean dateBean) {
        // Dates are formatted as yyyy-MM-dd in the default locale for the database query.
        String startDate = new SimpleDateFormat("yyyy-MM-dd").format(dateBean.getStartDate());
        String endDate = new SimpleDateFormat("yyyy-MM-dd").format(dateBean.getEndDate());

        Map<String, Integer> highMap = new HashMap<>();
        Map<String, Integer> lowMap = new HashMap<>();

        List<String> stringList = new ArrayList<>();
        List<String> allList = new ArrayList<>();
        // one slot every 5 minutes over the day
        for (int i = 0; i < 288; i++) {
            // Slot i starts i * 5 minutes after the start date, so i = 100 is 08:20 for a midnight
            // start; every key is put in both maps with 0 so empty slots still get an entry.
            Date time = DateTimeUtils.getTheMinuteAfterDate(dateBean.getStartDate(), i * 5);
            String measureTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time);
            highMap.put(measureTime, 0);
            lowMap.put(measureTime, 0);
            allList.add(measureTime);
            // Labels fall on i = 0, 72, 144 and 216, giving hours 0, 6, 12 and 18 ("00:00" to
            // "18:00"); the last slot (i = 287, 23:55) is labelled "23:59" and all others are
            // blank, keeping one label per slot.
            if (i % 72 == 0) {
                int hour = (i * 5) / 60;
                stringList.add(String.format(Locale.US, "%02d:00", hour));
            } else if (i == 287) {
                stringList.add("23:59");
            } else {
                stringList.add("");
            }
        }
        NpChartLineBean dayLineBean = createLineBean(0xFFDDDDDD);
        dayLineBean.setNpLabelList(stringList);
        dayLineBean.setAdaptationFirstLabel(true);
        dayLineBean.setAdaptationLastLabel(true);
        List<BloodDataTable> list = BloodServiceImpl.getInstance().findDataByRange(UserUtil.getUid(), startDate, endDate);
        // With no records, no data lines are attached and the chart shows only the labels.
        if (list != null && list.size() > 0) {
            for (BloodDataTable table : list) {
                // The first 16 characters of a "yyyy-MM-dd HH:mm:ss" string give the slot key
                // format; a later record for the same minute overwrites an earlier one, and
                // intValue drops the fraction, so "121.8" becomes 121.
                String dateTime = table.getDateTimeStr().substring(0, 16);
                highMap.put(dateTime, Float.valueOf(table.getBpH()).intValue());
                lowMap.put(dateTime, Float.valueOf(table.getBpL()).intValue());
            }
            List<NpChartLineDataBean> npMultisLineBeans = new ArrayList<>();

            // Both lines get the same colour here, whereas week and month recolour the second
            // line.
            NpChartLineDataBean npXSingleLineBeanFirst = createLineDataBean(getColor());
            NpChartLineDataBean npXSingleLineBeanSecond = createLineDataBean(getColor());

            List<NpLineEntry> npYSingleLineEntryFirst = new ArrayList<>();
            List<NpLineEntry> npYSingleLineEntrySecond = new ArrayList<>();
            for (String key : allList) {
                // Tag is the key without its first five characters ("MM-dd HH:mm"); unlike week
                // and month, zero-valued slots are not marked with setDraw(false).
                NpLineEntry npLineEntryFirst = new NpLineEntry(0, key.substring(5));
                NpLineEntry npLineEntrySecond = new NpLineEntry(0, key.substring(5));
                npLineEntryFirst.setValue(highMap.get(key));
                npLineEntrySecond.setValue(lowMap.get(key));
                npYSingleLineEntryFirst.add(npLineEntryFirst);
                npYSingleLineEntrySecond.add(npLineEntrySecond);
            }
            npXSingleLineBeanFirst.setNpLineEntryList(npYSingleLineEntryFirst);
            npMultisLineBeans.add(npXSingleLineBeanFirst);
            npXSingleLineBeanSecond.setNpLineEntryList(npYSingleLineEntrySecond);
            npMultisLineBeans.add(npXSingleLineBeanSecond);
            dayLineBean.setNpChartLineDataBeans(npMultisLineBeans);
        }
        bpChartLineView.setChartBean(dayLineBean);
        bpChartLineView.invalidate();
    }

    /**
     * Builds a seven-point week chart of one high and one low value per day, with labels from
     * week_arr.
     */
    public void updateWeek(NpDateBean dateBean) {
        String startDate = new SimpleDateFormat("yyyy-MM-dd").format(dateBean.getStartDate());
        String endDate = new SimpleDateFormat("yyyy-MM-dd").format(dateBean.getEndDate());

        //构建基础bean
        NpChartLineBean bean = createLineBean(0xFFDDDDDD);
        // Points instead of lines, with a vertical line marking the selected day.
        bean.setNpChartLineType(NpChartLineType.POINT);
        bean.setNpSelectStyle(NpSelectStyle.VERTICAL_LINE);
        List<String> mList = new ArrayList<>();
        // week_arr must hold at least seven items; the array is fetched again on each pass.
        for (int i = 0; i < 7; i++) {
            mList.add(getResources().getStringArray(R.array.week_arr)[i]);
        }
        // LogUtil.eGson logs the query result before it is used.
        List<BloodDataTable> list = BloodServiceImpl.getInstance().findDataByWeekAndMonth(UserUtil.getUid(), startDate, endDate);
        LogUtil.eGson(list);
        if (list != null && list.size() > 0) {
            List<NpChartLineDataBean> npMultisLineBeans = new ArrayList<>();

            NpChartLineDataBean npXSingleLineBeanFirst = createLineDataBean(getColor());
            NpChartLineDataBean npXSingleLineBeanSecond = createLineDataBean(getColor());
            npXSingleLineBeanSecond.setColor(0xFF0EB2FF);


            List<NpLineEntry> npYSingleLineEntryFirst = new ArrayList<>();
            List<NpLineEntry> npYSingleLineEntrySecond = new ArrayList<>();
            // Indexes records by calendar day, turning getDate() seconds into milliseconds; if one
            // day has several records, the last one in the list wins.
            HashMap<String, BloodDataTable> dayMap = new HashMap<>();
            for (BloodDataTable table : list) {
                String key = DateTimeUtils.formatDate("yyyy-MM-dd", table.getDate() * 1000L);
                dayMap.put(key, table);
            }
            for (int i = 0; i < 7; i++) {
                // Slot i is the start date plus i days, lined up with label i of week_arr.
                Date date = DateTimeUtils.getTheDayAfterDate(dateBean.getStartDate(), i);
                String theDayData = new SimpleDateFormat("yyyy-MM-dd").format(date);

                NpLineEntry npLineEntryFirst = new NpLineEntry(0, theDayData.substring(5));
                NpLineEntry npLineEntrySecond = new NpLineEntry(0, theDayData.substring(5));

                if (dayMap.containsKey(theDayData)) {
                    BloodDataTable table = dayMap.get(theDayData);
                    float bpH = Float.valueOf(table.getBpH());
                    float bpL = Float.valueOf(table.getBpL());
                    npLineEntryFirst.setValue(bpH);
                    npLineEntrySecond.setValue(bpL);
                }
                // A zero, from a missing day or a stored 0, is hidden with setDraw(false) but kept
                // so entry indexes stay in line with the labels.
                if (npLineEntryFirst.getValue() == 0) {
                    npLineEntryFirst.setDraw(false);

                }
                if (npLineEntrySecond.getValue() == 0) {
                    npLineEntrySecond.setDraw(false);
                }
                npYSingleLineEntryFirst.add(npLineEntryFirst);
                npYSingleLineEntrySecond.add(npLineEntrySecond);
            }
            npXSingleLineBeanFirst.setNpLineEntryList(npYSingleLineEntryFirst);
            npMultisLineBeans.add(npXSingleLineBeanFirst);
            npXSingleLineBeanSecond.setNpLineEntryList(npYSingleLineEntrySecond);
            npMultisLineBeans.add(npXSingleLineBeanSecond);
            // Equal show type is set only when there is data to plot.
            bean.setShowDataType(NpShowDataType.Equal);
            bean.setNpChartLineDataBeans(npMultisLineBeans);
        }
        // Labels are set even when no records exist, so an empty range still shows its axis.
        bean.setNpLabelList(mList);
        bpChartLineView.setChartBean(bean);
        bpChartLineView.invalidate();
    }

    /**
     * Same steps as updateWeek, but with one slot per day of the start date's month.
     */
    public void updateMonth(NpDateBean dateBean) {
        String startDate = new SimpleDateFormat("yyyy-MM-dd").format(dateBean.getStartDate());
        String endDate = new SimpleDateFormat("yyyy-MM-dd").format(dateBean.getEndDate());

        //构建基础bean
        NpChartLineBean bean = createLineBean(0xFFDDDDDD);
        bean.setNpChartLineType(NpChartLineType.POINT);
        bean.setNpSelectStyle(NpSelectStyle.VERTICAL_LINE);
        List<String> mList = new ArrayList<>();
        // Day count of the start date's month, such as 30 for a 30-day month, sets both the label
        // count and the slot count.
        int monthDays = DateUtils.getDaysOfMonth(dateBean.getStartDate());
        for (int i = 1; i <= monthDays; i++) {
            String label = getMonthLabel(i, monthDays);
            mList.add(label);
        }
        List<BloodDataTable> list = BloodServiceImpl.getInstance().findDataByWeekAndMonth(UserUtil.getUid(), startDate, endDate);
        LogUtil.eGson(list);
        if (list != null && list.size() > 0) {
            List<NpChartLineDataBean> npMultisLineBeans = new ArrayList<>();

            NpChartLineDataBean npXSingleLineBeanFirst = createLineDataBean(getColor());
            NpChartLineDataBean npXSingleLineBeanSecond = createLineDataBean(getColor());
            npXSingleLineBeanSecond.setColor(0xFF0EB2FF);

            List<NpLineEntry> npYSingleLineEntryFirst = new ArrayList<>();
            List<NpLineEntry> npYSingleLineEntrySecond = new ArrayList<>();
            HashMap<String, BloodDataTable> dayMap = new HashMap<>();
            for (BloodDataTable table : list) {
                String key = DateTimeUtils.formatDate("yyyy-MM-dd", table.getDate() * 1000L);
                dayMap.put(key, table);
            }
            for (int i = 1; i <= monthDays; i++) {
                // Day i counts from 1, so i = 1 is the start date itself and i = monthDays is the
                // start date plus monthDays - 1.
                Date date = DateTimeUtils.getTheDayAfterDate(dateBean.getStartDate(), i - 1);
                String theDayData = new SimpleDateFormat("yyyy-MM-dd").format(date);
                NpLineEntry npLineEntryFirst = new NpLineEntry(0, theDayData.substring(5));
                NpLineEntry npLineEntrySecond = new NpLineEntry(0, theDayData.substring(5));
                if (dayMap.containsKey(theDayData)) {
                    BloodDataTable table = dayMap.get(theDayData);
                    float bpH = Float.valueOf(table.getBpH());
                    float bpL = Float.valueOf(table.getBpL());
                    npLineEntryFirst.setValue(bpH);
                    npLineEntrySecond.setValue(bpL);
                }
                if (npLineEntryFirst.getValue() == 0) {
                    npLineEntryFirst.setDraw(false);

                }
                if (npLineEntrySecond.getValue() == 0) {
                    npLineEntrySecond.setDraw(false);
                }
                npYSingleLineEntryFirst.add(npLineEntryFirst);
                npYSingleLineEntrySecond.add(npLineEntrySecond);
            }
            npXSingleLineBeanFirst.setNpLineEntryList(npYSingleLineEntryFirst);
            npMultisLineBeans.add(npXSingleLineBeanFirst);
            npXSingleLineBeanSecond.setNpLineEntryList(npYSingleLineEntrySecond);
            npMultisLineBeans.add(npXSingleLineBeanSecond);
            bean.setShowDataType(NpShowDataType.Equal);
            bean.setNpChartLineDataBeans(npMultisLineBeans);
        }
        bean.setNpLabelList(mList);
        bpChartLineView.setChartBean(bean);
        bpChartLineView.invalidate();
    }

    /**
     * Shows the average high and low that getMaxMinAvg returns for the range; a null result puts
     * "--" in both fields.
     */
    private void updateCount(NpDateBean dateBean) {
        String startDate = new SimpleDateFormat("yyyy-MM-dd").format(dateBean.getStartDate());
        String endDate = new SimpleDateFormat("yyyy-MM-dd").format(dateBean.getEndDate());
        BLoodMaxAvgMinBean bLoodMaxAvgMinBean = BloodServiceImpl.getInstance().getMaxMinAvg(UserUtil.getUid(), startDate, endDate);
        if (bLoodMaxAvgMinBean != null) {
            tv_bp_h_value.setText(bLoodMaxAvgMinBean.getAvgH() + "");
            tv_bp_l_value.setText(bLoodMaxAvgMinBean.getAvgL() + "");
        } else {
            tv_bp_h_value.setText("--");
            tv_bp_l_value.setText("--");
        }

    }

    /**
     * Colour for the blood-pressure lines, read from resources each call.
     */
    private int getColor() {
        return getResources().getColor(R.color.color_bp);
    }
}
