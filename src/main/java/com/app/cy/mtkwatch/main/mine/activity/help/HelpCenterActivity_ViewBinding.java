/*
 * Butter Knife binding for HelpCenterActivity: after the parent binding runs, the required
 * RecyclerView rv_help_type is found and stored. unbind clears that field before handing over to
 * the parent's unbind.
 */
package com.app.cy.mtkwatch.main.mine.activity.help;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity_ViewBinding;

public class HelpCenterActivity_ViewBinding extends TitleSubActivity_ViewBinding {
  private HelpCenterActivity target;

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    // The one-argument constructor binds against the window's decor view, so the whole screen is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    // An exception is thrown if the layout has no RecyclerView with this id.
    target.rv_help_type = Utils.findRequiredViewAsType(source, R.id.rv_help_type, "field 'rv_help_type'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    // After the first unbind target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_help_type = null;

    super.unbind();
  }
}
