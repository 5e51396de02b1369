/*
 * Connects MineFragment to its layout in the ButterKnife style. The constructor looks up the
 * required TextViews into the fragment's fields and wires eight rows to the fragment's click
 * method through debouncing listeners. It keeps each row view so unbind can detach its listener.
 * unbind may run only once; it clears the fragment's fields and every stored view reference.
 */
package com.app.cy.mtkwatch.main.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * This doubles as the "still bound" flag: unbind sets it to null, and a second unbind call
     * detects that.
     */
    private MineFragment target;

    /**
     * The row views are stored only so unbind can remove their listeners and drop the references.
     */
    private View rlMineTargetView;
    private View rlMineInfoView;
    private View rlMinePrivacySetView;
    private View rlMineGoogleFitView;
    private View rlMineFeedbackView;
    private View rlMineAboutView;
    private View rlMineAndroidRunView;
    private View rlMineHelpCenterView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view is not
        // a TextView. The quoted string names the field in that error message.
        target.tv_mine_target = Utils.findRequiredViewAsType(source, R.id.tv_mine_target, "field 'tv_mine_target'", TextView.class);
        target.tv_mine_nickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_nickname, "field 'tv_mine_nickname'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.rl_mine_target, "method 'click'");
        rlMineTargetView = view;
        // In ButterKnife, DebouncingOnClickListener ignores further clicks until the main thread
        // has handled the current one, so a quick double tap reaches click once. Each listener
        // passes the tapped view on, which click uses to tell the rows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_info, "method 'click'");
        rlMineInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_privacy_set, "method 'click'");
        rlMinePrivacySetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_google_fit, "method 'click'");
        rlMineGoogleFitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_feedback, "method 'click'");
        rlMineFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_about, "method 'click'");
        rlMineAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_android_run, "method 'click'");
        rlMineAndroidRunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_help_center, "method 'click'");
        rlMineHelpCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // arrayFilteringNull drops null entries. Each lookup here is required and throws rather
        // than returning null, so the array always holds three views in id order, matching the
        // indices used in updateCount.
        target.tv_step_value = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tv_step_value_1, "field 'tv_step_value'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_step_value_2, "field 'tv_step_value'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_step_value_3, "field 'tv_step_value'", TextView.class));
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any later unbind fails the check above even though the rest
        // of this method still runs.
        this.target = null;

        // The fragment's view fields become null, which onObserver's null check on tv_mine_target
        // relies on.
        target.tv_mine_target = null;
        target.tv_mine_nickname = null;
        target.tv_step_value = null;

        // Removing each listener stops the row views from holding a reference to the fragment
        // through the anonymous listener.
        rlMineTargetView.setOnClickListener(null);
        rlMineTargetView = null;
        rlMineInfoView.setOnClickListener(null);
        rlMineInfoView = null;
        rlMinePrivacySetView.setOnClickListener(null);
        rlMinePrivacySetView = null;
        rlMineGoogleFitView.setOnClickListener(null);
        rlMineGoogleFitView = null;
        rlMineFeedbackView.setOnClickListener(null);
        rlMineFeedbackView = null;
        rlMineAboutView.setOnClickListener(null);
        rlMineAboutView = null;
        rlMineAndroidRunView.setOnClickListener(null);
        rlMineAndroidRunView = null;
        rlMineHelpCenterView.setOnClickListener(null);
        rlMineHelpCenterView = null;
    }
}
