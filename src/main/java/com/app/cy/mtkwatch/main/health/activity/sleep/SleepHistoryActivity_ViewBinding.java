/*
 * Adds the sleep screen's views on top of the base history binding. The base constructor binds the
 * shared views first and this class fills its own fields after it. unbind reverses that order: it
 * clears this class's fields, then lets the base clear the rest. No click listeners are set here.
 */
package com.app.cy.mtkwatch.main.health.activity.sleep;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.main.health.activity.base.BaseHistoryActivity_ViewBinding;
import com.app.cy.mtkwatch.views.pie.MyPieChart;

import npwidget.nopointer.chart.npChartColumnView.NpChartColumnView;

/**
 * Binds SleepHistoryActivity's views on top of the base history bindings. Each hour/minute pair
 * is an array in the order h, m.
 */
public class SleepHistoryActivity_ViewBinding extends BaseHistoryActivity_ViewBinding {
  /**
   * This is kept apart from the base class's reference, so this class's unbind can check and clear
   * its own state on its own.
   */
  private SleepHistoryActivity target;

  public SleepHistoryActivity_ViewBinding(SleepHistoryActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before the
    // binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public SleepHistoryActivity_ViewBinding(SleepHistoryActivity target, View source) {
    // This has to come first, so the base binds and keeps the shared views before the subclass
    // fields are filled.
    super(target, source);

    this.target = target;

    target.day_pieChart = Utils.findRequiredViewAsType(source, R.id.day_pieChart, "field 'day_pieChart'", MyPieChart.class);
    // These three and the next ones below are looked up without a type, so any view class in the
    // layout is accepted and the field gets a plain View.
    target.ll_day_start = Utils.findRequiredView(source, R.id.ll_day_start, "field 'll_day_start'");
    target.ll_day_end = Utils.findRequiredView(source, R.id.ll_day_end, "field 'll_day_end'");
    target.rl_avg_view = Utils.findRequiredView(source, R.id.rl_avg_view, "field 'rl_avg_view'");
    target.ll_wm_time = Utils.findRequiredView(source, R.id.ll_wm_time, "field 'll_wm_time'");
    target.ll_total_view = Utils.findRequiredView(source, R.id.ll_total_view, "field 'll_total_view'");
    target.tv_day_start_time = Utils.findRequiredViewAsType(source, R.id.tv_day_start_time, "field 'tv_day_start_time'", TextView.class);
    target.tv_day_end_time = Utils.findRequiredViewAsType(source, R.id.tv_day_end_time, "field 'tv_day_end_time'", TextView.class);
    target.tv_wm_date = Utils.findRequiredViewAsType(source, R.id.tv_wm_date, "field 'tv_wm_date'", TextView.class);
    target.tv_wm_time_hour = Utils.findRequiredViewAsType(source, R.id.tv_wm_time_hour, "field 'tv_wm_time_hour'", TextView.class);
    target.tv_wm_time_minute = Utils.findRequiredViewAsType(source, R.id.tv_wm_time_minute, "field 'tv_wm_time_minute'", TextView.class);
    target.sleepColumnView = Utils.findRequiredViewAsType(source, R.id.sleepColumnView, "field 'sleepColumnView'", NpChartColumnView.class);
    target.tv_not_data = Utils.findRequiredViewAsType(source, R.id.tv_not_data, "field 'tv_not_data'", TextView.class);
    // arrayFilteringNull builds the array from the views it is given and leaves out nulls. Since
    // findRequiredViewAsType fails rather than return null, each array ends up with both views.
    // Both lookups share one description because they fill the same field.
    target.tv_avg_sleep = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_avg_sleep_h, "field 'tv_avg_sleep'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_avg_sleep_m, "field 'tv_avg_sleep'", TextView.class));
    // The total, deep, light and awake durations use the same two-view pattern as the average.
    target.tv_sleep_total = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_sleep_total_h, "field 'tv_sleep_total'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sleep_total_m, "field 'tv_sleep_total'", TextView.class));
    target.tv_sleep_deep = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_sleep_deep_h, "field 'tv_sleep_deep'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sleep_deep_m, "field 'tv_sleep_deep'", TextView.class));
    target.tv_sleep_light = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_sleep_light_h, "field 'tv_sleep_light'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sleep_light_m, "field 'tv_sleep_light'", TextView.class));
    target.tv_sleep_awake = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_sleep_awake_h, "field 'tv_sleep_awake'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sleep_awake_m, "field 'tv_sleep_awake'", TextView.class));
  }

  @Override
  public void unbind() {
    SleepHistoryActivity target = this.target;
    // A second unbind fails here, before the base unbind could run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its view references once it is unbound.
    target.day_pieChart = null;
    target.ll_day_start = null;
    target.ll_day_end = null;
    target.rl_avg_view = null;
    target.ll_wm_time = null;
    target.ll_total_view = null;
    target.tv_day_start_time = null;
    target.tv_day_end_time = null;
    target.tv_wm_date = null;
    target.tv_wm_time_hour = null;
    target.tv_wm_time_minute = null;
    target.sleepColumnView = null;
    target.tv_not_data = null;
    target.tv_avg_sleep = null;
    target.tv_sleep_total = null;
    target.tv_sleep_deep = null;
    target.tv_sleep_light = null;
    target.tv_sleep_awake = null;

    // The base unbind runs last, after this class's fields are cleared, which reverses the order
    // used in the constructor.
    super.unbind();
  }
}
