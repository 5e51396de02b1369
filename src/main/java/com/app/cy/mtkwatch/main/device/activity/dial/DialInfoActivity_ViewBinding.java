/*
 * Connects DialInfoActivity's annotated view fields and its click method to views found under a
 * root view. The one-argument constructor uses the window's decor view as that root. unbind nulls
 * every bound field and detaches the click listener, and a second call throws.
 */
package com.app.cy.mtkwatch.main.device.activity.dial;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleActivity_ViewBinding;

import me.panpf.sketch.SketchImageView;

import npwidget.nopointer.progress.NpRectProgressView;

public class DialInfoActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Non-null only while bound; unbind uses it to detect a second call.
   */
  private DialInfoActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View rlDialView;

  public DialInfoActivity_ViewBinding(DialInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialInfoActivity_ViewBinding(final DialInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_dial_image = Utils.findRequiredViewAsType(source, R.id.iv_dial_image, "field 'iv_dial_image'", SketchImageView.class);
    target.tv_dial_size = Utils.findRequiredViewAsType(source, R.id.tv_dial_size, "field 'tv_dial_size'", TextView.class);
    target.tv_dial_downCount = Utils.findRequiredViewAsType(source, R.id.tv_dial_downCount, "field 'tv_dial_downCount'", TextView.class);
    target.npRectProgressView = Utils.findRequiredViewAsType(source, R.id.npRectProgressView, "field 'npRectProgressView'", NpRectProgressView.class);
    target.tv_dial_progress = Utils.findRequiredViewAsType(source, R.id.tv_dial_progress, "field 'tv_dial_progress'", TextView.class);
    View view;
    // The rl_dial view must exist or the lookup fails; taps on it go through a debouncing listener
    // to target.click.
    view = Utils.findRequiredView(source, R.id.rl_dial, "method 'click'");
    rlDialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DialInfoActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_dial_image = null;
    target.tv_dial_size = null;
    target.tv_dial_downCount = null;
    target.npRectProgressView = null;
    target.tv_dial_progress = null;

    // Removing the listener stops taps from reaching the released activity.
    rlDialView.setOnClickListener(null);
    rlDialView = null;

    super.unbind();
  }
}
