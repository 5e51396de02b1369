/*
 * Fills a reminder row holder's time text and switch fields from the row view by id, and sets both
 * back to null on unbind. The holder's fields can only be used after the constructor runs. Unbind
 * may be called once, since a second call finds no target and throws.
 */
package com.app.cy.mtkwatch.main.device.activity.drink;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.github.iielse.switchbutton.SwitchView;

public class DrinkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DrinkAdapter.ViewHolder target;

  public DrinkAdapter$ViewHolder_ViewBinding(DrinkAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_drink_time = Utils.findRequiredViewAsType(source, R.id.tv_drink_time, "field 'tv_drink_time'", TextView.class);
    // This throws if the row layout lacks sv_drink_st, so item_drink_info must contain both ids.
    target.sv_drink_st = Utils.findRequiredViewAsType(source, R.id.sv_drink_st, "field 'sv_drink_st'", SwitchView.class);
  }

  @Override
  public void unbind() {
    DrinkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw rather than act twice.
    this.target = null;

    target.tv_drink_time = null;
    target.sv_drink_st = null;
  }
}
