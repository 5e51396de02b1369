/*
 * Binds SportFragment's two TextView arrays and its five clickable rows. Each row is kept in
 * clickViews so that unbind can detach its listener. Both arrays keep the id order 0 to 3, which
 * the fragment uses as the sport type.
 */
package com.app.cy.mtkwatch.main.sport;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;

/**
 * Binds SportFragment's name and total texts and routes the start rows and the history row to
 * click().
 */
public class SportFragment_ViewBinding implements Unbinder {
  private SportFragment target;

  private View[] clickViews;

  public SportFragment_ViewBinding(final SportFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id throws here; no null reaches arrayFilteringNull,
    // and each array holds exactly four views.
    target.tv_sport_name = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_sport_name_0, "field 'tv_sport_name'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sport_name_1, "field 'tv_sport_name'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sport_name_2, "field 'tv_sport_name'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sport_name_3, "field 'tv_sport_name'", TextView.class));
    target.tv_sport_total = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_sport_total_0, "field 'tv_sport_total'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sport_total_1, "field 'tv_sport_total'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sport_total_2, "field 'tv_sport_total'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sport_total_3, "field 'tv_sport_total'", TextView.class));

    int[] ids = {R.id.ll_sport_start_0, R.id.ll_sport_start_1, R.id.ll_sport_start_2, R.id.ll_sport_start_3, R.id.rl_sport_history};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // All five ids get the same listener shape, and click() tells them apart by view id.
      View view = Utils.findRequiredView(source, ids[i], "method 'click'");
      clickViews[i] = view;
      // The debouncing listener drops extra taps that arrive before it re-enables on the next
      // main-thread pass, so a quick double tap does not call click() twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    SportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sport_name = null;
    target.tv_sport_total = null;

    // Listeners are removed so the row views stop holding the fragment through the anonymous
    // listeners after unbind.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
