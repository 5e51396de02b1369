/*
 * Connects the views in BOHistoryActivity's layout to its fields and releases them again. The
 * binding is created against a view hierarchy, and unbind clears these fields before the base
 * binding clears its own.
 */
package com.app.cy.mtkwatch.main.health.activity.bo;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.main.health.activity.base.BaseHistoryActivity_ViewBinding;

import npwidget.nopointer.chart.npChartLineView.NpChartLineView;

public class BOHistoryActivity_ViewBinding extends BaseHistoryActivity_ViewBinding {
  private BOHistoryActivity target;

  public BOHistoryActivity_ViewBinding(BOHistoryActivity target) {
    // With only the activity given, the window's decor view is used as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  public BOHistoryActivity_ViewBinding(BOHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.boChartLineView = Utils.findRequiredViewAsType(source, R.id.boChartLineView, "field 'boChartLineView'", NpChartLineView.class);
    target.ll_bottom_select = Utils.findRequiredView(source, R.id.ll_bottom_select, "field 'll_bottom_select'");
    target.tv_select_time = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    target.tv_select_value = Utils.findRequiredViewAsType(source, R.id.tv_select_value, "field 'tv_select_value'", TextView.class);
    // The three summary views are collected into the array in the order 1, 2, 3. updateCount
    // relies on this order: average, maximum, minimum.
    target.tv_bo_value = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_bo_value_1, "field 'tv_bo_value'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_bo_value_2, "field 'tv_bo_value'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_bo_value_3, "field 'tv_bo_value'", TextView.class));
  }

  @Override
  public void unbind() {
    BOHistoryActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boChartLineView = null;
    target.ll_bottom_select = null;
    target.tv_select_time = null;
    target.tv_select_value = null;
    target.tv_bo_value = null;

    // The base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
