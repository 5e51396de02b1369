/*
 * Binds the holder's card_layout field to the RelativeLayout with id card_layout in the item view,
 * and clears it on unbind. Because the target is nulled first, a second unbind throws
 * IllegalStateException.
 */
package com.app.cy.mtkwatch.main.health.card;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;

public class CardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CardAdapter.ViewHolder target;

  public CardAdapter$ViewHolder_ViewBinding(CardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.card_layout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'card_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_layout = null;
  }
}
