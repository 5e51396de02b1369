/*
 * Wires NotRemindActivity to its layout. The two time labels are looked up into the activity's
 * fields, and the two time rows and the state switch get click listeners that forward to click,
 * which tells them apart by view id. unbind undoes all of this, so the activity holds no views
 * after teardown.
 */
package com.app.cy.mtkwatch.main.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity_ViewBinding;

public class NotRemindActivity_ViewBinding extends TitleSubActivity_ViewBinding {
    /**
     * Nulled in unbind; a null here marks the bindings as released and makes a second unbind
     * throw.
     */
    private NotRemindActivity target;

    /**
     * These views are kept only so that unbind can detach the listeners it set.
     */
    private View itemNotRemindStartView;
    private View itemNotRemindEndView;
    private View svSubStateView;

    public NotRemindActivity_ViewBinding(NotRemindActivity target) {
        // Uses the window's decor view as the search root, so every id must exist in the
        // activity's inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public NotRemindActivity_ViewBinding(final NotRemindActivity target, View source) {
        // Lets the parent binding set up its own fields before this class touches any views.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the quoted field in the message.
        target.tv_not_remind_start = Utils.findRequiredViewAsType(source, R.id.tv_not_remind_start, "field 'tv_not_remind_start'", TextView.class);
        target.tv_not_remind_end = Utils.findRequiredViewAsType(source, R.id.tv_not_remind_end, "field 'tv_not_remind_end'", TextView.class);

        itemNotRemindStartView = Utils.findRequiredView(source, R.id.item_not_remind_start, "method 'click'");
        // The debouncing listener drops rapid repeat taps, so a double tap opens one picker rather
        // than two.
        itemNotRemindStartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        itemNotRemindEndView = Utils.findRequiredView(source, R.id.item_not_remind_end, "method 'click'");
        itemNotRemindEndView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        svSubStateView = Utils.findRequiredView(source, R.id.sv_sub_state, "method 'click'");
        svSubStateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        NotRemindActivity target = this.target;
        // Guards against a second release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_not_remind_start = null;
        target.tv_not_remind_end = null;

        itemNotRemindStartView.setOnClickListener(null);
        itemNotRemindStartView = null;
        itemNotRemindEndView.setOnClickListener(null);
        itemNotRemindEndView = null;
        svSubStateView.setOnClickListener(null);
        svSubStateView = null;

        // Parent fields are released last, after this class is done with the views.
        super.unbind();
    }
}
