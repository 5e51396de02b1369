/*
 * Fills the five view fields of a dial row holder by looking each one up by id inside the row's
 * root view, and sets them back to null on unbind. The constructor must run before the holder's
 * fields are used. Unbind works once: it clears target first, so a second call throws.
 */
package com.app.cy.mtkwatch.main.device.activity.dial.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;

import me.panpf.sketch.SketchImageView;

import npwidget.nopointer.progress.NpRectProgressView;

public class DialAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialAdapter.ViewHolder target;

  public DialAdapter$ViewHolder_ViewBinding(DialAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id, so the row layout must
    // contain all five ids.
    target.siv_image = Utils.findRequiredViewAsType(source, R.id.siv_image, "field 'siv_image'", SketchImageView.class);
    target.tv_dial_code = Utils.findRequiredViewAsType(source, R.id.tv_dial_code, "field 'tv_dial_code'", TextView.class);
    // The field is a plain View, so no type check is needed here.
    target.rl_dial_ops = Utils.findRequiredView(source, R.id.rl_dial_ops, "field 'rl_dial_ops'");
    target.tv_dial_install = Utils.findRequiredViewAsType(source, R.id.tv_dial_install, "field 'tv_dial_install'", TextView.class);
    target.npRectProgressView = Utils.findRequiredViewAsType(source, R.id.npRectProgressView, "field 'npRectProgressView'", NpRectProgressView.class);
  }

  @Override
  public void unbind() {
    DialAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail fast instead of nulling
    // fields twice.
    this.target = null;

    target.siv_image = null;
    target.tv_dial_code = null;
    target.rl_dial_ops = null;
    target.tv_dial_install = null;
    target.npRectProgressView = null;
  }
}
