/*
 * Butter Knife binder that looks up seven views in source, assigns them to HealthFragment's
 * fields, and routes clicks on item_step to the fragment's click method through a debouncing
 * listener. unbind nulls those fields and removes the listener, which is why HealthFragment checks
 * its views for null before using them. A second unbind throws IllegalStateException.
 */
package com.app.cy.mtkwatch.main.health;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;

import npwidget.nopointer.progress.NpCircleProgressView;

public class HealthFragment_ViewBinding implements Unbinder {
  private HealthFragment target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View itemStepView;

  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    View view;
    target.rcy_cardView = Utils.findRequiredViewAsType(source, R.id.rcy_cardView, "field 'rcy_cardView'", RecyclerView.class);
    target.refresh_ll = Utils.findRequiredViewAsType(source, R.id.refresh_ll, "field 'refresh_ll'", SwipeRefreshLayout.class);
    target.tv_today_step = Utils.findRequiredViewAsType(source, R.id.tv_today_step, "field 'tv_today_step'", TextView.class);
    target.cv_progress = Utils.findRequiredViewAsType(source, R.id.cv_progress, "field 'cv_progress'", NpCircleProgressView.class);
    target.tv_today_distance = Utils.findRequiredViewAsType(source, R.id.tv_today_distance, "field 'tv_today_distance'", TextView.class);
    target.tv_today_complete = Utils.findRequiredViewAsType(source, R.id.tv_today_complete, "field 'tv_today_complete'", TextView.class);
    target.tv_today_target = Utils.findRequiredViewAsType(source, R.id.tv_today_target, "field 'tv_today_target'", TextView.class);
    // The required lookups fail with an exception if the layout lacks the id, so every bound id
    // must exist in fragment_health.
    view = Utils.findRequiredView(source, R.id.item_step, "method 'click'");
    itemStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HealthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_cardView = null;
    target.refresh_ll = null;
    target.tv_today_step = null;
    target.cv_progress = null;
    target.tv_today_distance = null;
    target.tv_today_complete = null;
    target.tv_today_target = null;

    // Removing the listener stops a late click from reaching the fragment after its fields are
    // cleared.
    itemStepView.setOnClickListener(null);
    itemStepView = null;
  }
}
