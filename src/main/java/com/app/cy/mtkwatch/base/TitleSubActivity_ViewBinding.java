/*
 * Binds TitleSubActivity on top of TitleActivity_ViewBinding. The superclass constructor fills the
 * parent's titleBar and titleLine, and then this constructor fills the subclass's hiding fields
 * and the subtitle, switch and divider.
 */
package com.app.cy.mtkwatch.base;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.github.iielse.switchbutton.SwitchView;

import npBase.BaseCommon.widget.TitleBar;

public class TitleSubActivity_ViewBinding extends TitleActivity_ViewBinding {
  private TitleSubActivity target;

  public TitleSubActivity_ViewBinding(TitleSubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TitleSubActivity_ViewBinding(TitleSubActivity target, View source) {
    super(target, source);

    this.target = target;

    // Same ids as the parent binding, written into the subclass fields of the same names.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.titleLine = Utils.findRequiredView(source, R.id.titleLine, "field 'titleLine'");
    target.subTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'subTitleBar'", TextView.class);
    target.sv_sub_state = Utils.findRequiredViewAsType(source, R.id.sv_sub_state, "field 'sv_sub_state'", SwitchView.class);
    target.sub_titleLine = Utils.findRequiredView(source, R.id.sub_titleLine, "field 'sub_titleLine'");
  }

  @Override
  public void unbind() {
    TitleSubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.titleLine = null;
    target.subTitleBar = null;
    target.sv_sub_state = null;
    target.sub_titleLine = null;

    // Clears its own fields first, then lets the parent clear the hidden ones; each class keeps
    // its own target, so both already-cleared checks work.
    super.unbind();
  }
}
