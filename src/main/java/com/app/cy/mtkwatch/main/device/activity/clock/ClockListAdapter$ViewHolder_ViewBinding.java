/*
 * Binds the three row views of a ClockListAdapter.ViewHolder by finding each id inside the source
 * view and casting it to the field's type, and clears them again in unbind. The constructor must
 * run before unbind. Only the first unbind succeeds: it sets target to null, so a second call
 * throws IllegalStateException.
 */
package com.app.cy.mtkwatch.main.device.activity.clock;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.github.iielse.switchbutton.SwitchView;

public class ClockListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClockListAdapter.ViewHolder target;

  public ClockListAdapter$ViewHolder_ViewBinding(ClockListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is only used in the error that is raised when the id is missing from
    // source or has the wrong type.
    target.clock_time_txtView = Utils.findRequiredViewAsType(source, R.id.clock_time_txtView, "field 'clock_time_txtView'", TextView.class);
    target.clock_info_txtView = Utils.findRequiredViewAsType(source, R.id.clock_info_txtView, "field 'clock_info_txtView'", TextView.class);
    target.clock_switchbtn = Utils.findRequiredViewAsType(source, R.id.clock_switchbtn, "field 'clock_switchbtn'", SwitchView.class);
  }

  @Override
  public void unbind() {
    ClockListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clock_time_txtView = null;
    target.clock_info_txtView = null;
    target.clock_switchbtn = null;
  }
}
