/*
 * Fills the question and answer TextViews of a HelpQAAdapter row holder from the row view and
 * clears both on unbind. With no parent binding it implements Unbinder directly.
 */
package com.app.cy.mtkwatch.main.mine.activity.help;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;

public class HelpQAAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HelpQAAdapter.ViewHolder target;

  @UiThread
  public HelpQAAdapter$ViewHolder_ViewBinding(HelpQAAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both views are required; binding throws if the row layout lacks either id or it is not a
    // TextView.
    target.tv_help_q = Utils.findRequiredViewAsType(source, R.id.tv_help_q, "field 'tv_help_q'", TextView.class);
    target.tv_help_a = Utils.findRequiredViewAsType(source, R.id.tv_help_a, "field 'tv_help_a'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpQAAdapter.ViewHolder target = this.target;
    // Nulling target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_help_q = null;
    target.tv_help_a = null;
  }
}
