/*
 * Connects AgeSetActivity to its layout by looking up the picker and the next button inside the
 * decor view or a given root; unbind releases both, so the views no longer hold the activity.
 */
package com.app.cy.mtkwatch.firstUse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.app.cy.mtkwatch.R;

/**
 * Binds AgeSetActivity's views and routes btn_first_use_next to onNext.
 */
public class AgeSetActivity_ViewBinding implements Unbinder {
  private AgeSetActivity target;

  private View viewNext;

  public AgeSetActivity_ViewBinding(AgeSetActivity target) {
    // With no explicit root, views are searched in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AgeSetActivity_ViewBinding(final AgeSetActivity target, View source) {
    this.target = target;

    target.npv_birth_year = Utils.findRequiredViewAsType(source, R.id.npv_birth_year, "field 'npv_birth_year'", NumberPickerView.class);
    View view = Utils.findRequiredView(source, R.id.btn_first_use_next, "method 'onNext'");
    viewNext = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
    // handled the previous one, so a quick second tap does not run onNext again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    AgeSetActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.npv_birth_year = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
