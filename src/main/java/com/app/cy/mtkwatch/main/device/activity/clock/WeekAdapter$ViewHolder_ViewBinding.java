/*
 * Binds the name text, choice icon and bottom line of a WeekAdapter.ViewHolder from the source
 * view, and nulls them in unbind. The line uses findRequiredView without a cast because its field
 * is a plain View. A second unbind throws because target is already null.
 */
package com.app.cy.mtkwatch.main.device.activity.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;

public class WeekAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeekAdapter.ViewHolder target;

  public WeekAdapter$ViewHolder_ViewBinding(WeekAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.week_name_tv, "field 'tvName'", TextView.class);
    target.ivChoiceState = Utils.findRequiredViewAsType(source, R.id.week_choice_iv, "field 'ivChoiceState'", ImageView.class);
    target.bottomLineView = Utils.findRequiredView(source, R.id.item_bottom_line_view, "field 'bottomLineView'");
  }

  @Override
  public void unbind() {
    WeekAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivChoiceState = null;
    target.bottomLineView = null;
  }
}
