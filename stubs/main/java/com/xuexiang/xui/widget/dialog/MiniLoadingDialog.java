// Stand-in for XUI's MiniLoadingDialog: a small dialog with a spinner and an optional message.
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MiniLoadingDialog extends Dialog {
    private final TextView message;

    /**
     * This builds the dialog from plain platform views, unlike XUI, which inflates its own layout
     * with its own loading view.
     */
    public MiniLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(48, 48, 48, 48);
        content.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        content.addView(message);
        setContentView(content);
        updateMessage("");
    }

    /** an empty message hides the text */
    public void updateMessage(String msg) {
        message.setText(msg);
        message.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }

    public void updateMessage(int msgId) {
        updateMessage(getContext().getString(msgId));
    }
}
