/*
 * Assigns the fragment's RecyclerView from the inflated view at construction and sets it back to
 * null on unbind; calling unbind twice throws.
 */
package com.app.cy.mtkwatch.main.device.activity.dial;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;

public class DialListFragment_ViewBinding implements Unbinder {
  private DialListFragment target;

  public DialListFragment_ViewBinding(DialListFragment target, View source) {
    this.target = target;

    // Fails if the view with this id is absent or is not a RecyclerView.
    target.dial_recyclerView = Utils.findRequiredViewAsType(source, R.id.dial_recyclerView, "field 'dial_recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DialListFragment target = this.target;
    // The target is cleared on the first unbind, so a second call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dial_recyclerView = null;
  }
}
