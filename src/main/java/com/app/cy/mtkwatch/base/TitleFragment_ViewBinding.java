/*
 * Binds TitleFragment's titleBar from the fragment's view and clears it on unbind.
 */
package com.app.cy.mtkwatch.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;

import npBase.BaseCommon.widget.TitleBar;

public class TitleFragment_ViewBinding implements Unbinder {
  private TitleFragment target;

  /**
   * Only a root-view constructor exists, because a fragment has no window of its own;
   * findRequiredViewAsType throws if the id is missing or is of another type.
   */
  public TitleFragment_ViewBinding(TitleFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    TitleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
