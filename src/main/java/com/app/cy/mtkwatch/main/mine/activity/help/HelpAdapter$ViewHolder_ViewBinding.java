/*
 * Fills tv_help_name of a HelpAdapter row holder from its row view and clears it on unbind. It has
 * no parent binding, so it implements Unbinder directly.
 */
package com.app.cy.mtkwatch.main.mine.activity.help;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;

public class HelpAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HelpAdapter.ViewHolder target;

  @UiThread
  public HelpAdapter$ViewHolder_ViewBinding(HelpAdapter.ViewHolder target, View source) {
    this.target = target;

    // Binding fails with an exception if the row layout lacks a TextView with this id.
    target.tv_help_name = Utils.findRequiredViewAsType(source, R.id.tv_help_name, "field 'tv_help_name'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpAdapter.ViewHolder target = this.target;
    // Nulling target before clearing fields makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_help_name = null;
  }
}
