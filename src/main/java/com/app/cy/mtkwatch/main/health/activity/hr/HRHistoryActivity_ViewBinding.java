/*
 * Butter Knife view binding for the history screen: the base binding runs first, then the chart,
 * selection strip, two selection texts and three summary texts are looked up in the given root
 * view and assigned to the activity's fields. unbind clears those fields and then lets the base
 * class clear its own.
 */
package com.app.cy.mtkwatch.main.health.activity.hr;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.main.health.activity.base.BaseHistoryActivity_ViewBinding;

import npwidget.nopointer.chart.npChartLineView.NpChartLineView;

public class HRHistoryActivity_ViewBinding extends BaseHistoryActivity_ViewBinding {
  private HRHistoryActivity target;

  public HRHistoryActivity_ViewBinding(HRHistoryActivity target) {
    // With no root view given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public HRHistoryActivity_ViewBinding(HRHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequired call throws if its id is missing from the layout, so every one of these
    // ids must exist in the layout.
    target.hrChartLineView = Utils.findRequiredViewAsType(source, R.id.hrChartLineView, "field 'hrChartLineView'", NpChartLineView.class);
    target.ll_bottom_select = Utils.findRequiredView(source, R.id.ll_bottom_select, "field 'll_bottom_select'");
    target.tv_select_time = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    target.tv_select_value = Utils.findRequiredViewAsType(source, R.id.tv_select_value, "field 'tv_select_value'", TextView.class);
    // The argument order fixes the array order: tv_hr_value_1 lands at index 0 (average) through
    // tv_hr_value_3 at index 2 (minimum).
    target.tv_hr_value = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_hr_value_1, "field 'tv_hr_value'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_hr_value_2, "field 'tv_hr_value'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_hr_value_3, "field 'tv_hr_value'", TextView.class));
  }

  @Override
  public void unbind() {
    HRHistoryActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hrChartLineView = null;
    target.ll_bottom_select = null;
    target.tv_select_time = null;
    target.tv_select_value = null;
    target.tv_hr_value = null;

    super.unbind();
  }
}
