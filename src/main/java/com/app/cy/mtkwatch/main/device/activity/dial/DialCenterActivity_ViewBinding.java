/*
 * Binds the tab bar and pager of a DialCenterActivity, on top of what TitleSubActivity_ViewBinding
 * binds. The one-argument constructor searches from the window's decor view. unbind nulls this
 * class's two fields and then calls the parent's unbind. Like the other bindings, it throws if
 * called a second time.
 */
package com.app.cy.mtkwatch.main.device.activity.dial;

import android.view.View;

import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity_ViewBinding;
import com.xuexiang.xui.widget.tabbar.TabSegment;

import npBase.BaseCommon.widget.YCViewPager;

public class DialCenterActivity_ViewBinding extends TitleSubActivity_ViewBinding {
  private DialCenterActivity target;

  public DialCenterActivity_ViewBinding(DialCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialCenterActivity_ViewBinding(DialCenterActivity target, View source) {
    // The parent binds the title views first, then this class's own fields are looked up in the
    // same source.
    super(target, source);

    this.target = target;

    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", TabSegment.class);
    target.dial_viewPage = Utils.findRequiredViewAsType(source, R.id.dial_viewPage, "field 'dial_viewPage'", YCViewPager.class);
  }

  @Override
  public void unbind() {
    DialCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSegment = null;
    target.dial_viewPage = null;

    // Runs after the local check, so a second unbind throws before the parent's bindings are
    // touched.
    super.unbind();
  }
}
