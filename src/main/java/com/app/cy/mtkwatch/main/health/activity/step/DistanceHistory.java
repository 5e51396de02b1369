/*
 * Activity screen that charts walking distance for a chosen day, week or month and shows a number
 * next to the chart. Each date choice arrives in onSelectDate, which resets the texts, rebuilds
 * the chart from the local step tables through updateDay, updateWeek or updateMonth, and then
 * fills the number through updateCount. On start it may ask the watch for part sport data, and a
 * REFRESH_STEP_PART event replays the last chosen date so the chart picks up newly stored rows.
 * Every chart bean comes from createChartColumnBean, which adds number formatting to the base
 * bean.
 */
package com.app.cy.mtkwatch.main.health.activity.step;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.database.step.StepDataTable;
import com.app.cy.mtkwatch.database.step.StepPartDataTable;
import com.app.cy.mtkwatch.database.step.StepPartServiceImpl;
import com.app.cy.mtkwatch.database.step.StepServiceImpl;
import com.app.cy.mtkwatch.database.step.StepTotalBean;
import com.app.cy.mtkwatch.main.health.activity.base.BaseHistoryActivity;
import com.app.cy.mtkwatch.observer.ObjType;
import com.app.cy.mtkwatch.utils.UserUtil;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import npBase.BaseCommon.util.DateUtils;
import npBase.BaseCommon.util.common.DateTimeUtils;
import npBase.BaseCommon.util.log.LogUtil;

import npLog.nopointer.core.NpLog;

import npwidget.nopointer.chart.NpValueFormatter;
import npwidget.nopointer.chart.npChartColumnView.NpChartColumnBean;
import npwidget.nopointer.chart.npChartColumnView.NpChartColumnDataBean;
import npwidget.nopointer.chart.npChartColumnView.NpChartColumnView;
import npwidget.nopointer.chart.npChartColumnView.NpColumnEntry;
import npwidget.nopointer.combinationControl.date.dateChoose.NpDateBean;

import sdk.cy.part_data.data.wristband.dayOrNo.WristbandDayOrNo;
import sdk.cy.part_data.data.wristband.step.WristbandStepPartData;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;

public class DistanceHistory extends BaseHistoryActivity {

  /**
   * The four view fields are filled by DistanceHistory_ViewBinding from these ids and set back to
   * null by its unbind, so they are only usable between binding and unbind.
   */
  @BindView(R.id.tv_distance_text)
  TextView tv_distance_text;
  @BindView(R.id.tv_distance_value)
  TextView tv_distance_value;
  @BindView(R.id.tv_select_date)
  TextView tv_select_date;
  @BindView(R.id.distanceColumnView)
  NpChartColumnView distanceColumnView;

  @Override
  protected void initView() {
    super.initView();
    titleBar.setTitle(R.string.distance);
    // Tapping a column shows the tag of that column's first entry in tv_select_date, posted with
    // runOnUiThread so the text changes on the UI thread whatever thread the chart calls back on.
    // Each column built below holds one entry created with a String (an hour range or an MM-dd
    // day), and the cast to String relies on that.
    distanceColumnView.setOnColumnSelectListener(new NpChartColumnView.OnColumnSelectListener() {
      @Override
      public void onSelectColumn(final NpChartColumnDataBean npChartColumnDataBean, int columnIndex) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            String tag = (String) npChartColumnDataBean.getNpColumnEntryList().get(0).getTag();
            NpLog.log("选中的日期 = " + tag);
            tv_select_date.setText(tag);
          }
        });
      }
    });

    // Asks the watch for part sport data only when the base class allows sending, passing
    // WristbandDayOrNo(0).
    if (isCanSendCommand()) {
      WristbandCommandManager.getPartSportData(new WristbandDayOrNo(0));
    }
  }

  @Override
  public void onObserver(ObjType objType, Object obj) {
    super.onObserver(objType, obj);
    // Re-runs onSelectDate for lastSelect on the UI thread so chart and number are rebuilt from
    // the database; nothing happens until a date has been chosen and lastSelect is set.
    if (objType == ObjType.REFRESH_STEP_PART) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (lastSelect != null) {
            onSelectDate(lastSelect);
          }
        }
      });
    }
  }

  @Override
  protected void onSelectDate(NpDateBean dateBean) {
    super.onSelectDate(dateBean);
    NpLog.log("选中:" + new Gson().toJson(dateBean));
    // Clears the previously selected column text and defaults the caption to the average text;
    // only the DAY branch switches it to the total text. A date type other than DAY, WEEK or MONTH
    // leaves the chart as it was but still updates the number.
    tv_select_date.setText("");
    textType(false);
    switch (dateBean.getDateType()) {
      case DAY:
        textType(true);
        updateDay(dateBean);
        break;
      case WEEK:
        updateWeek(dateBean);
        break;
      case MONTH:
        updateMonth(dateBean);
        break;
    }
    // Runs for every date type, after the chart, so the number always covers dateBean's whole
    // start-to-end range.
    updateCount(dateBean);
  }

  /**
   * Queries a total for the range with both ends as yyyy-MM-dd strings and shows its distance
   * divided by 1000 with two decimals, e.g. 1500 shows as 1.50; when no total comes back it shows
   * 0.
   */
  private void updateCount(NpDateBean dateBean) {
    String startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateBean.getStartDate());
    String endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateBean.getEndDate());
    StepTotalBean stepTotalBean = StepServiceImpl.getInstance().stepTotalBean(uid, startDate, endDate);
    if (stepTotalBean == null) {
      tv_distance_value.setText("0");
    } else {
      tv_distance_value.setText(String.format("%.2f", stepTotalBean.getTotalDistance() / 1000f));
    }
  }

  /**
   * Builds 24 hourly columns for the start date from the current user's StepPartDataTable row; the
   * records in the row's JSON are summed into their hour.
   */
  private void updateDay(NpDateBean dateBean) {
    String dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateBean.getStartDate());
    NpChartColumnBean npChartColumnBean = createChartColumnBean();
    // Selected columns and their value text share one colour value, distinct from the one passed
    // to createColumnColorList for the normal columns further down.
    npChartColumnBean.setShowSelectValue(true);
    npChartColumnBean.setTopRound(true);
    npChartColumnBean.setSelectValueTextColor(-16726441);
    npChartColumnBean.setSelectColumnColorList(createColumnColorList(-16726441));
    List<String> npLabelList = new ArrayList<>();
    StepPartDataTable stepData = StepPartServiceImpl.getInstance().findStepData(UserUtil.getUid(), dateStr);
    NpLog.log("查询得到的计步详情 = " + new Gson().toJson(stepData));

    // per-hour distance in km, keyed by hour without leading zero
    Map<String, Float> stepMap = new HashMap<>();
    // Every hour starts at 0 so hours without records still get a column. Labels appear only at
    // 00:00, 06:00, 12:00, 18:00 and under the last column as 23:59; the other 19 are empty
    // strings so the label list keeps one entry per column.
    for (int i = 0; i < 24; i++) {
      stepMap.put(i + "", 0.0f);
      if (i % 6 == 0) {
        npLabelList.add(String.format(Locale.US, "%02d:00", i));
      } else if (i == 23) {
        npLabelList.add("23:59");
      } else {
        npLabelList.add("");
      }
    }
    if (stepData != null && !TextUtils.isEmpty(stepData.getJson())) {
      List<WristbandStepPartData> partList =
        JSON.parseArray(stepData.getJson(), WristbandStepPartData.class);
      if (partList != null && partList.size() > 0) {
        for (WristbandStepPartData data : partList) {
          // Characters 11 and 12 of the record's date are taken as the hour, as in a yyyy-MM-dd
          // HH:mm value; "09" becomes key "9" through Integer.valueOf so it matches the map keys
          // built without a leading zero.
          String key = data.getDate().substring(11, 13);
          String realKey = "" + Integer.valueOf(key);
          float value = data.getDistance() / 1000f;
          float lastValue = 0;
          if (stepMap.containsKey(realKey)) {
            lastValue = stepMap.get(realKey);
          }
          // Adding to the previous value means two records in the same hour, e.g. distances 300
          // and 450, give 0.75 for that hour.
          stepMap.put(realKey, lastValue + value);
        }
      }
    }

    List<Integer> colorList = createColumnColorList(-3738149);

    List<NpChartColumnDataBean> npChartColumnDataBeans = new ArrayList<>();
    Set<Float> yValueList = new HashSet<>();
    // Each hour gets one column with one entry; its string is the hour range, e.g. "09:00 ~ 10:00"
    // for i = 9 and "23:00 ~ 24:00" for the last column.
    for (int i = 0; i <= 23; i++) {
      NpChartColumnDataBean npChartColumnDataBean = new NpChartColumnDataBean();
      npChartColumnDataBean.setColorList(colorList);
      List<NpColumnEntry> npColumnEntries = new ArrayList<>();
      String timeStr = String.format(Locale.US, "%02d:00 ~ %02d:00", i, i + 1);
      NpColumnEntry npColumnEntry = new NpColumnEntry(0, timeStr);
      float value = stepMap.get(i + "");
      npColumnEntry.setValue(value);
      yValueList.add(value);
      npColumnEntries.add(npColumnEntry);
      npChartColumnDataBean.setNpColumnEntryList(npColumnEntries);
      npChartColumnDataBeans.add(npChartColumnDataBean);
    }
    // The y axis top is 20% above the highest hour, e.g. a peak of 2.5 gives 3.0; a HashSet
    // suffices because only the maximum is read.
    npChartColumnBean.setMaxY(Collections.max(yValueList) * 1.2f);
    npChartColumnBean.setNpChartColumnDataBeans(npChartColumnDataBeans);
    npChartColumnBean.setNpLabelList(npLabelList);
    distanceColumnView.setChartColumnBean(npChartColumnBean);
    distanceColumnView.invalidate();
  }

  /**
   * Builds seven daily columns starting at dateBean's start date, labelled from the week_arr
   * resource, reading one StepDataTable row per day.
   */
  private void updateWeek(NpDateBean dateBean) {
    NpChartColumnBean npChartColumnBean = createChartColumnBean();
    npChartColumnBean.setTopRound(true);
    npChartColumnBean.setShowSelectValue(true);
    npChartColumnBean.setSelectValueTextColor(-16726441);
    npChartColumnBean.setSelectColumnColorList(createColumnColorList(-16726441));
    List<String> npLabelList = new ArrayList<>();
    String startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateBean.getStartDate());
    String endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateBean.getEndDate());
    for (int i = 0; i < 7; i++) {
      npLabelList.add(getResources().getStringArray(R.array.week_arr)[i]);
    }
    List<StepDataTable> dataList = StepServiceImpl.getInstance().findDataByRange(uid, startDate, endDate);
    LogUtil.e("周数据==>" + new Gson().toJson(dataList));
    Set<Float> yValueList = new HashSet<>();
    // Rows are indexed by their date string, so getDateStr must use the same yyyy-MM-dd form as
    // dayStr to be found; a later row for the same date replaces an earlier one. Columns and the y
    // maximum are set only when the query returned rows; otherwise only the labels reach the
    // chart.
    if (dataList != null && dataList.size() > 0) {
      Map<String, StepDataTable> stepDataMap = new HashMap<>();
      for (StepDataTable stepDataTable : dataList) {
        stepDataMap.put(stepDataTable.getDateStr(), stepDataTable);
      }
      List<Integer> colorList = createColumnColorList(-3738149);
      List<NpChartColumnDataBean> npChartColumnDataBeans = new ArrayList<>();
      for (int i = 0; i < 7; i++) {
        NpChartColumnDataBean npChartColumnDataBean = new NpChartColumnDataBean();
        npChartColumnDataBean.setColorList(colorList);
        List<NpColumnEntry> npColumnEntries = new ArrayList<>();

        // Column i is the start date plus i days; a day with no row keeps an entry with no value
        // set and adds nothing to the y range.
        Date theDayAfterDate = DateTimeUtils.getTheDayAfterDate(dateBean.getStartDate(), i);
        String dayStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(theDayAfterDate);
        NpColumnEntry npColumnEntry = new NpColumnEntry(0, new SimpleDateFormat("MM-dd", Locale.US).format(theDayAfterDate));
        if (stepDataMap.containsKey(dayStr)) {
          StepDataTable stepDataTable = stepDataMap.get(dayStr);
          npColumnEntry.setValue(stepDataTable.getDistance() / 1000f);
          yValueList.add(stepDataTable.getDistance() / 1000f);
        }
        npColumnEntries.add(npColumnEntry);
        npChartColumnDataBean.setNpColumnEntryList(npColumnEntries);
        npChartColumnDataBeans.add(npChartColumnDataBean);
      }
      npChartColumnBean.setMaxY(Collections.max(yValueList) * 1.2f);
      npChartColumnBean.setNpChartColumnDataBeans(npChartColumnDataBeans);
    }
    npChartColumnBean.setNpLabelList(npLabelList);
    distanceColumnView.setChartColumnBean(npChartColumnBean);
    distanceColumnView.invalidate();
  }

  /**
   * Builds one 6 dp wide column per day of the month containing the start date, with the same
   * per-day lookup as updateWeek.
   */
  private void updateMonth(NpDateBean dateBean) {
    String startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateBean.getStartDate());
    String endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateBean.getEndDate());
    NpChartColumnBean npChartColumnBean = createChartColumnBean();
    npChartColumnBean.setTopRound(true);
    npChartColumnBean.setShowSelectValue(true);
    npChartColumnBean.setSelectValueTextColor(-16726441);
    npChartColumnBean.setSelectColumnColorList(createColumnColorList(-16726441));
    npChartColumnBean.setColumnWidth(QMUIDisplayHelper.dp2px(MainApplication.getMainApplication(), 6));
    List<String> npLabelList = new ArrayList<>();
    int daysOfMonth = DateUtils.getDaysOfMonth(dateBean.getStartDate());
    // One label per day. getMonthLabel decides which day numbers get text.
    for (int i = 1; i <= daysOfMonth; i++) {
      npLabelList.add(getMonthLabel(i, daysOfMonth));
    }
    List<StepDataTable> dataList = StepServiceImpl.getInstance().findDataByRange(uid, startDate, endDate);
    Set<Float> yValueList = new HashSet<>();
    if (dataList != null && dataList.size() > 0) {
      Map<String, StepDataTable> stepDataMap = new HashMap<>();
      for (StepDataTable stepDataTable : dataList) {
        stepDataMap.put(stepDataTable.getDateStr(), stepDataTable);
      }
      List<Integer> colorList = createColumnColorList(-3738149);
      List<NpChartColumnDataBean> npChartColumnDataBeans = new ArrayList<>();
      for (int i = 1; i <= daysOfMonth; i++) {
        NpChartColumnDataBean npChartColumnDataBean = new NpChartColumnDataBean();
        npChartColumnDataBean.setColorList(colorList);
        List<NpColumnEntry> npColumnEntries = new ArrayList<>();

        // Day i maps to the start date plus i - 1, so day 1 is the start date itself and the
        // columns line up with the month labels only when the range begins on the first.
        Date theDayAfterDate = DateTimeUtils.getTheDayAfterDate(dateBean.getStartDate(), i - 1);
        String dayStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(theDayAfterDate);
        NpColumnEntry npColumnEntry = new NpColumnEntry(0, new SimpleDateFormat("MM-dd", Locale.US).format(theDayAfterDate));
        if (stepDataMap.containsKey(dayStr)) {
          StepDataTable stepDataTable = stepDataMap.get(dayStr);
          npColumnEntry.setValue(stepDataTable.getDistance() / 1000f);
          yValueList.add(stepDataTable.getDistance() / 1000f);
        }
        npColumnEntries.add(npColumnEntry);
        npChartColumnDataBean.setNpColumnEntryList(npColumnEntries);
        npChartColumnDataBeans.add(npChartColumnDataBean);
      }
      npChartColumnBean.setMaxY(Collections.max(yValueList) * 1.2f);
      npChartColumnBean.setNpChartColumnDataBeans(npChartColumnDataBeans);
    }
    npChartColumnBean.setNpLabelList(npLabelList);
    distanceColumnView.setChartColumnBean(npChartColumnBean);
    distanceColumnView.invalidate();
  }


  /**
   * Chooses the caption above the distance number: total for a single day, average for week and
   * month.
   */
  private void textType(boolean isDaily) {
    tv_distance_text.setText(isDaily ? R.string.history_distance_total : R.string.history_distance_avg);
  }

  /**
   * Adds formatting to the base bean: y-axis ticks with one decimal and column values with two,
   * both with Locale.US so the decimal mark is always a dot.
   */
  @Override
  protected NpChartColumnBean createChartColumnBean() {
    NpChartColumnBean npChartColumnBean = super.createChartColumnBean();
    npChartColumnBean.setYAxisFormatter(new NpValueFormatter() {
      @Override
      public String format(float value) {
        return String.format(Locale.US, "%.1f", value);
      }
    });
    npChartColumnBean.setValueFormatter(new NpValueFormatter() {
      @Override
      public String format(float value) {
        return String.format(Locale.US, "%.2f", value);
      }
    });
    return npChartColumnBean;
  }

  @Override
  protected int loadLayout() {
    return R.layout.activity_history_distance;
  }
}
