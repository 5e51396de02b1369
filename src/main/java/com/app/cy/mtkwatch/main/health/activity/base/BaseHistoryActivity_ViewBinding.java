/*
 * Butter Knife binder for BaseHistoryActivity: the parent binder binds the title views first, then
 * the date-type selector and date chooser are assigned. The one-argument constructor uses the
 * window's decor view as the lookup root. unbind clears this class's two fields before delegating
 * to the parent's unbind. It throws IllegalStateException if called twice.
 */
package com.app.cy.mtkwatch.main.health.activity.base;

import android.view.View;

import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleActivity_ViewBinding;

import npwidget.nopointer.combinationControl.date.dateChoose.NpDateChooseView;
import npwidget.nopointer.combinationControl.date.dateType.NpDateTypeSelectView;

public class BaseHistoryActivity_ViewBinding extends TitleActivity_ViewBinding {
  private BaseHistoryActivity target;

  public BaseHistoryActivity_ViewBinding(BaseHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseHistoryActivity_ViewBinding(BaseHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.npDateTypeSelectView = Utils.findRequiredViewAsType(source, R.id.npDateTypeSelectView, "field 'npDateTypeSelectView'", NpDateTypeSelectView.class);
    target.npDateChooseView = Utils.findRequiredViewAsType(source, R.id.npDateChooseView, "field 'npDateChooseView'", NpDateChooseView.class);
  }

  @Override
  public void unbind() {
    BaseHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.npDateTypeSelectView = null;
    target.npDateChooseView = null;

    // The parent's own target is cleared separately inside its own unbind.
    super.unbind();
  }
}
