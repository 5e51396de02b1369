/*
 * Lists three rows that hand the user off to other settings screens: the first through
 * BatteryUtil, the second through PermissionPageUtils, and the third to notification-access
 * settings through NpNotificationUtilHelper. Like the other sub-screens, it removes itself from
 * BtManager's connection callbacks on every resume.
 */
package com.app.cy.mtkwatch.main.mine.activity;

import android.view.View;

import butterknife.OnClick;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity;
import com.app.cy.mtkwatch.permission.page.utils.PermissionPageUtils;
import com.app.cy.mtkwatch.utils.BatteryUtil;

import npNotificationListener.nopointer.core.NpNotificationUtilHelper;

import sdk.cy.part_sdk.manager.core.BtManager;

public class AndroidRunActivity extends TitleSubActivity {
    @Override
    protected int loadLayout() {
        return R.layout.activity_mine_android_run;
    }

    @Override
    protected void initView() {
        super.initView();

        // sv_sub_state is made invisible and the title is set on top of the base initView.
        sv_sub_state.setVisibility(View.INVISIBLE);
        subTitleBar.setText(R.string.backrun_setting);
    }

    @OnClick({R.id.item_android_run_1, R.id.item_android_run_2, R.id.item_android_run_3})
    void click(View view) {
        switch (view.getId()) {
            case R.id.item_android_run_1:
                BatteryUtil.jumpStartInterface(this);
                break;
            case R.id.item_android_run_2:
                PermissionPageUtils.jumpPermissionPage(this);
                break;
            case R.id.item_android_run_3:
                // Unlike the other two rows, this call receives the application context rather
                // than the activity.
                NpNotificationUtilHelper.goToSettingNotificationAccess(MainApplication.getMainApplication());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume(), so this removal comes after anything the base class does on
        // resume.
        BtManager.getInstance().unRegisterConnCallback(this);
    }
}
