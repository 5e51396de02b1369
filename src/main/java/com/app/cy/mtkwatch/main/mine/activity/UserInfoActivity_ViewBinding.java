/*
 * Binds UserInfoActivity's five profile labels, sends clicks on its five rows to the activity's
 * single click method, and fills its three string fields from resources. The superclass binds the
 * shared title views first. unbind clears the labels and detaches the row listeners, leaving the
 * string fields set, then unbinds the superclass. A second call throws.
 */
package com.app.cy.mtkwatch.main.mine.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity_ViewBinding;

public class UserInfoActivity_ViewBinding extends TitleSubActivity_ViewBinding {
  private UserInfoActivity target;

  private View itemUserGenderView;

  private View itemUserBirthyearView;

  private View itemUserHeightView;

  private View itemUserWeightView;

  private View itemUserNicknameView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView.
    target.tv_user_nickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tv_user_nickname'", TextView.class);
    target.tv_user_gender = Utils.findRequiredViewAsType(source, R.id.tv_user_gender, "field 'tv_user_gender'", TextView.class);
    target.tv_user_birthyear = Utils.findRequiredViewAsType(source, R.id.tv_user_birthyear, "field 'tv_user_birthyear'", TextView.class);
    target.tv_user_height = Utils.findRequiredViewAsType(source, R.id.tv_user_height, "field 'tv_user_height'", TextView.class);
    target.tv_user_weight = Utils.findRequiredViewAsType(source, R.id.tv_user_weight, "field 'tv_user_weight'", TextView.class);
    // Rows are kept only in this binding, so unbind can later remove the listeners that point back
    // at the activity.
    view = Utils.findRequiredView(source, R.id.item_user_gender, "method 'click'");
    itemUserGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_birthyear, "method 'click'");
    itemUserBirthyearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_height, "method 'click'");
    itemUserHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_weight, "method 'click'");
    itemUserWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_nickname, "method 'click'");
    itemUserNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The strings are resolved once, at bind time, from the source view's context, so they follow
    // that context's resources and locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.weightTitle = res.getString(R.string.user_weight);
    target.heightTitle = res.getString(R.string.user_height);
    target.genderTitle = res.getString(R.string.user_gander);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the three resolved strings stay on the activity.
    target.tv_user_nickname = null;
    target.tv_user_gender = null;
    target.tv_user_birthyear = null;
    target.tv_user_height = null;
    target.tv_user_weight = null;

    // Each row's listener is detached before the reference is dropped.
    itemUserGenderView.setOnClickListener(null);
    itemUserGenderView = null;
    itemUserBirthyearView.setOnClickListener(null);
    itemUserBirthyearView = null;
    itemUserHeightView.setOnClickListener(null);
    itemUserHeightView = null;
    itemUserWeightView.setOnClickListener(null);
    itemUserWeightView = null;
    itemUserNicknameView.setOnClickListener(null);
    itemUserNicknameView = null;

    // Superclass unbind runs last, reversing the constructor's order.
    super.unbind();
  }
}
