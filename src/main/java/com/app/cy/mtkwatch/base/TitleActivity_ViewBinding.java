/*
 * Binder that fills TitleActivity's titleBar and titleLine from a root view and clears them again
 * on unbind.
 */
package com.app.cy.mtkwatch.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;

import npBase.BaseCommon.widget.TitleBar;

public class TitleActivity_ViewBinding implements Unbinder {
  private TitleActivity target;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set.
   */
  public TitleActivity_ViewBinding(TitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TitleActivity_ViewBinding(TitleActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.titleLine = Utils.findRequiredView(source, R.id.titleLine, "field 'titleLine'");
  }

  @Override
  public void unbind() {
    TitleActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.titleLine = null;
  }
}
