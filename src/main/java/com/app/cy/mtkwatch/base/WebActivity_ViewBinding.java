/*
 * Adds the webView binding to TitleActivity_ViewBinding. The parent constructor binds the title
 * views first, and unbind clears webView before delegating to super.unbind().
 */
package com.app.cy.mtkwatch.base;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;

public class WebActivity_ViewBinding extends TitleActivity_ViewBinding {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
