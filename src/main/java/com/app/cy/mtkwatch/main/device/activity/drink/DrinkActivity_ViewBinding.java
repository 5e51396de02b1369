/*
 * Binds DrinkActivity's reminder list on top of the base title-bar bindings, and clears it again
 * on unbind.
 */
package com.app.cy.mtkwatch.main.device.activity.drink;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity_ViewBinding;

public class DrinkActivity_ViewBinding extends TitleSubActivity_ViewBinding {
  private DrinkActivity target;

  public DrinkActivity_ViewBinding(DrinkActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the content view
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DrinkActivity_ViewBinding(DrinkActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_drinkList = Utils.findRequiredViewAsType(source, R.id.rv_drinkList, "field 'rv_drinkList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DrinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_drinkList = null;

    // The subclass field is cleared first, then the base bindings. A second unbind throws before
    // reaching super.
    super.unbind();
  }
}
