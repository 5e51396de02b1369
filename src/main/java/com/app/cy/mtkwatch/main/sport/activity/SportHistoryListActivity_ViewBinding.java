/*
 * Butter Knife binding for SportHistoryListActivity. The constructor binds the superclass views,
 * then assigns the swipe list, the data container and the no-data text from the source view.
 * unbind nulls them and calls the superclass unbind, and a second unbind throws.
 */
package com.app.cy.mtkwatch.main.sport.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleActivity_ViewBinding;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class SportHistoryListActivity_ViewBinding extends TitleActivity_ViewBinding {
  private SportHistoryListActivity target;

  public SportHistoryListActivity_ViewBinding(SportHistoryListActivity target) {
    // This constructor uses the window's decor view as the lookup root, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SportHistoryListActivity_ViewBinding(SportHistoryListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    // ll_data is declared as a plain View, so it is found without a type cast.
    target.ll_data = Utils.findRequiredView(source, R.id.ll_data, "field 'll_data'");
    target.tv_not_data = Utils.findRequiredViewAsType(source, R.id.tv_not_data, "field 'tv_not_data'", TextView.class);
  }

  @Override
  public void unbind() {
    SportHistoryListActivity target = this.target;
    // The target is cleared first, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRecyclerView = null;
    target.ll_data = null;
    target.tv_not_data = null;

    super.unbind();
  }
}
