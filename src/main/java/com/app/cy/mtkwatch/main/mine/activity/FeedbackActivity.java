/*
 * Collects feedback text, a contact value and a flag for attaching the log, then sends them
 * through NetManager. The flag is toggled by tapping its icon, and updateSelect keeps the icon in
 * step with it. feedback checks the inputs and the network in order before sending, and closes the
 * screen after a successful reply.
 */
package com.app.cy.mtkwatch.main.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity;
import com.app.cy.mtkwatch.netModule.NetManager;

import npBase.BaseCommon.util.toast.XToastUtils;

import sdk.cy.part_sdk.manager.core.BtManager;

import welvedex.runchinaup.core.ycimpl.data.YCRespData;
import welvedex.runchinaup.core.ycimpl.response.YCResponseListener;

public class FeedbackActivity extends TitleSubActivity {
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.iv_uploadLog)
    ImageView iv_uploadLog;

    /**
     * Starts false on every launch; its current value is passed straight to NetManager.feedback.
     */
    private boolean uploadFile = false;

    @Override
    protected int loadLayout() {
        return R.layout.activity_mine_feedback;
    }

    @Override
    protected void initView() {
        super.initView();

        sv_sub_state.setVisibility(View.INVISIBLE);
        subTitleBar.setText(R.string.user_feedback);

        updateSelect();
    }

    /**
     * Called from initView and after each toggle, so the icon always shows the current flag.
     */
    private void updateSelect() {
        if (uploadFile) {
            iv_uploadLog.setImageResource(R.mipmap.ico_circle_select);
        } else {
            iv_uploadLog.setImageResource(R.mipmap.ico_circle_unselect);
        }
    }

    @OnClick({R.id.btn_feedback, R.id.iv_uploadLog})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_feedback:
                feedback();
                break;
            case R.id.iv_uploadLog:
                uploadFile = !uploadFile;
                updateSelect();
                break;
            default:
                break;
        }
    }

    private void feedback() {
        String content = et_content.getText().toString();
        // The checks run in order (content, then contact, then network), and the first one that
        // fails shows its message and stops. Text that is only spaces is not empty, so it passes.
        if (TextUtils.isEmpty(content)) {
            XToastUtils.warning(R.string.feedback_content_tip);
            return;
        }
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            XToastUtils.warning(R.string.feedback_account_tip);
            return;
        }

        if (!isNetWorkAvailableTip()) {
            return;
        }

        // The loading indicator is cancelled only in onSuccess below.
        showLoading();
        NetManager.getNetManager().feedback(content, phone, uploadFile, new YCResponseListener<YCRespData>() {
            @Override
            public void onSuccess(YCRespData ycRespData) {
                // The network callback may arrive off the main thread, so the toast and finish are
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoading();
                        XToastUtils.success(R.string.feedback_success);
                        // After a successful send the activity closes, returning the user to the
                        // previous screen.
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume(), so this removal follows whatever the base class does on
        // resume.
        BtManager.getInstance().unRegisterConnCallback(this);
    }
}
