/*
 * Finds BPHistoryActivity's chart, selection panel and average text views in a view tree after the
 * base class has bound its own views, and clears those fields again in unbind.
 */
package com.app.cy.mtkwatch.main.health.activity.bp;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.main.health.activity.base.BaseHistoryActivity_ViewBinding;

import npwidget.nopointer.chart.npChartLineView.NpChartLineView;

public class BPHistoryActivity_ViewBinding extends BaseHistoryActivity_ViewBinding {
  private BPHistoryActivity target;

  public BPHistoryActivity_ViewBinding(BPHistoryActivity target) {
    // Uses the window's decor view as the root to search from.
    this(target, target.getWindow().getDecorView());
  }

  public BPHistoryActivity_ViewBinding(BPHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequired call throws an exception naming the field when the id is absent, and the
    // AsType form also throws when the view has another type.
    target.bpChartLineView = Utils.findRequiredViewAsType(source, R.id.bpChartLineView, "field 'bpChartLineView'", NpChartLineView.class);
    target.ll_bottom_select = Utils.findRequiredView(source, R.id.ll_bottom_select, "field 'll_bottom_select'");
    target.tv_select_time = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    target.tv_select_value = Utils.findRequiredViewAsType(source, R.id.tv_select_value, "field 'tv_select_value'", TextView.class);
    target.tv_bp_h_value = Utils.findRequiredViewAsType(source, R.id.tv_bp_h_value, "field 'tv_bp_h_value'", TextView.class);
    target.tv_bp_l_value = Utils.findRequiredViewAsType(source, R.id.tv_bp_l_value, "field 'tv_bp_l_value'", TextView.class);
  }

  @Override
  public void unbind() {
    BPHistoryActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bpChartLineView = null;
    target.ll_bottom_select = null;
    target.tv_select_time = null;
    target.tv_select_value = null;
    target.tv_bp_h_value = null;
    target.tv_bp_l_value = null;

    // This class's fields are cleared before the base class clears its own.
    super.unbind();
  }
}
