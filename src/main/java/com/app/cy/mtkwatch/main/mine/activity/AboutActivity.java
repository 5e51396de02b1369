/*
 * Builds the "about us" screen: the app version, a logo with rounded corners, and four rows
 * handled by click. Two rows open WebActivity with a URL and title taken from NetCfg. The other
 * two first check the network, then start a request: uploadFile sends the log file and shows a
 * message dialog, and checkApp asks AppUpdate for an update. Both requests show the loading
 * indicator and cancel it in their callbacks on the UI thread. Each resume removes this activity
 * from BtManager's connection callbacks.
 */
package com.app.cy.mtkwatch.main.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity;
import com.app.cy.mtkwatch.netModule.NetCfg;
import com.app.cy.mtkwatch.netModule.NetManager;
import com.app.cy.mtkwatch.netModule.update.AppUpdate;
import com.app.cy.mtkwatch.views.dialog.MsgLoadingDialog;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.process.RoundRectImageProcessor;

import npBase.BaseCommon.util.NpAppBaseUtils;

import sdk.cy.part_sdk.manager.core.BtManager;

import welvedex.runchinaup.core.ycimpl.data.YCRespData;
import welvedex.runchinaup.core.ycimpl.response.YCResponseListener;

public class AboutActivity extends TitleSubActivity {
    @BindView(R.id.iv_logo)
    SketchImageView iv_logo;
    @BindView(R.id.tv_app_version_name)
    TextView tv_app_version_name;

    /**
     * Holds the most recent upload-result dialog so it can be cancelled before being replaced, and
     * by the delayed runnable.
     */
    MsgLoadingDialog msgLoadingDialog;

    @Override
    protected int loadLayout() {
        return R.layout.activity_mine_about;
    }

    @Override
    protected void initView() {
        super.initView();

        // INVISIBLE hides sv_sub_state but keeps its layout space.
        sv_sub_state.setVisibility(View.INVISIBLE);
        subTitleBar.setText(R.string.about_us);

        tv_app_version_name.setText(NpAppBaseUtils.getVersionName(this));

        // 8dp is converted to pixels for the logo's corner radius; on a screen with density 2 that
        // is 16 px.
        int radius = QMUIDisplayHelper.dp2px(this, 8);
        iv_logo.getOptions().setProcessor(new RoundRectImageProcessor(radius));
        iv_logo.displayResourceImage(R.mipmap.ic_launcher);
    }

    @OnClick({R.id.rl_item_about_update, R.id.rl_item_about_use_agreement, R.id.rl_item_about_privacy
            , R.id.rl_item_about_uplog})
    void click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_item_about_update:
                // Only the update and log-upload rows need the network; the two agreement rows
                // open WebActivity without this check.
                if (!isNetWorkAvailableTip()) {
                    return;
                }
                checkApp();
                break;
            case R.id.rl_item_about_use_agreement:
                // WebActivity receives the page through the "url" and "title" extras, so these
                // keys must match what it reads.
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", NetCfg.getUserUrl());
                intent.putExtra("title", getResources().getString(R.string.user_agreement));
                startActivity(intent);
                break;
            case R.id.rl_item_about_privacy:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", NetCfg.getPrivacyUrl());
                intent.putExtra("title", getResources().getString(R.string.privacy_policy));
                startActivity(intent);
                break;
            case R.id.rl_item_about_uplog:
                if (!isNetWorkAvailableTip()) {
                    return;
                }
                uploadFile();
                break;
            default:
                break;
        }
    }

    private void uploadFile() {
        // The loading indicator shown here is cancelled only inside onSuccess below.
        showLoading();
        NetManager.getNetManager().uploadLogFile(new YCResponseListener<YCRespData>() {
            @Override
            public void onSuccess(YCRespData ycRespData) {
                // The network callback may run off the main thread, so the dialog work is posted
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoading();
                        // Any earlier dialog is cancelled before the field is overwritten, so only
                        // the newest one is still referenced.
                        if (null != msgLoadingDialog) {
                            msgLoadingDialog.cancel();
                        }
                        msgLoadingDialog = new MsgLoadingDialog(getActivity())
                                .message(R.string.upload_success);
                        msgLoadingDialog.setCanceledOnTouchOutside(true);
                        msgLoadingDialog.setCancelable(true);
                        // Clearing every pending message on handler stops an earlier upload's
                        // timer from firing early on this new dialog.
                        handler.removeCallbacksAndMessages(null);
                        // The dialog is cancelled after 3500 + 700 = 4200 ms, unless the user
                        // dismisses it sooner, which the two setters above allow.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (null != msgLoadingDialog) {
                                    msgLoadingDialog.cancel();
                                }
                            }
                        }, 3500 + 700);
                    }
                });
            }
        });
    }

    private void checkApp() {
        showLoading();
        // Whatever the check finds, onCheckFinish cancels the loading indicator on the UI thread.
        AppUpdate.getInstance().checkUpdate(true, new AppUpdate.CheckCallback() {
            @Override
            public void onCheckFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoading();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after super.onResume(), so it takes effect after anything the base class does
        // on resume.
        BtManager.getInstance().unRegisterConnCallback(this);
    }
}
