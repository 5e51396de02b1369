/*
 * Binds TargetActivity's three target labels and sends clicks on the step, distance and calorie
 * rows to its click method, which branches on the view id. The superclass binds the shared title
 * views first. unbind clears the labels, detaches the three listeners, then unbinds the
 * superclass. Calling it twice throws.
 */
package com.app.cy.mtkwatch.main.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity_ViewBinding;

public class TargetActivity_ViewBinding extends TitleSubActivity_ViewBinding {
  private TargetActivity target;

  private View itemTargetCalorieView;

  private View itemTargetDistanceView;

  private View itemTargetStepView;

  public TargetActivity_ViewBinding(TargetActivity target) {
    // Falls back to the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TargetActivity_ViewBinding(final TargetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
    target.tv_target_step = Utils.findRequiredViewAsType(source, R.id.tv_target_step, "field 'tv_target_step'", TextView.class);
    target.tv_target_distance = Utils.findRequiredViewAsType(source, R.id.tv_target_distance, "field 'tv_target_distance'", TextView.class);
    target.tv_target_calorie = Utils.findRequiredViewAsType(source, R.id.tv_target_calorie, "field 'tv_target_calorie'", TextView.class);
    // All three rows call the same click method; each row is stored only in this binding so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.item_target_calorie, "method 'click'");
    itemTargetCalorieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_target_distance, "method 'click'");
    itemTargetDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_target_step, "method 'click'");
    itemTargetStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TargetActivity target = this.target;
    // A null target shows bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_target_step = null;
    target.tv_target_distance = null;
    target.tv_target_calorie = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    itemTargetCalorieView.setOnClickListener(null);
    itemTargetCalorieView = null;
    itemTargetDistanceView.setOnClickListener(null);
    itemTargetDistanceView = null;
    itemTargetStepView.setOnClickListener(null);
    itemTargetStepView = null;

    // Superclass last, mirroring the constructor.
    super.unbind();
  }
}
