/*
 * Binds DistanceHistory's four views with ButterKnife: the constructor lets the base binding run
 * first, then looks up each required view by id in source and stores it in the target's field.
 * unbind clears these fields before the base ones and throws IllegalStateException on a second
 * call, because target is nulled on the first.
 */
package com.app.cy.mtkwatch.main.health.activity.step;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.main.health.activity.base.BaseHistoryActivity_ViewBinding;

import npwidget.nopointer.chart.npChartColumnView.NpChartColumnView;

public class DistanceHistory_ViewBinding extends BaseHistoryActivity_ViewBinding {
  private DistanceHistory target;

  public DistanceHistory_ViewBinding(DistanceHistory target) {
    // Uses the activity's decor view as the lookup root, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DistanceHistory_ViewBinding(DistanceHistory target, View source) {
    super(target, source);

    this.target = target;

    target.distanceColumnView = Utils.findRequiredViewAsType(source, R.id.distanceColumnView, "field 'distanceColumnView'", NpChartColumnView.class);
    target.tv_distance_text = Utils.findRequiredViewAsType(source, R.id.tv_distance_text, "field 'tv_distance_text'", TextView.class);
    target.tv_distance_value = Utils.findRequiredViewAsType(source, R.id.tv_distance_value, "field 'tv_distance_value'", TextView.class);
    target.tv_select_date = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
  }

  @Override
  public void unbind() {
    DistanceHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.distanceColumnView = null;
    target.tv_distance_text = null;
    target.tv_distance_value = null;
    target.tv_select_date = null;

    super.unbind();
  }
}
