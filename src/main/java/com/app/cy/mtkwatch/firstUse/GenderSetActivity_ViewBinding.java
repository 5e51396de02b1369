/*
 * Looks up the two gender radio buttons and the next button in the given root and wires the
 * button's clicks to onNext; unbind nulls the fields and removes the listener, so the views no
 * longer hold the activity.
 */
package com.app.cy.mtkwatch.firstUse;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;

/**
 * Binds GenderSetActivity's views and routes btn_first_use_next to onNext.
 */
public class GenderSetActivity_ViewBinding implements Unbinder {
  private GenderSetActivity target;

  private View viewNext;

  public GenderSetActivity_ViewBinding(GenderSetActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public GenderSetActivity_ViewBinding(final GenderSetActivity target, View source) {
    this.target = target;

    target.rb_gender_man = Utils.findRequiredViewAsType(source, R.id.rb_gender_man, "field 'rb_gender_man'", RadioButton.class);
    target.rb_gender_woman = Utils.findRequiredViewAsType(source, R.id.rb_gender_woman, "field 'rb_gender_woman'", RadioButton.class);
    View view = Utils.findRequiredView(source, R.id.btn_first_use_next, "method 'onNext'");
    viewNext = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so onNext is not run twice by a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    GenderSetActivity target = this.target;
    // Calling unbind a second time fails here rather than clearing fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_gender_man = null;
    target.rb_gender_woman = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
