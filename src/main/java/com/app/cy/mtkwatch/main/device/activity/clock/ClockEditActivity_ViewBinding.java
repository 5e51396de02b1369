/*
 * Binds ClockEditActivity's name label, enable switch and repeat label to its fields, and forwards
 * clicks on the tag and repeat rows to the activity's click method. unbind clears all of these
 * first and then the superclass bindings.
 */
package com.app.cy.mtkwatch.main.device.activity.clock;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleActivity_ViewBinding;
import com.github.iielse.switchbutton.SwitchView;

public class ClockEditActivity_ViewBinding extends TitleActivity_ViewBinding {
    private ClockEditActivity target;

    private View rlItemTagView;
    private View rlItemRepeatView;

    public ClockEditActivity_ViewBinding(ClockEditActivity target) {
        // Looks views up under the window's decor view, so the content layout must already be
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    public ClockEditActivity_ViewBinding(ClockEditActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws, with this string in the message, if the id is absent from the layout or the view
        // has a different type.
        target.tv_clock_name = Utils.findRequiredViewAsType(source, R.id.tv_clock_name, "field 'tv_clock_name'", TextView.class);
        target.sv_clock_enable = Utils.findRequiredViewAsType(source, R.id.sv_clock_enable, "field 'sv_clock_enable'", SwitchView.class);
        target.tv_clock_repeat = Utils.findRequiredViewAsType(source, R.id.tv_clock_repeat, "field 'tv_clock_repeat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_item_tag, "method 'click'");
        rlItemTagView = view;
        // Debouncing drops a second click that arrives before the first has been handled, so one
        // tap opens only one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_item_repeat, "method 'click'");
        rlItemRepeatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClockEditActivity target = this.target;
        // Bindings can be cleared only once; because target is nulled below, any second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_clock_name = null;
        target.sv_clock_enable = null;
        target.tv_clock_repeat = null;

        // Listeners are removed before the references are dropped, so the rows stop calling into
        // the activity.
        rlItemTagView.setOnClickListener(null);
        rlItemTagView = null;
        rlItemRepeatView.setOnClickListener(null);
        rlItemRepeatView = null;

        super.unbind();
    }
}
