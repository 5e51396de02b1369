/*
 * Connects DebugActivity's layout to its click handler. The constructor finds the required button
 * in the source view and forwards debounced clicks to target.click. unbind detaches that listener
 * and clears both references before the parent binding unbinds.
 */
package com.app.cy.mtkwatch.debug;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity_ViewBinding;

public class DebugActivity_ViewBinding extends TitleSubActivity_ViewBinding {
  private DebugActivity target;

  private View btnDebugDbDataView;

  public DebugActivity_ViewBinding(DebugActivity target) {
    // With no source view given, the window's decor view is used as the root to search for the
    // button.
    this(target, target.getWindow().getDecorView());
  }

  public DebugActivity_ViewBinding(final DebugActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_debug_db_data, "method 'click'");
    btnDebugDbDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is nulled below, a second unbind call fails fast here.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnDebugDbDataView.setOnClickListener(null);
    btnDebugDbDataView = null;

    super.unbind();
  }
}
