/*
 * Shows a centred, 300dp-wide confirm box with a message and two buttons. Subclasses supply onSure
 * and may override onCancel. Dialog runs onCreate on the first show(), and only then do the layout
 * and views exist, so title() and message() call show() before they touch any view. Each button
 * runs its hook and then calls dismiss().
 */
package com.app.cy.mtkwatch.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.app.cy.mtkwatch.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public abstract class ConfirmDialog extends Dialog {
    /**
     * Null until onCreate has run, which happens on the first show().
     */
    private TextView confirm_tv_message;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        confirm_tv_message = findViewById(R.id.confirm_tv_message);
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
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // dp2px converts 300dp into pixels for the current screen density, and the height follows
        // the content.
        dialogWindow.setLayout(QMUIDisplayHelper.dp2px(getContext(), 300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ConfirmDialog title() {
        show();
        return this;
    }

    public ConfirmDialog message(String message) {
        // show() must come first, because on the first call it triggers onCreate, which assigns
        // confirm_tv_message.
        show();
        confirm_tv_message.setText(message);
        return this;
    }

    public ConfirmDialog message(int message) {
        // Resolves the string resource id to text, then uses the String overload, which also shows
        // the dialog.
        return message(getContext().getResources().getString(message));
    }

    protected abstract void onSure();

    /**
     * Empty by default, so Cancel only closes the dialog unless a subclass overrides this.
     */
    protected void onCancel() {

    }
}
