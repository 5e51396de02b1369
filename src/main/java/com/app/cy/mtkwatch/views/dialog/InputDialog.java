/*
 * Shows a bottom sheet with a text field, and confirm passes the trimmed text to onInput unless it
 * is blank. The views are bound in onCreate, which runs on the first show(). title() calls show(),
 * so text() has to follow a title() call, because before that et_input is still null.
 */
package com.app.cy.mtkwatch.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.app.cy.mtkwatch.R;

public abstract class InputDialog extends Dialog {
    /**
     * Assigned in onCreate and read again in the confirm handler.
     */
    private EditText et_input;
    private TextView dialog_input_value_title;

    public InputDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_picker_input);
        et_input = findViewById(R.id.et_input);
        dialog_input_value_title = findViewById(R.id.dialog_input_value_title);
        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.main_menu_animStyle);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        findViewById(R.id.dialog_picker_input_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without calling onInput.
                dismiss();
            }
        });

        findViewById(R.id.dialog_picker_input_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, but the EditText keeps its content, so reading it
                // afterwards still works.
                dismiss();
                String input = et_input.getText().toString().trim();
                // Whitespace-only input trims to an empty string and is dropped. For example, "  "
                // does nothing, while " 42 " sends "42".
                if (!TextUtils.isEmpty(input)) {
                    onInput(input);
                }
            }
        });
    }

    public InputDialog title(int title) {
        // Resolves the string resource id, then uses the String overload, which shows the dialog.
        return title(getContext().getResources().getString(title));
    }

    public InputDialog text(String text) {
        // Pre-fills the field. It needs onCreate to have run through an earlier show().
        et_input.setText(text);
        return this;
    }

    public InputDialog title(String title) {
        show();
        dialog_input_value_title.setText(title);
        return this;
    }

    protected abstract void onInput(String value);
}
