/*
 * Looks up StepHistory's column chart and its three text views, either in the decor view or in a
 * given root, after the base history binding has bound its own part. On unbind it clears those
 * four fields before letting the base clear its own.
 */
package com.app.cy.mtkwatch.main.health.activity.step;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.main.health.activity.base.BaseHistoryActivity_ViewBinding;

import npwidget.nopointer.chart.npChartColumnView.NpChartColumnView;

/**
 * Binds the four views of StepHistory on top of the base history bindings. CalorieHistory declares
 * no views of its own, so ButterKnife uses this binding for it too.
 */
public class StepHistory_ViewBinding extends BaseHistoryActivity_ViewBinding {
  private StepHistory target;

  public StepHistory_ViewBinding(StepHistory target) {
    // Uses the activity's decor view as root, so setContentView must already have run or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public StepHistory_ViewBinding(StepHistory target, View source) {
    // The base binding runs first, so its fields are set before these four.
    super(target, source);

    this.target = target;

    target.stepColumnView = Utils.findRequiredViewAsType(source, R.id.stepColumnView, "field 'stepColumnView'", NpChartColumnView.class);
    target.tv_step_text = Utils.findRequiredViewAsType(source, R.id.tv_step_text, "field 'tv_step_text'", TextView.class);
    target.tv_step_value = Utils.findRequiredViewAsType(source, R.id.tv_step_value, "field 'tv_step_value'", TextView.class);
    target.tv_select_date = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
  }

  @Override
  public void unbind() {
    StepHistory target = this.target;
    // The target field doubles as the bound flag: null means unbind already ran, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepColumnView = null;
    target.tv_step_text = null;
    target.tv_step_value = null;
    target.tv_select_date = null;

    // Subclass fields are cleared before the base ones, the reverse of the binding order.
    super.unbind();
  }
}
