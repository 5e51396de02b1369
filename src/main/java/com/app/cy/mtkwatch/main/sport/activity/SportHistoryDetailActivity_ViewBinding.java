/*
 * Butter Knife binding for SportHistoryDetailActivity. The constructor first lets the superclass
 * bind the TitleActivity views. It then looks up each view by id under the source view and assigns
 * it to the activity's matching package-private field. unbind reverses this by nulling those
 * fields and then calling the superclass unbind. The binding holds the activity in target only
 * until unbind runs.
 */
package com.app.cy.mtkwatch.main.sport.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleActivity_ViewBinding;

public class SportHistoryDetailActivity_ViewBinding extends TitleActivity_ViewBinding {
  private SportHistoryDetailActivity target;

  public SportHistoryDetailActivity_ViewBinding(SportHistoryDetailActivity target) {
    // This constructor uses the window's decor view as the lookup root, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SportHistoryDetailActivity_ViewBinding(SportHistoryDetailActivity target, View source) {
    // The superclass binds the fields declared in TitleActivity before this class's own fields are
    // set.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // from the layout or the view has another type. Every field bound below follows the same rule.
    target.tv_sport_type = Utils.findRequiredViewAsType(source, R.id.tv_sport_type, "field 'tv_sport_type'", TextView.class);
    target.tv_sport_detail_start = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_start, "field 'tv_sport_detail_start'", TextView.class);
    target.tv_sport_detail_distance = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_distance, "field 'tv_sport_detail_distance'", TextView.class);
    target.tv_sport_detail_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_distance_unit, "field 'tv_sport_detail_distance_unit'", TextView.class);
    target.tv_sport_detail_time = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_time, "field 'tv_sport_detail_time'", TextView.class);
    target.tv_sport_detail_calorie = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_calorie, "field 'tv_sport_detail_calorie'", TextView.class);
    target.tv_sport_detail_sapce = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_sapce, "field 'tv_sport_detail_sapce'", TextView.class);
    target.tv_sport_detail_step_ping = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_step_ping, "field 'tv_sport_detail_step_ping'", TextView.class);
    target.tv_sport_detail_step = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_step, "field 'tv_sport_detail_step'", TextView.class);
    target.train_speed_recyclerView = Utils.findRequiredViewAsType(source, R.id.train_speed_recyclerView, "field 'train_speed_recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SportHistoryDetailActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from keeping its views after unbind; this
    // class's fields are cleared before the superclass clears its own.
    target.tv_sport_type = null;
    target.tv_sport_detail_start = null;
    target.tv_sport_detail_distance = null;
    target.tv_sport_detail_distance_unit = null;
    target.tv_sport_detail_time = null;
    target.tv_sport_detail_calorie = null;
    target.tv_sport_detail_sapce = null;
    target.tv_sport_detail_step_ping = null;
    target.tv_sport_detail_step = null;
    target.train_speed_recyclerView = null;

    super.unbind();
  }
}
