/*
 * Wires ScreenLiveActivity to its layout. Each of the five time rows gets a click listener that
 * forwards to click, and the five indicator images are gathered into the activity's array. unbind
 * releases the array and the five listeners, and throws if the bindings were already released.
 */
package com.app.cy.mtkwatch.main.device.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity_ViewBinding;

public class ScreenLiveActivity_ViewBinding extends TitleSubActivity_ViewBinding {
    private ScreenLiveActivity target;

    /**
     * Each row view is kept only so that unbind can detach its listener.
     */
    private View itemTime15View;
    private View itemTime30View;
    private View itemTime45View;
    private View itemTime60View;
    private View itemTime255View;

    public ScreenLiveActivity_ViewBinding(ScreenLiveActivity target) {
        // Uses the window's decor view as the search root, so every id must exist in the
        // activity's inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public ScreenLiveActivity_ViewBinding(final ScreenLiveActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // The local variable is reused for each row; each view is stored in its own field before
        // the next lookup replaces it.
        view = Utils.findRequiredView(source, R.id.item_time_15, "method 'click'");
        itemTime15View = view;
        // Debounced, so a quick repeat tap on a row sends the command once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_time_30, "method 'click'");
        itemTime30View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_time_45, "method 'click'");
        itemTime45View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_time_60, "method 'click'");
        itemTime60View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_time_255, "method 'click'");
        itemTime255View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        // The array order must match the indices in ScreenLiveActivity.updateShow: 15 is 0, 30 is
        // 1, 45 is 2, 60 is 3 and 255 is 4. Reordering the entries here would highlight the wrong
        // row. arrayFilteringNull drops null entries, but each lookup is required and throws when
        // its view is missing, so all five entries are present.
        target.iv_scrren_lives = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.iv_scrren_live_15, "field 'iv_scrren_lives'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_scrren_live_30, "field 'iv_scrren_lives'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_scrren_live_45, "field 'iv_scrren_lives'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_scrren_live_60, "field 'iv_scrren_lives'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_scrren_live_255, "field 'iv_scrren_lives'", ImageView.class));
    }

    @Override
    public void unbind() {
        ScreenLiveActivity target = this.target;
        // A second unbind throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The image array is cleared first, then each row's listener is detached.
        target.iv_scrren_lives = null;

        itemTime15View.setOnClickListener(null);
        itemTime15View = null;
        itemTime30View.setOnClickListener(null);
        itemTime30View = null;
        itemTime45View.setOnClickListener(null);
        itemTime45View = null;
        itemTime60View.setOnClickListener(null);
        itemTime60View = null;
        itemTime255View.setOnClickListener(null);
        itemTime255View = null;

        // Parent bindings are released last.
        super.unbind();
    }
}
