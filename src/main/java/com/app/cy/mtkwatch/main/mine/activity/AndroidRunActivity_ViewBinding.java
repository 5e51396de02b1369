/*
 * Connects the three rows of AndroidRunActivity to its click method on top of the base title-bar
 * binding. The activity has no bound fields, so only the row views are stored, and only so unbind
 * can detach their listeners before the base unbind runs.
 */
package com.app.cy.mtkwatch.main.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity_ViewBinding;

public class AndroidRunActivity_ViewBinding extends TitleSubActivity_ViewBinding {
    /**
     * Serves only as the "still bound" flag; no fields of the activity are set through it.
     */
    private AndroidRunActivity target;

    private View itemAndroidRun1View;
    private View itemAndroidRun2View;
    private View itemAndroidRun3View;

    public AndroidRunActivity_ViewBinding(AndroidRunActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public AndroidRunActivity_ViewBinding(final AndroidRunActivity target, View source) {
        // The base binding runs first so the inherited title-bar views exist before the rows are
        // wired.
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if a row id is missing from the layout; the quoted string names
        // the method for that error.
        view = Utils.findRequiredView(source, R.id.item_android_run_1, "method 'click'");
        itemAndroidRun1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_android_run_2, "method 'click'");
        itemAndroidRun2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_android_run_3, "method 'click'");
        itemAndroidRun3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here, before any listener is touched again.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The activity has no bound fields to null, so clearing target is the only change made to
        // the activity side.
        target = null;

        // Removing each listener releases the listener's reference to the activity.
        itemAndroidRun1View.setOnClickListener(null);
        itemAndroidRun1View = null;
        itemAndroidRun2View.setOnClickListener(null);
        itemAndroidRun2View = null;
        itemAndroidRun3View.setOnClickListener(null);
        itemAndroidRun3View = null;

        // The base unbind runs last, after this class's row references are gone.
        super.unbind();
    }
}
