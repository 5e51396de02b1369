/*
 * Draws a column chart and a total for the selected day, week or month. onSelectDate picks the
 * layout: a day reads hourly parts from StepPartServiceImpl and sums them into 24 columns, while a
 * week or month reads one row per day from StepServiceImpl. updateCount fills the total for the
 * same range. Subclasses override the value, format and title hooks to show another measure over
 * the same flow, and a REFRESH_STEP_PART notification redraws the last selected range.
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
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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

import npwidget.nopointer.chart.NpValueFormatter;
import npwidget.nopointer.chart.npChartColumnView.NpChartColumnBean;
import npwidget.nopointer.chart.npChartColumnView.NpChartColumnDataBean;
import npwidget.nopointer.chart.npChartColumnView.NpChartColumnView;
import npwidget.nopointer.chart.npChartColumnView.NpColumnEntry;
import npwidget.nopointer.combinationControl.date.dateChoose.NpDateBean;

import sdk.cy.part_data.data.wristband.dayOrNo.WristbandDayOrNo;
import sdk.cy.part_data.data.wristband.step.WristbandStepPartData;
import sdk.cy.part_sdk.manager.command.WristbandCommandManager;

/**
 * History screen for steps, like DistanceHistory: hourly columns for a day, daily columns for a
 * week or a month, and the range's total. CalorieHistory reuses it through the value hooks.
 */
public class StepHistory extends BaseHistoryActivity {

  /**
   * The label beside the total; textType switches it between the total wording and the average
   * wording.
   */
  @BindView(R.id.tv_step_text)
  TextView tv_step_text;
  @BindView(R.id.tv_step_value)
  TextView tv_step_value;
  /**
   * Shows the tag of the tapped column, which is an hour span for a day or MM-dd for a week or
   * month; it is cleared on every new range.
   */
  @BindView(R.id.tv_select_date)
  TextView tv_select_date;
  @BindView(R.id.stepColumnView)
  NpChartColumnView stepColumnView;

  @Override
  protected void initView() {
    super.initView();
    titleBar.setTitle(titleRes());
    // Reads the tag of the column's first entry, which updateDay and updateDays set while building
    // each column.
    stepColumnView.setOnColumnSelectListener(new NpChartColumnView.OnColumnSelectListener() {
      @Override
      public void onSelectColumn(final NpChartColumnDataBean npChartColumnDataBean, int columnIndex) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            tv_select_date.setText((String) npChartColumnDataBean.getNpColumnEntryList().get(0).getTag());
          }
        });
      }
    });

    // Part sport data is requested from the wristband only when a command may be sent.
    if (isCanSendCommand()) {
      WristbandCommandManager.getPartSportData(new WristbandDayOrNo(0));
    }
  }

  /** 标题 */
  protected int titleRes() {
    return R.string.history_step_title;
  }

  /** 某个时段的值 */
  protected float partValue(WristbandStepPartData data) {
    return data.getStep();
  }

  /** 某天的值 */
  protected float dayValue(StepDataTable data) {
    return data.getStep();
  }

  /** 所选范围的合计 */
  protected float totalValue(StepTotalBean bean) {
    return bean.getTotalStep();
  }

  /** 数值显示格式 */
  protected String valueFormat() {
    return "%.0f";
  }

  protected void textType(boolean isDaily) {
    tv_step_text.setText(isDaily ? R.string.history_step_total : R.string.history_step_avg);
  }

  @Override
  public void onObserver(ObjType objType, Object obj) {
    super.onObserver(objType, obj);
    // The chart is redrawn only if a range was already selected; lastSelect comes from the base
    // class.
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
    tv_select_date.setText("");
    // The average wording is the default, and only a day switches to the total wording.
    textType(false);
    switch (dateBean.getDateType()) {
      case DAY:
        textType(true);
        updateDay(dateBean);
        break;
      case WEEK:
        updateDays(dateBean, 7);
        break;
      case MONTH:
        // A month gets one column for each day of the month that holds the start date.
        updateDays(dateBean, DateUtils.getDaysOfMonth(dateBean.getStartDate()));
        break;
    }
    // The total is refreshed for every range type, using the same start and end dates.
    updateCount(dateBean);
  }

  private void updateCount(NpDateBean dateBean) {
    String startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateBean.getStartDate());
    String endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateBean.getEndDate());
    StepTotalBean stepTotalBean = StepServiceImpl.getInstance().stepTotalBean(uid, startDate, endDate);
    // With no total row the text is a plain "0", whatever valueFormat is.
    if (stepTotalBean == null) {
      tv_step_value.setText("0");
    } else {
      // A total of 12345.6 shows as "12346" with "%.0f" or "12345.6" with "%.1f"; Locale.US keeps
      // the dot as the decimal separator.
      tv_step_value.setText(String.format(Locale.US, valueFormat(), totalValue(stepTotalBean)));
    }
  }

  private NpChartColumnBean createSelectChartColumnBean() {
    NpChartColumnBean npChartColumnBean = createChartColumnBean();
    // The same value is passed for the selected value text and for the selected column colours.
    npChartColumnBean.setShowSelectValue(true);
    npChartColumnBean.setTopRound(true);
    npChartColumnBean.setSelectValueTextColor(-16726441);
    npChartColumnBean.setSelectColumnColorList(createColumnColorList(-16726441));
    return npChartColumnBean;
  }

  private void updateDay(NpDateBean dateBean) {
    String dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateBean.getStartDate());
    NpChartColumnBean npChartColumnBean = createSelectChartColumnBean();
    List<String> npLabelList = new ArrayList<>();
    StepPartDataTable stepData = StepPartServiceImpl.getInstance().findStepData(uid, dateStr);

    // 每小时的值，key 为不带前导 0 的小时
    Map<String, Float> stepMap = new HashMap<>();
    // Every hour starts at 0, so hours without data still get a column; labels appear at 00:00,
    // 06:00, 12:00 and 18:00, plus 23:59 at the end, and are blank elsewhere.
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
      List<WristbandStepPartData> partList = JSON.parseArray(stepData.getJson(), WristbandStepPartData.class);
      if (partList != null) {
        for (WristbandStepPartData data : partList) {
          // Characters 11 and 12 of the part's date are read as the hour, so the date must follow
          // "yyyy-MM-dd HH..."; Integer.valueOf drops the leading zero, turning "08" into the key
          // "8". Several parts in one hour add up.
          String realKey = "" + Integer.valueOf(data.getDate().substring(11, 13));
          stepMap.put(realKey, stepMap.get(realKey) + partValue(data));
        }
      }
    }

    List<Integer> colorList = createColumnColorList(-3738149);
    List<NpChartColumnDataBean> npChartColumnDataBeans = new ArrayList<>();
    Set<Float> yValueList = new HashSet<>();
    for (int i = 0; i <= 23; i++) {
      NpChartColumnDataBean npChartColumnDataBean = new NpChartColumnDataBean();
      npChartColumnDataBean.setColorList(colorList);
      List<NpColumnEntry> npColumnEntries = new ArrayList<>();
      // The tag is the hour span, for example "09:00 ~ 10:00", and the last column reads "23:00 ~
      // 24:00".
      NpColumnEntry npColumnEntry = new NpColumnEntry(0, String.format(Locale.US, "%02d:00 ~ %02d:00", i, i + 1));
      float value = stepMap.get(i + "");
      npColumnEntry.setValue(value);
      yValueList.add(value);
      npColumnEntries.add(npColumnEntry);
      npChartColumnDataBean.setNpColumnEntryList(npColumnEntries);
      npChartColumnDataBeans.add(npChartColumnDataBean);
    }
    // The Y axis tops out 20% above the busiest hour, so 500 gives 600, and a day with no data
    // gives 0. A set is enough because only its maximum is used.
    npChartColumnBean.setMaxY(Collections.max(yValueList) * 1.2f);
    npChartColumnBean.setNpChartColumnDataBeans(npChartColumnDataBeans);
    npChartColumnBean.setNpLabelList(npLabelList);
    stepColumnView.setChartColumnBean(npChartColumnBean);
    stepColumnView.invalidate();
  }

  /**
   * 周（7 天，标签为星期）或月（每天一列）的柱状图
   */
  private void updateDays(NpDateBean dateBean, int days) {
    String startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateBean.getStartDate());
    String endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateBean.getEndDate());
    NpChartColumnBean npChartColumnBean = createSelectChartColumnBean();
    List<String> npLabelList = new ArrayList<>();
    // A count of seven means a week, labelled from week_arr; any other count is a month, with
    // narrower columns and one label per day.
    if (days == 7) {
      npLabelList.addAll(Arrays.asList(getResources().getStringArray(R.array.week_arr)));
    } else {
      npChartColumnBean.setColumnWidth(QMUIDisplayHelper.dp2px(MainApplication.getMainApplication(), 6));
      for (int i = 1; i <= days; i++) {
        npLabelList.add(getMonthLabel(i, days));
      }
    }
    List<StepDataTable> dataList = StepServiceImpl.getInstance().findDataByRange(uid, startDate, endDate);
    if (dataList != null && dataList.size() > 0) {
      Map<String, StepDataTable> stepDataMap = new HashMap<>();
      for (StepDataTable stepDataTable : dataList) {
        // Rows are keyed by date string so each day in the range can be matched; if two rows share
        // a date, the later one wins.
        stepDataMap.put(stepDataTable.getDateStr(), stepDataTable);
      }
      Set<Float> yValueList = new HashSet<>();
      List<Integer> colorList = createColumnColorList(-3738149);
      List<NpChartColumnDataBean> npChartColumnDataBeans = new ArrayList<>();
      for (int i = 0; i < days; i++) {
        NpChartColumnDataBean npChartColumnDataBean = new NpChartColumnDataBean();
        npChartColumnDataBean.setColorList(colorList);
        List<NpColumnEntry> npColumnEntries = new ArrayList<>();
        // Day i is the start date plus i days, formatted the same way as the stored date strings.
        Date theDayAfterDate = DateTimeUtils.getTheDayAfterDate(dateBean.getStartDate(), i);
        String dayStr = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(theDayAfterDate);
        NpColumnEntry npColumnEntry = new NpColumnEntry(0, new SimpleDateFormat("MM-dd", Locale.US).format(theDayAfterDate));
        // A day without a row keeps an entry with no value set, but it still gets a column and a
        // MM-dd tag.
        if (stepDataMap.containsKey(dayStr)) {
          float value = dayValue(stepDataMap.get(dayStr));
          npColumnEntry.setValue(value);
          yValueList.add(value);
        }
        npColumnEntries.add(npColumnEntry);
        npChartColumnDataBean.setNpColumnEntryList(npColumnEntries);
        npChartColumnDataBeans.add(npChartColumnDataBean);
      }
      npChartColumnBean.setMaxY(Collections.max(yValueList) * 1.2f);
      npChartColumnBean.setNpChartColumnDataBeans(npChartColumnDataBeans);
    }
    // When no rows exist, only the labels are set on the chart.
    npChartColumnBean.setNpLabelList(npLabelList);
    stepColumnView.setChartColumnBean(npChartColumnBean);
    stepColumnView.invalidate();
  }

  @Override
  protected NpChartColumnBean createChartColumnBean() {
    // Both the axis labels and the column value labels use valueFormat, so steps show whole
    // numbers while a subclass can show decimals.
    NpChartColumnBean npChartColumnBean = super.createChartColumnBean();
    NpValueFormatter formatter = new NpValueFormatter() {
      @Override
      public String format(float value) {
        return String.format(Locale.US, valueFormat(), value);
      }
    };
    npChartColumnBean.setYAxisFormatter(formatter);
    npChartColumnBean.setValueFormatter(formatter);
    return npChartColumnBean;
  }

  @Override
  protected int loadLayout() {
    return R.layout.activity_history_step;
  }
}
