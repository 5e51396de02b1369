/*
 * Connects AboutActivity to its layout. The base binding handles the title-bar views, and this
 * class adds two fields and four click rows that all forward to click. unbind clears this class's
 * references first and then calls the base unbind.
 */
package com.app.cy.mtkwatch.main.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity_ViewBinding;

import me.panpf.sketch.SketchImageView;

public class AboutActivity_ViewBinding extends TitleSubActivity_ViewBinding {
    private AboutActivity target;

    private View rlItemAboutUpdateView;
    private View rlItemAboutUseAgreementView;
    private View rlItemAboutPrivacyView;
    private View rlItemAboutUplogView;

    /**
     * With no root view given, the window's decor view is used to find the views.
     */
    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        // The base class binds its own views first, so the fields the base activity sets up are
        // ready before this class's lookups.
        super(target, source);
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or has another type, so a layout change surfaces
        // when the activity binds.
        target.tv_app_version_name = Utils.findRequiredViewAsType(source, R.id.tv_app_version_name, "field 'tv_app_version_name'", TextView.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", SketchImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_item_about_update, "method 'click'");
        rlItemAboutUpdateView = view;
        // Every row forwards to the same click method, which tells the rows apart by id;
        // debouncing lets one tap through at a time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_item_about_use_agreement, "method 'click'");
        rlItemAboutUseAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_item_about_privacy, "method 'click'");
        rlItemAboutPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_item_about_uplog, "method 'click'");
        rlItemAboutUplogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A repeated unbind throws here before anything is cleared a second time.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity's bound fields are nulled so they stop referencing the old views.
        target.tv_app_version_name = null;
        target.iv_logo = null;

        // Each listener is removed before its reference is dropped, so the row views no longer
        // hold the activity.
        rlItemAboutUpdateView.setOnClickListener(null);
        rlItemAboutUpdateView = null;
        rlItemAboutUseAgreementView.setOnClickListener(null);
        rlItemAboutUseAgreementView = null;
        rlItemAboutPrivacyView.setOnClickListener(null);
        rlItemAboutPrivacyView = null;
        rlItemAboutUplogView.setOnClickListener(null);
        rlItemAboutUplogView = null;

        // The base unbind runs last, after this class has cleared its own state.
        super.unbind();
    }
}
