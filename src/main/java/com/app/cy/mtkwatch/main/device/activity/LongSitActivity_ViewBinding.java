/*
 * Binds LongSitActivity's three value labels and its start, end and interval rows, after the
 * superclass binds its own views. Each row forwards to the activity's `click`, which branches on
 * the view id. `unbind` clears this class's bindings first and then calls the superclass's
 * `unbind`.
 */
package com.app.cy.mtkwatch.main.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity_ViewBinding;

public class LongSitActivity_ViewBinding extends TitleSubActivity_ViewBinding {
  private LongSitActivity target;

  private View rlItemStartView;
  private View rlItemEndView;
  private View rlItemSpaceView;

  public LongSitActivity_ViewBinding(LongSitActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LongSitActivity_ViewBinding(final LongSitActivity target, View source) {
    // The superclass binds its views first, so its fields are set before this class's lookups
    // start.
    super(target, source);

    this.target = target;

    View view;
    target.tv_longsit_end = Utils.findRequiredViewAsType(source, R.id.tv_longsit_end, "field 'tv_longsit_end'", TextView.class);
    target.tv_longsit_start = Utils.findRequiredViewAsType(source, R.id.tv_longsit_start, "field 'tv_longsit_start'", TextView.class);
    target.tv_longsit_space = Utils.findRequiredViewAsType(source, R.id.tv_longsit_space, "field 'tv_longsit_space'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_start, "method 'click'");
    rlItemStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_end, "method 'click'");
    rlItemEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_space, "method 'click'");
    rlItemSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LongSitActivity target = this.target;
    // Clearing the target right after this check makes a repeated `unbind` throw here instead of
    // on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_longsit_end = null;
    target.tv_longsit_start = null;
    target.tv_longsit_space = null;

    // Each row listener captures the activity. It is removed before the row reference is dropped.
    rlItemStartView.setOnClickListener(null);
    rlItemStartView = null;
    rlItemEndView.setOnClickListener(null);
    rlItemEndView = null;
    rlItemSpaceView.setOnClickListener(null);
    rlItemSpaceView = null;

    // Called last, after this class has released its own views and listeners.
    super.unbind();
  }
}
