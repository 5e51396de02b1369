/*
 * Connects BaseMeasureActivity's annotated view fields to the views with the matching ids under a
 * source view, on top of the bindings made by TitleActivity_ViewBinding, and clears them again on
 * unbind.
 */
package com.app.cy.mtkwatch.main.health.activity.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleActivity_ViewBinding;

import npwidget.nopointer.progress.NpCircleProgressView;

public class BaseMeasureActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Activity whose fields are bound; unbind sets it to null to mark the binding as cleared.
   */
  private BaseMeasureActivity target;

  /**
   * Uses the window's decor view as the source, so each id is looked up across the whole activity
   * layout.
   */
  public BaseMeasureActivity_ViewBinding(BaseMeasureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseMeasureActivity_ViewBinding(BaseMeasureActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type; the quoted
    // field name goes into that error.
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.cv_progress = Utils.findRequiredViewAsType(source, R.id.cv_progress, "field 'cv_progress'", NpCircleProgressView.class);
    target.btn_measure = Utils.findRequiredViewAsType(source, R.id.btn_measure, "field 'btn_measure'", Button.class);
    target.ico_measure_type = Utils.findRequiredViewAsType(source, R.id.ico_measure_type, "field 'ico_measure_type'", ImageView.class);
    target.tv_measure_value = Utils.findRequiredViewAsType(source, R.id.tv_measure_value, "field 'tv_measure_value'", TextView.class);
    target.tv_name_top = Utils.findRequiredViewAsType(source, R.id.tv_name_top, "field 'tv_name_top'", TextView.class);
    target.tv_name_bottom = Utils.findRequiredViewAsType(source, R.id.tv_name_bottom, "field 'tv_name_bottom'", TextView.class);
    target.tv_measure_value_top = Utils.findRequiredViewAsType(source, R.id.tv_measure_value_top, "field 'tv_measure_value_top'", TextView.class);
    target.tv_measure_value_bottom = Utils.findRequiredViewAsType(source, R.id.tv_measure_value_bottom, "field 'tv_measure_value_bottom'", TextView.class);
    // Array built in the order tv_measure_unit, tv_unit_top, tv_unit_bottom, with any null entries
    // removed.
    target.tvs_unit = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_measure_unit, "field 'tvs_unit'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_unit_top, "field 'tvs_unit'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_unit_bottom, "field 'tvs_unit'", TextView.class));
  }

  @Override
  public void unbind() {
    BaseMeasureActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before super.unbind, so the activity keeps no view references from this
    // binding once it is cleared.
    target.ll_parent = null;
    target.cv_progress = null;
    target.btn_measure = null;
    target.ico_measure_type = null;
    target.tv_measure_value = null;
    target.tv_name_top = null;
    target.tv_name_bottom = null;
    target.tv_measure_value_top = null;
    target.tv_measure_value_bottom = null;
    target.tvs_unit = null;

    super.unbind();
  }
}
