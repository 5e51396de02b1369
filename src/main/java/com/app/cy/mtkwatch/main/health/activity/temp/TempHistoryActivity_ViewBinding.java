/*
 * Binds TempHistoryActivity's chart, selection bar, summary texts and unit labels by view ID,
 * after the base binding has run, and releases them again in unbind. The one-argument constructor
 * uses the window's decor view as the root for the lookups. Each lookup is required, so if a view
 * ID is missing from the layout, binding fails with an exception instead of leaving the field
 * null.
 */
package com.app.cy.mtkwatch.main.health.activity.temp;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.main.health.activity.base.BaseHistoryActivity_ViewBinding;

import npwidget.nopointer.chart.npChartLineView.NpChartLineView;

public class TempHistoryActivity_ViewBinding extends BaseHistoryActivity_ViewBinding {
    private TempHistoryActivity target;

    public TempHistoryActivity_ViewBinding(TempHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TempHistoryActivity_ViewBinding(TempHistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tempChartLineView = Utils.findRequiredViewAsType(source, R.id.tempChartLineView, "field 'tempChartLineView'", NpChartLineView.class);
        target.ll_bottom_select = Utils.findRequiredView(source, R.id.ll_bottom_select, "field 'll_bottom_select'");
        target.tv_select_time = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
        target.tv_select_value = Utils.findRequiredViewAsType(source, R.id.tv_select_value, "field 'tv_select_value'", TextView.class);
        target.tv_temp_avg = Utils.findRequiredViewAsType(source, R.id.tv_temp_avg, "field 'tv_temp_avg'", TextView.class);
        target.tv_temp_max = Utils.findRequiredViewAsType(source, R.id.tv_temp_max, "field 'tv_temp_max'", TextView.class);
        target.tv_temp_min = Utils.findRequiredViewAsType(source, R.id.tv_temp_min, "field 'tv_temp_min'", TextView.class);
        // All four lookups are required, so the filtered array always holds four labels, in the
        // order the IDs are listed.
        target.tvs_unit = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_temp_unit, "field 'tvs_unit'", TextView.class),
                                                   Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_avg, "field 'tvs_unit'", TextView.class),
                                                   Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_max, "field 'tvs_unit'", TextView.class),
                                                   Utils.findRequiredViewAsType(source, R.id.tv_temp_unit_min, "field 'tvs_unit'", TextView.class));
    }

    @Override
    public void unbind() {
        TempHistoryActivity target = this.target;
        // A second call to unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tempChartLineView = null;
        target.ll_bottom_select = null;
        target.tv_select_time = null;
        target.tv_select_value = null;
        target.tv_temp_avg = null;
        target.tv_temp_max = null;
        target.tv_temp_min = null;
        target.tvs_unit = null;

        // The base bindings are released after this class's fields, the reverse of the
        // constructor, which calls super first.
        super.unbind();
    }
}
