/*
 * Builds a privacy consent dialog: onCreate assembles the message from string resources plus two
 * tappable links, and each link opens WebActivity with a title and that link's URL. The pieces go
 * into a list in display order, and RichTextUtils.buildContent renders them into
 * confirm_tv_message. The buttons call onSure or onCancel and then dismiss. message() calls show()
 * first, then replaces the whole built text, links included, with a plain string.
 */
package com.app.cy.mtkwatch.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.main.mine.activity.WebActivity;
import com.app.cy.mtkwatch.netModule.NetCfg;

import java.util.ArrayList;
import java.util.List;

import npBase.BaseCommon.util.txt.RichTextBean;
import npBase.BaseCommon.util.txt.RichTextUtils;

public abstract class PrivacyDialog extends Dialog {
    private TextView confirm_tv_message;

    public PrivacyDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        confirm_tv_message = findViewById(R.id.confirm_tv_message);

        // Plain Strings and RichTextBean items are mixed, so the list holds Object. The order here
        // is the order the pieces appear on screen.
        List<Object> richTextList = new ArrayList<>();
        // The leading spaces indent the first paragraph, and each "\n       " below starts a new
        // indented paragraph.
        richTextList.add("       ");
        richTextList.add(getContext().getResources().getString(R.string.privacy_1));
        richTextList.add("\n       ");
        richTextList.add(getContext().getResources().getString(R.string.privacy_2));
        RichTextBean item = RichTextBean.create(getContext().getResources().getString(R.string.privacy_3));
        // The URL comes from NetCfg when onCreate runs. The click handler reads it back through
        // bean.getUrl().
        item.setUrl(NetCfg.getPrivacyUrl());
        // This is an ARGB value with alpha ff, so the colour is fully opaque. A scale of 1.1 makes
        // the link text 10% larger than the text around it.
        item.setTextColor(0xff00c657);
        item.setTextScale(1.1f);
        item.setRichTextClickListener(new RichTextBean.RichTextClickListener() {
            @Override
            public void onClick(RichTextBean bean) {
                // The two link handlers differ only in the "title" extra and the URL they carry.
                Intent browser = new Intent(getContext(), WebActivity.class);
                browser.putExtra("title", getContext().getResources().getString(R.string.privacy_policy));
                browser.putExtra("url", bean.getUrl());
                getContext().startActivity(browser);
            }
        });
        richTextList.add(item);
        richTextList.add(getContext().getResources().getString(R.string.privacy_4));

        // The second link uses the same colour and scale as the first, but takes its URL from
        // NetCfg.getUserUrl().
        RichTextBean item2 = RichTextBean.create(getContext().getResources().getString(R.string.privacy_5));
        item2.setUrl(NetCfg.getUserUrl());
        item2.setTextColor(0xff00c657);
        item2.setTextScale(1.1f);
        item2.setRichTextClickListener(new RichTextBean.RichTextClickListener() {
            @Override
            public void onClick(RichTextBean bean) {
                Intent browser = new Intent(getContext(), WebActivity.class);
                browser.putExtra("title", getContext().getResources().getString(R.string.user_agreement));
                browser.putExtra("url", bean.getUrl());
                getContext().startActivity(browser);
            }
        });
        richTextList.add(item2);

        richTextList.add(getContext().getResources().getString(R.string.privacy_6));

        richTextList.add("\n       ");
        richTextList.add(getContext().getResources().getString(R.string.privacy_7));

        // Runs after every piece is in the list, so the list order is what the user reads.
        RichTextUtils.buildContent(confirm_tv_message, richTextList);

        findViewById(R.id.confirm_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
                dismiss();
            }
        });

        findViewById(R.id.confirm_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSure();
                dismiss();
            }
        });

        // Back cannot close it: the two buttons are the only way out.
        setCancelable(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Unlike the confirm dialog, this one spans the full screen width.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public PrivacyDialog title() {
        show();
        return this;
    }

    public PrivacyDialog message(String message) {
        // The view is assigned only in onCreate, so show() has to come first.
        show();
        confirm_tv_message.setText(message);
        return this;
    }

    public PrivacyDialog message(int message) {
        return message(getContext().getResources().getString(message));
    }

    protected abstract void onSure();

    /**
     * Empty by default, so declining only closes the dialog unless a subclass overrides this.
     */
    protected void onCancel() {

    }
}
