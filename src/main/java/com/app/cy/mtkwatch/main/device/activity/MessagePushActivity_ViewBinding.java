/*
 * Connects MessagePushActivity to its layout. For each of the seventeen switch ids it finds the
 * view under a root view, casts it into the activity's matching SwitchView field, keeps a
 * reference to the view, and attaches a debouncing click listener that forwards to the activity's
 * click(View). The base TitleSubActivity_ViewBinding constructor runs first and binds the
 * inherited views. unbind undoes all of this: it clears the activity's fields, detaches and drops
 * each listener, then lets the base class release its own bindings, and it can succeed only once
 * per instance.
 */
package com.app.cy.mtkwatch.main.device.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity_ViewBinding;
import com.github.iielse.switchbutton.SwitchView;

public class MessagePushActivity_ViewBinding extends TitleSubActivity_ViewBinding {
    /**
     * The activity being bound; it is set in the constructor and cleared by unbind, whose null
     * check makes a second unbind fail.
     */
    private MessagePushActivity target;

    /**
     * Raw views kept only so that unbind can remove the click listeners attached here; the
     * activity's fields hold the same views typed as SwitchView.
     */
    private View svMgCallView;
    private View svMgSmsView;
    private View svMgQqView;
    private View svMgWechatView;
    private View svMgFacebookView;
    private View svMgTwitterView;
    private View svMgWhatsappView;
    private View svMgLinkedinView;
    private View svMgLineView;
    private View svMgInstagramView;
    private View svMgTimView;
    private View svMgSkypeView;
    private View svMgTelegramView;
    private View svMgSnapchatView;
    private View svMgViberView;
    private View svMgKakaoView;
    private View svMgOtherView;

    /**
     * Searches from the window's decor view, so the activity's layout must already be inflated
     * when this runs.
     */
    public MessagePushActivity_ViewBinding(MessagePushActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view; each lookup below throws when its id is absent, so a layout
     * missing one of the seventeen switches fails here instead of leaving a null field that breaks
     * later.
     */
    public MessagePushActivity_ViewBinding(final MessagePushActivity target, View source) {
        // The base bindings run first, so the inherited views are in place before the subclass
        // fields are filled.
        super(target, source);

        this.target = target;

        // Reused for each lookup; after each step the same view is held twice, typed in the
        // activity and raw in this object.
        View view;
        // The description string appears only in the exception message, thrown when the id is
        // missing or the view is not a SwitchView.
        view = Utils.findRequiredView(source, R.id.sv_mg_call, "field 'sv_mg_call' and method 'click'");
        target.sv_mg_call = Utils.castView(view, R.id.sv_mg_call, "field 'sv_mg_call'", SwitchView.class);
        svMgCallView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has handled
        // the previous one, so a fast double tap runs click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seventeen listeners call the same method with the tapped view, and click
                // tells them apart by id; for call this leads to the permission branch.
                target.click(p0);
            }
        });
        // SMS is bound the same way and shares the call switch's permission branch in click.
        view = Utils.findRequiredView(source, R.id.sv_mg_sms, "field 'sv_mg_sms' and method 'click'");
        target.sv_mg_sms = Utils.castView(view, R.id.sv_mg_sms, "field 'sv_mg_sms'", SwitchView.class);
        svMgSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Clicks on the remaining fifteen switches, from here on, end in an immediate save inside
        // click.
        view = Utils.findRequiredView(source, R.id.sv_mg_qq, "field 'sv_mg_qq' and method 'click'");
        target.sv_mg_qq = Utils.castView(view, R.id.sv_mg_qq, "field 'sv_mg_qq'", SwitchView.class);
        svMgQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_wechat, "field 'sv_mg_wechat' and method 'click'");
        target.sv_mg_wechat = Utils.castView(view, R.id.sv_mg_wechat, "field 'sv_mg_wechat'", SwitchView.class);
        svMgWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Same pattern again: a required lookup, a typed field, a raw reference for unbind, and a
        // debounced forward to click.
        view = Utils.findRequiredView(source, R.id.sv_mg_facebook, "field 'sv_mg_facebook' and method 'click'");
        target.sv_mg_facebook = Utils.castView(view, R.id.sv_mg_facebook, "field 'sv_mg_facebook'", SwitchView.class);
        svMgFacebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_twitter, "field 'sv_mg_twitter' and method 'click'");
        target.sv_mg_twitter = Utils.castView(view, R.id.sv_mg_twitter, "field 'sv_mg_twitter'", SwitchView.class);
        svMgTwitterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_whatsapp, "field 'sv_mg_whatsapp' and method 'click'");
        target.sv_mg_whatsapp = Utils.castView(view, R.id.sv_mg_whatsapp, "field 'sv_mg_whatsapp'", SwitchView.class);
        svMgWhatsappView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_linkedin, "field 'sv_mg_linkedin' and method 'click'");
        target.sv_mg_linkedin = Utils.castView(view, R.id.sv_mg_linkedin, "field 'sv_mg_linkedin'", SwitchView.class);
        svMgLinkedinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_line, "field 'sv_mg_line' and method 'click'");
        target.sv_mg_line = Utils.castView(view, R.id.sv_mg_line, "field 'sv_mg_line'", SwitchView.class);
        svMgLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Each block must use matching id, field and raw reference, or unbind would clear or
        // detach the wrong view.
        view = Utils.findRequiredView(source, R.id.sv_mg_instagram, "field 'sv_mg_instagram' and method 'click'");
        target.sv_mg_instagram = Utils.castView(view, R.id.sv_mg_instagram, "field 'sv_mg_instagram'", SwitchView.class);
        svMgInstagramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_tim, "field 'sv_mg_tim' and method 'click'");
        target.sv_mg_tim = Utils.castView(view, R.id.sv_mg_tim, "field 'sv_mg_tim'", SwitchView.class);
        svMgTimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_skype, "field 'sv_mg_skype' and method 'click'");
        target.sv_mg_skype = Utils.castView(view, R.id.sv_mg_skype, "field 'sv_mg_skype'", SwitchView.class);
        svMgSkypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_telegram, "field 'sv_mg_telegram' and method 'click'");
        target.sv_mg_telegram = Utils.castView(view, R.id.sv_mg_telegram, "field 'sv_mg_telegram'", SwitchView.class);
        svMgTelegramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_snapchat, "field 'sv_mg_snapchat' and method 'click'");
        target.sv_mg_snapchat = Utils.castView(view, R.id.sv_mg_snapchat, "field 'sv_mg_snapchat'", SwitchView.class);
        svMgSnapchatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_viber, "field 'sv_mg_viber' and method 'click'");
        target.sv_mg_viber = Utils.castView(view, R.id.sv_mg_viber, "field 'sv_mg_viber'", SwitchView.class);
        svMgViberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_mg_kakao, "field 'sv_mg_kakao' and method 'click'");
        target.sv_mg_kakao = Utils.castView(view, R.id.sv_mg_kakao, "field 'sv_mg_kakao'", SwitchView.class);
        svMgKakaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Last switch bound; the binding order only decides which missing id is reported first.
        view = Utils.findRequiredView(source, R.id.sv_mg_other, "field 'sv_mg_other' and method 'click'");
        target.sv_mg_other = Utils.castView(view, R.id.sv_mg_other, "field 'sv_mg_other'", SwitchView.class);
        svMgOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Clears in two passes: first the activity's fields, so the activity no longer holds the
     * views, then each listener, so the views no longer hold anonymous classes that capture
     * target.
     */
    @Override
    public void unbind() {
        MessagePushActivity target = this.target;
        // target is cleared before any other work, so a second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's switch fields are null, so initView or click must not run on
        // this instance after unbind.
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

        // Each listener is detached before its reference is dropped, because these raw fields are
        // the only handle left to reach it.
        svMgCallView.setOnClickListener(null);
        svMgCallView = null;
        svMgSmsView.setOnClickListener(null);
        svMgSmsView = null;
        svMgQqView.setOnClickListener(null);
        svMgQqView = null;
        svMgWechatView.setOnClickListener(null);
        svMgWechatView = null;
        svMgFacebookView.setOnClickListener(null);
        svMgFacebookView = null;
        svMgTwitterView.setOnClickListener(null);
        svMgTwitterView = null;
        svMgWhatsappView.setOnClickListener(null);
        svMgWhatsappView = null;
        svMgLinkedinView.setOnClickListener(null);
        svMgLinkedinView = null;
        svMgLineView.setOnClickListener(null);
        svMgLineView = null;
        svMgInstagramView.setOnClickListener(null);
        svMgInstagramView = null;
        svMgTimView.setOnClickListener(null);
        svMgTimView = null;
        svMgSkypeView.setOnClickListener(null);
        svMgSkypeView = null;
        svMgTelegramView.setOnClickListener(null);
        svMgTelegramView = null;
        svMgSnapchatView.setOnClickListener(null);
        svMgSnapchatView = null;
        svMgViberView.setOnClickListener(null);
        svMgViberView = null;
        svMgKakaoView.setOnClickListener(null);
        svMgKakaoView = null;
        svMgOtherView.setOnClickListener(null);
        svMgOtherView = null;

        // The base class unbinds last, after all of the subclass's state is gone.
        super.unbind();
    }
}
