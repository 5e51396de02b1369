/*
 * Shows a centred card with the outcome of an update. showSuccess and showFailure each call show()
 * so that onCreate has bound the views, then swap the icon, message and tip block. The two states
 * exclude each other: each call makes one tip block visible and the other gone, and only the
 * failure state shows the close icon. title() shows the dialog without changing any of these
 * views.
 */
package com.app.cy.mtkwatch.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.cy.mtkwatch.R;
import com.xuexiang.xui.utils.DensityUtils;

public class OTAResultDialog extends Dialog {
    private ImageView tv_ota_result;
    private TextView tv_message;
    private View ll_success_tips;
    private View ll_failure_tips;
    private ImageView iv_dialog_close;

    public OTAResultDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ota_success);
        tv_ota_result = findViewById(R.id.tv_ota_result);
        tv_message = findViewById(R.id.tv_message);
        ll_success_tips = findViewById(R.id.ll_success_tips);
        ll_failure_tips = findViewById(R.id.ll_failure_tips);
        // The close icon is the one view in this layout wired to dismiss().
        iv_dialog_close = findViewById(R.id.iv_dialog_close);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Width is three quarters of the screen's width in px.
        dialogWindow.setLayout((int) (DensityUtils.getScreenMetrics(true).widthPixels * 0.75f), ViewGroup.LayoutParams.WRAP_CONTENT);
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Every call sets all three visibilities, so switching the same instance from failure to
     * success fully resets the views.
     */
    public OTAResultDialog showSuccess() {
        show();
        tv_ota_result.setImageResource(R.mipmap.ico_ota_success);
        tv_message.setText(R.string.ota_success);
        ll_success_tips.setVisibility(View.VISIBLE);
        ll_failure_tips.setVisibility(View.GONE);
        // With the close icon hidden, the success card is left to the back key or to code calling
        // dismiss().
        iv_dialog_close.setVisibility(View.GONE);
        return this;
    }

    public OTAResultDialog showFailure() {
        show();
        tv_ota_result.setImageResource(R.mipmap.ico_ota_failure);
        tv_message.setText(R.string.ota_failure);
        ll_success_tips.setVisibility(View.GONE);
        ll_failure_tips.setVisibility(View.VISIBLE);
        iv_dialog_close.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Shows whatever state the views were last given, or the layout defaults on first use.
     */
    public OTAResultDialog title() {
        show();
        return this;
    }
}
