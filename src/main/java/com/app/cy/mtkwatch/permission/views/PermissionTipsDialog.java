/*
 * Shows a modal confirm dialog with a title, a message and cancel and confirm buttons, and reports
 * the user's choice to a subclass through onClickResult. Both constructors only store the two
 * strings, because the text views exist only after onCreate inflates the layout. show() then
 * copies the strings into the views. Tapping either button dismisses the dialog first and then
 * calls onClickResult with true for confirm or false for cancel. Touching outside the dialog and
 * the back key are both disabled, so the buttons are the only way to close it.
 */
package com.app.cy.mtkwatch.permission.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.app.cy.mtkwatch.R;
import com.xuexiang.xui.utils.DensityUtils;

public abstract class PermissionTipsDialog extends Dialog {
    private Button permission_btn_cancel;
    private Button permission_btn_sure;
    private TextView tv_title, tv_message;
    private String titleStr,messageStr;

    public PermissionTipsDialog(Context context, String title, String message) {
        super(context, R.style.DialogTheme);

        this.titleStr = title;
        this.messageStr = message;
    }

    /**
     * Both strings are looked up from resources once, here, not each time the dialog is shown.
     */
    public PermissionTipsDialog(Context context, int titleId, int messageId) {
        super(context, R.style.DialogTheme);

        if (context != null){
            this.titleStr = context.getResources().getString(titleId);
            this.messageStr = context.getResources().getString(messageId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permision_confirm);

        permission_btn_cancel = findViewById(R.id.permission_btn_cancel);
        permission_btn_sure = findViewById(R.id.permission_btn_sure);
        tv_title = findViewById(R.id.tv_title);
        tv_message = findViewById(R.id.tv_message);

        //设置监听
        permission_btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the result is reported, so the subclass's
                // callback runs with the dialog already closed; the cancel button keeps the same
                // order.
                PermissionTipsDialog.this.dismiss();
                onClickResult(true);
            }
        });
        permission_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionTipsDialog.this.dismiss();
                onClickResult(false);
            }
        });

        //外部不可点击
        setCanceledOnTouchOutside(false);
        // This also blocks the back key, so onClickResult is the only way the dialog closes.
        setCancelable(false);

        // On a screen 1080 px wide, the setLayout call below gives a dialog 810 px wide.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);//会默认居中
        // Width is three quarters of the screen's width in px, truncated to int; height wraps the
        // content.
        window.setLayout((int) (DensityUtils.getScreenMetrics(true).widthPixels * 0.75f), WindowManager.LayoutParams.WRAP_CONTENT);//尺寸
    }

    @Override
    public void show() {
        // super.show() must come first, because on the first show the Dialog runs onCreate, which
        // assigns tv_title and tv_message; setting text before that would hit null fields.
        super.show();
        tv_title.setText(titleStr);
        tv_message.setText(messageStr);
    }

    /**
     * Shows the dialog with custom button labels; a null or empty label keeps the text from the
     * layout. The labels are set after show() for the same reason as the title.
     */
    public void show(String cancelName,String sureName) {
        show();
        if (!TextUtils.isEmpty(cancelName)) {
            permission_btn_cancel.setText(cancelName);
        }
        if (!TextUtils.isEmpty(sureName)) {
            permission_btn_sure.setText(sureName);
        }
    }

    /**
     * Receives true when the confirm button was tapped and false for cancel, always after the
     * dialog has been dismissed.
     */
    protected abstract void onClickResult(boolean isSure);
}
