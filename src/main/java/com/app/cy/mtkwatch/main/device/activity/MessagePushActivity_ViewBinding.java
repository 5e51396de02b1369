package com.app.cy.mtkwatch.main.device.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity_ViewBinding;
import com.github.iielse.switchbutton.SwitchView;

/**
 * ButterKnife binding for MessagePushActivity. It finds the seventeen switches, stores them in the
 * activity's fields and routes every click to click(View).
 */
public class MessagePushActivity_ViewBinding extends TitleSubActivity_ViewBinding {
    private MessagePushActivity target;

    /**
     * Each clicked view is kept so unbind can detach its listener.
     */
    private View view2131297225;
    private View view2131297234;
    private View view2131297232;
    private View view2131297240;
    private View view2131297226;
    private View view2131297238;
    private View view2131297241;
    private View view2131297230;
    private View view2131297229;
    private View view2131297227;
    private View view2131297237;
    private View view2131297233;
    private View view2131297236;
    private View view2131297235;
    private View view2131297239;
    private View view2131297228;
    private View view2131297231;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set when
     * this runs.
     */
    public MessagePushActivity_ViewBinding(MessagePushActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessagePushActivity_ViewBinding(final MessagePushActivity target, View source) {
        // The parent binds the title-bar views before the switches are looked up.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and castView throws if the
        // view is not a SwitchView. The description strings end up in those error messages.
        view = Utils.findRequiredView(source, R.id.sv_mg_call, "field 'sv_mg_call' and method 'click'");
        target.sv_mg_call = Utils.castView(view, R.id.sv_mg_call, "field 'sv_mg_call'", SwitchView.class);
        view2131297225 = view;
        // DebouncingOnClickListener shares its enabled state across all bound views. After one
        // click, further taps are ignored until the re-enable it posts to the main thread has run,
        // so rapid taps call click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All switches share one handler, which tells them apart by view.getId().
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_sms, "field 'sv_mg_sms' and method 'click'");
        target.sv_mg_sms = Utils.castView(view, R.id.sv_mg_sms, "field 'sv_mg_sms'", SwitchView.class);
        view2131297234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_qq, "field 'sv_mg_qq' and method 'click'");
        target.sv_mg_qq = Utils.castView(view, R.id.sv_mg_qq, "field 'sv_mg_qq'", SwitchView.class);
        view2131297232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_wechat, "field 'sv_mg_wechat' and method 'click'");
        target.sv_mg_wechat = Utils.castView(view, R.id.sv_mg_wechat, "field 'sv_mg_wechat'", SwitchView.class);
        view2131297240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_facebook, "field 'sv_mg_facebook' and method 'click'");
        target.sv_mg_facebook = Utils.castView(view, R.id.sv_mg_facebook, "field 'sv_mg_facebook'", SwitchView.class);
        view2131297226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_twitter, "field 'sv_mg_twitter' and method 'click'");
        target.sv_mg_twitter = Utils.castView(view, R.id.sv_mg_twitter, "field 'sv_mg_twitter'", SwitchView.class);
        view2131297238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_whatsapp, "field 'sv_mg_whatsapp' and method 'click'");
        target.sv_mg_whatsapp = Utils.castView(view, R.id.sv_mg_whatsapp, "field 'sv_mg_whatsapp'", SwitchView.class);
        view2131297241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_linkedin, "field 'sv_mg_linkedin' and method 'click'");
        target.sv_mg_linkedin = Utils.castView(view, R.id.sv_mg_linkedin, "field 'sv_mg_linkedin'", SwitchView.class);
        view2131297230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_line, "field 'sv_mg_line' and method 'click'");
        target.sv_mg_line = Utils.castView(view, R.id.sv_mg_line, "field 'sv_mg_line'", SwitchView.class);
        view2131297229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_instagram, "field 'sv_mg_instagram' and method 'click'");
        target.sv_mg_instagram = Utils.castView(view, R.id.sv_mg_instagram, "field 'sv_mg_instagram'", SwitchView.class);
        view2131297227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_tim, "field 'sv_mg_tim' and method 'click'");
        target.sv_mg_tim = Utils.castView(view, R.id.sv_mg_tim, "field 'sv_mg_tim'", SwitchView.class);
        view2131297237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_skype, "field 'sv_mg_skype' and method 'click'");
        target.sv_mg_skype = Utils.castView(view, R.id.sv_mg_skype, "field 'sv_mg_skype'", SwitchView.class);
        view2131297233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_telegram, "field 'sv_mg_telegram' and method 'click'");
        target.sv_mg_telegram = Utils.castView(view, R.id.sv_mg_telegram, "field 'sv_mg_telegram'", SwitchView.class);
        view2131297236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_snapchat, "field 'sv_mg_snapchat' and method 'click'");
        target.sv_mg_snapchat = Utils.castView(view, R.id.sv_mg_snapchat, "field 'sv_mg_snapchat'", SwitchView.class);
        view2131297235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_viber, "field 'sv_mg_viber' and method 'click'");
        target.sv_mg_viber = Utils.castView(view, R.id.sv_mg_viber, "field 'sv_mg_viber'", SwitchView.class);
        view2131297239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_kakao, "field 'sv_mg_kakao' and method 'click'");
        target.sv_mg_kakao = Utils.castView(view, R.id.sv_mg_kakao, "field 'sv_mg_kakao'", SwitchView.class);
        view2131297228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_other, "field 'sv_mg_other' and method 'click'");
        target.sv_mg_other = Utils.castView(view, R.id.sv_mg_other, "field 'sv_mg_other'", SwitchView.class);
        view2131297231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is already cleared by the first.
        MessagePushActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled so the switches are no longer reachable through it
        // after unbinding.
        target.sv_mg_call = null;
        target.sv_mg_sms = null;
        target.sv_mg_qq = null;
        target.sv_mg_wechat = null;
        target.sv_mg_facebook = null;
        target.sv_mg_twitter = null;
        target.sv_mg_whatsapp = null;
        target.sv_mg_linkedin = null;
        target.sv_mg_line = null;
        target.sv_mg_instagram = null;
        target.sv_mg_tim = null;
        target.sv_mg_skype = null;
        target.sv_mg_telegram = null;
        target.sv_mg_snapchat = null;
        target.sv_mg_viber = null;
        target.sv_mg_kakao = null;
        target.sv_mg_other = null;

        // Removing the listeners drops the anonymous listeners' reference to the activity held by
        // each view.
        view2131297225.setOnClickListener(null);
        view2131297225 = null;
        view2131297234.setOnClickListener(null);
        view2131297234 = null;
        view2131297232.setOnClickListener(null);
        view2131297232 = null;
        view2131297240.setOnClickListener(null);
        view2131297240 = null;
        view2131297226.setOnClickListener(null);
        view2131297226 = null;
        view2131297238.setOnClickListener(null);
        view2131297238 = null;
        view2131297241.setOnClickListener(null);
        view2131297241 = null;
        view2131297230.setOnClickListener(null);
        view2131297230 = null;
        view2131297229.setOnClickListener(null);
        view2131297229 = null;
        view2131297227.setOnClickListener(null);
        view2131297227 = null;
        view2131297237.setOnClickListener(null);
        view2131297237 = null;
        view2131297233.setOnClickListener(null);
        view2131297233 = null;
        view2131297236.setOnClickListener(null);
        view2131297236 = null;
        view2131297235.setOnClickListener(null);
        view2131297235 = null;
        view2131297239.setOnClickListener(null);
        view2131297239 = null;
        view2131297228.setOnClickListener(null);
        view2131297228 = null;
        view2131297231.setOnClickListener(null);
        view2131297231 = null;

        // The parent releases its title-bar views last, after this class has released its own.
        super.unbind();
    }
}
