/*
 * Finds the alarm RecyclerView under the given root, throwing if it is absent, and stores it in
 * ClockListActivity's field. unbind nulls that field, throws if called twice, and then clears the
 * superclass bindings.
 */
package com.app.cy.mtkwatch.main.device.activity.clock;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity_ViewBinding;

public class ClockListActivity_ViewBinding extends TitleSubActivity_ViewBinding {
    private ClockListActivity target;

    public ClockListActivity_ViewBinding(ClockListActivity target) {
        // Uses the window decor view as the search root when none is given.
        this(target, target.getWindow().getDecorView());
    }

    public ClockListActivity_ViewBinding(ClockListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rv_clock_list = Utils.findRequiredViewAsType(source, R.id.rv_clock_list, "field 'rv_clock_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClockListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_clock_list = null;

        super.unbind();
    }
}
