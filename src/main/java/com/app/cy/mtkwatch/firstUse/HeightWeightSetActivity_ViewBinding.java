/*
 * Binds the height and weight pickers and the next button from the given root and sends the
 * button's clicks to onNext; unbind nulls both picker fields and removes the click listener, so
 * the views stop referencing the activity.
 */
package com.app.cy.mtkwatch.firstUse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.app.cy.mtkwatch.R;

/**
 * Binds HeightWeightSetActivity's views and routes btn_first_use_next to onNext.
 */
public class HeightWeightSetActivity_ViewBinding implements Unbinder {
  private HeightWeightSetActivity target;

  private View viewNext;

  public HeightWeightSetActivity_ViewBinding(HeightWeightSetActivity target) {
    // With no explicit root, views are searched in the window's decor view, which needs the
    // content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public HeightWeightSetActivity_ViewBinding(final HeightWeightSetActivity target, View source) {
    this.target = target;

    target.npv_height = Utils.findRequiredViewAsType(source, R.id.npv_height, "field 'npv_height'", NumberPickerView.class);
    target.npv_weight = Utils.findRequiredViewAsType(source, R.id.npv_weight, "field 'npv_weight'", NumberPickerView.class);
    View view = Utils.findRequiredView(source, R.id.btn_first_use_next, "method 'onNext'");
    viewNext = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so onNext cannot store the values and call next() twice from one fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    HeightWeightSetActivity target = this.target;
    // A repeated unbind fails here instead of running on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.npv_height = null;
    target.npv_weight = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
