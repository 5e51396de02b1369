/*
 * Connects UnitSetActivity to its layout. The constructor finds the three unit labels and assigns
 * them to the activity's fields, then gives each of the three rows a click listener that forwards
 * to the activity's click method, which switches on the view id. The superclass bindings are set
 * up first and torn down last. unbind reverses all of it, so the activity keeps no view references
 * and the rows stop calling back into it.
 */
package com.app.cy.mtkwatch.main.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity_ViewBinding;

public class UnitSetActivity_ViewBinding extends TitleSubActivity_ViewBinding {
    private UnitSetActivity target;

    private View itemUnitTimeView;
    private View itemUnitTempView;
    private View itemUnitDistanceView;

    public UnitSetActivity_ViewBinding(UnitSetActivity target) {
        // Without an explicit root, views are searched under the window's decor view, so the
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public UnitSetActivity_ViewBinding(UnitSetActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the quoted string only names
        // the field in that error message.
        target.tv_unit_time = Utils.findRequiredViewAsType(source, R.id.tv_unit_time, "field 'tv_unit_time'", TextView.class);
        target.tv_unit_temp = Utils.findRequiredViewAsType(source, R.id.tv_unit_temp, "field 'tv_unit_temp'", TextView.class);
        target.tv_unit_distance = Utils.findRequiredViewAsType(source, R.id.tv_unit_distance, "field 'tv_unit_distance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_unit_time, "method 'click'");
        itemUnitTimeView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so one quick double tap cannot open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_unit_temp, "method 'click'");
        itemUnitTempView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_unit_distance, "method 'click'");
        itemUnitDistanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UnitSetActivity target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_unit_time = null;
        target.tv_unit_temp = null;
        target.tv_unit_distance = null;

        itemUnitTimeView.setOnClickListener(null);
        itemUnitTimeView = null;
        itemUnitTempView.setOnClickListener(null);
        itemUnitTempView = null;
        itemUnitDistanceView.setOnClickListener(null);
        itemUnitDistanceView = null;

        super.unbind();
    }
}
