/*
 * Shows a centred, 300dp-wide message box with no buttons, closed by code calling dismiss() or by
 * the back key. Its text comes from the resource passed to the two-argument constructor and is
 * applied in onCreate. It can be changed later through message(), which calls show() first so the
 * view exists.
 */
package com.app.cy.mtkwatch.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.app.cy.mtkwatch.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class MsgLoadingDialog extends Dialog {
    private TextView confirm_tv_message;

    /**
     * Held until onCreate applies it. It stays null with the one-argument constructor, which
     * leaves the text blank.
     */
    private String message;
    public MsgLoadingDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    public MsgLoadingDialog(Context context,int res) {
        super(context, R.style.DialogTheme);
        // getContext() already works here because super() has stored the context.
        message = getContext().getResources().getString(res);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_msg_loading);
        confirm_tv_message = findViewById(R.id.confirm_tv_message);
        confirm_tv_message.setText(message);
        //点击dialog外部不能取消
        this.setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(QMUIDisplayHelper.dp2px(getContext(), 300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Only shows the dialog, returning this for chaining.
     */
    public MsgLoadingDialog title() {
        show();
        return this;
    }

    public MsgLoadingDialog message(String message) {
        // show() has to come first so that onCreate has bound confirm_tv_message.
        show();
        confirm_tv_message.setText(message);
        return this;
    }

    public MsgLoadingDialog message(int message) {
        return message(getContext().getResources().getString(message));
    }
}
