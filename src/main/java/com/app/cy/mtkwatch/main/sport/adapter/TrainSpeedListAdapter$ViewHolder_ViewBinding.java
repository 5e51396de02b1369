/*
 * Binds the pace row's index and time texts from its item view into a
 * TrainSpeedListAdapter.ViewHolder, and clears them on unbind. Both lookups are required, so the
 * row layout must contain both ids.
 */
package com.app.cy.mtkwatch.main.sport.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;

public class TrainSpeedListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainSpeedListAdapter.ViewHolder target;

  public TrainSpeedListAdapter$ViewHolder_ViewBinding(TrainSpeedListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_speed_index = Utils.findRequiredViewAsType(source, R.id.tv_speed_index, "field 'tv_speed_index'", TextView.class);
    target.tv_speed_time = Utils.findRequiredViewAsType(source, R.id.tv_speed_time, "field 'tv_speed_time'", TextView.class);
  }

  @Override
  public void unbind() {
    TrainSpeedListAdapter.ViewHolder target = this.target;
    // target is null after the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_speed_index = null;
    target.tv_speed_time = null;
  }
}
