/*
 * Lets the user turn message-push categories on or off with seventeen switches and stores them
 * together as one MessagePushEnable bean. initView loads the stored bean, or a default one, and
 * mirrors it onto the switches. Before that it checks notification-listener access: without it, a
 * confirm dialog offers the system settings screen, and onResume closes this screen if access is
 * still off when the user returns. Every switch click copies all switch states back into the bean.
 * The call and SMS switches also go through requestPermission, whose callbacks and
 * onActivityResult turn off whichever of those two lacks its runtime permissions and then save.
 */
package com.app.cy.mtkwatch.main.device.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity;
import com.app.cy.mtkwatch.permission.core.CyPermissionInfo;
import com.app.cy.mtkwatch.permission.core.CyPermissionRequester;
import com.app.cy.mtkwatch.permission.cyImpl.permission.PermissionCallback;
import com.app.cy.mtkwatch.permission.utils.CyPermissionUtils;
import com.app.cy.mtkwatch.sp.SharedPrefereceMessageHrLightScreen;
import com.app.cy.mtkwatch.sp.bean.MessagePushEnable;
import com.app.cy.mtkwatch.views.dialog.ConfirmDialog;
import com.github.iielse.switchbutton.SwitchView;

import npLog.nopointer.core.NpLog;

import npNotificationListener.nopointer.core.NpNotificationUtilHelper;

import sdk.cy.part_sdk.manager.core.BtManager;

public class MessagePushActivity extends TitleSubActivity {

    /**
     * Seventeen SwitchView fields, each mirroring one flag of messagePushEnable, and all of them
     * routing taps to click(View).
     */
    @BindView(R.id.sv_mg_call)
    SwitchView sv_mg_call;
    @BindView(R.id.sv_mg_sms)
    SwitchView sv_mg_sms;
    @BindView(R.id.sv_mg_qq)
    SwitchView sv_mg_qq;
    @BindView(R.id.sv_mg_wechat)
    SwitchView sv_mg_wechat;
    @BindView(R.id.sv_mg_facebook)
    SwitchView sv_mg_facebook;
    @BindView(R.id.sv_mg_twitter)
    SwitchView sv_mg_twitter;
    @BindView(R.id.sv_mg_whatsapp)
    SwitchView sv_mg_whatsapp;
    @BindView(R.id.sv_mg_linkedin)
    SwitchView sv_mg_linkedin;
    @BindView(R.id.sv_mg_line)
    SwitchView sv_mg_line;

    @BindView(R.id.sv_mg_instagram)
    SwitchView sv_mg_instagram;
    @BindView(R.id.sv_mg_tim)
    SwitchView sv_mg_tim;
    @BindView(R.id.sv_mg_skype)
    SwitchView sv_mg_skype;
    @BindView(R.id.sv_mg_telegram)
    SwitchView sv_mg_telegram;
    @BindView(R.id.sv_mg_snapchat)
    SwitchView sv_mg_snapchat;
    @BindView(R.id.sv_mg_viber)
    SwitchView sv_mg_viber;

    @BindView(R.id.sv_mg_kakao)
    SwitchView sv_mg_kakao;
    @BindView(R.id.sv_mg_other)
    SwitchView sv_mg_other;



    /**
     * In-memory copy of the stored settings: requestPermission reads it and saveData writes it, so
     * it must be non-null before either runs, which initView ensures.
     */
    private MessagePushEnable messagePushEnable;


    @Override
    protected int loadLayout() {
        return R.layout.activity_device_msg_push;
    }

    @Override
    protected void initView() {
        super.initView();

        subTitleBar.setText(R.string.msg_push);
        sv_sub_state.setVisibility(View.INVISIBLE);


        // When read() yields null a default bean is used instead; this has to happen before the
        // access check below, because requestPermission reads the bean.
        messagePushEnable = SharedPrefereceMessageHrLightScreen.read();
        if (messagePushEnable == null) {
            messagePushEnable = new MessagePushEnable();
        }
        // Without notification-listener access only the settings dialog is shown here; with it,
        // the runtime permissions for call and SMS push are checked straight away.
        if (!NpNotificationUtilHelper.isNotifyEnable(MainApplication.getMainApplication())) {
            gotoSettingPermission();
        }else{
            requestPermission();
        }

        // Switch states are set from the bean here; click later copies them back the other way.
        sv_mg_call.setOpened(messagePushEnable.isBoolEnableCall());
        sv_mg_sms.setOpened(messagePushEnable.isBoolEnableMessage());
        sv_mg_qq.setOpened(messagePushEnable.isBoolEnableQQ());

        sv_mg_wechat.setOpened(messagePushEnable.isBoolEnableWecaht());

        sv_mg_facebook.setOpened(messagePushEnable.isBoolEnableFacebook());

        sv_mg_twitter.setOpened(messagePushEnable.isBoolEnableTwitter());

        sv_mg_whatsapp.setOpened(messagePushEnable.isBoolEnableWhatsApp());

        sv_mg_linkedin.setOpened(messagePushEnable.isBoolEnableLinkedin());

        sv_mg_line.setOpened(messagePushEnable.isBoolEnableLine());

        sv_mg_instagram.setOpened(messagePushEnable.isBoolEnableInstagram());


        sv_mg_tim.setOpened(messagePushEnable.isBoolEnableTim());

        sv_mg_skype.setOpened(messagePushEnable.isBoolEnableSkype());

        sv_mg_telegram.setOpened(messagePushEnable.isBoolEnableTelegram());

        sv_mg_snapchat.setOpened(messagePushEnable.isBoolEnableSnapchat());

        sv_mg_viber.setOpened(messagePushEnable.isBoolEnableViber());


        sv_mg_kakao.setOpened(messagePushEnable.isBoolEnableKaKaoTalk());

        sv_mg_other.setOpened(messagePushEnable.isBoolEnableOther());


    }


    /**
     * Every switch shares this handler, and it snapshots all seventeen switch states into the
     * bean, not just the tapped one, so after a click the bean matches the whole screen.
     */
    @OnClick({R.id.sv_mg_call, R.id.sv_mg_whatsapp, R.id.sv_mg_snapchat, R.id.sv_mg_tim, R.id.sv_mg_sms, R.id.sv_mg_telegram, R.id.sv_mg_viber, R.id.sv_mg_qq, R.id.sv_mg_wechat, R.id.sv_mg_instagram, R.id.sv_mg_other, R.id.sv_mg_linkedin, R.id.sv_mg_line, R.id.sv_mg_skype, R.id.sv_mg_kakao, R.id.sv_mg_twitter, R.id.sv_mg_facebook})
    void click(View view) {


        messagePushEnable.setBoolEnableCall(sv_mg_call.isOpened());
        messagePushEnable.setBoolEnableMessage(sv_mg_sms.isOpened());
        messagePushEnable.setBoolEnableQQ(sv_mg_qq.isOpened());
        messagePushEnable.setBoolEnableWecaht(sv_mg_wechat.isOpened());
        messagePushEnable.setBoolEnableFacebook(sv_mg_facebook.isOpened());
        messagePushEnable.setBoolEnableTwitter(sv_mg_twitter.isOpened());
        messagePushEnable.setBoolEnableWhatsApp(sv_mg_whatsapp.isOpened());
        messagePushEnable.setBoolEnableLinkedin(sv_mg_linkedin.isOpened());
        messagePushEnable.setBoolEnableLine(sv_mg_line.isOpened());
        messagePushEnable.setBoolEnableInstagram(sv_mg_instagram.isOpened());

        messagePushEnable.setBoolEnableTim(sv_mg_tim.isOpened());
        messagePushEnable.setBoolEnableSkype(sv_mg_skype.isOpened());
        messagePushEnable.setBoolEnableTelegram(sv_mg_telegram.isOpened());
        messagePushEnable.setBoolEnableSnapchat(sv_mg_snapchat.isOpened());
        messagePushEnable.setBoolEnableViber(sv_mg_viber.isOpened());
        messagePushEnable.setBoolEnableKaKaoTalk(sv_mg_kakao.isOpened());
        messagePushEnable.setBoolEnableOther(sv_mg_other.isOpened());



        // Only call and SMS need runtime permissions; if either is on after tapping one of them,
        // saving is left to requestPermission's callbacks. Example: turning SMS on while call is
        // off goes to requestPermission, while turning both off goes straight to saveData, as do
        // taps on the other fifteen ids.
        switch (view.getId()) {
            case R.id.sv_mg_call:
            case R.id.sv_mg_sms:
                if(sv_mg_call.isOpened() || sv_mg_sms.isOpened()){
                    requestPermission();
                    // Returning skips saveData here, because the permission callbacks may first
                    // switch call or SMS off and then save.
                    return;
                }
                break;
        }

        saveData();


    }






    /**
     * Writes the whole bean, all seventeen flags at once, through
     * SharedPrefereceMessageHrLightScreen.
     */
    private void saveData() {
        SharedPrefereceMessageHrLightScreen.save(messagePushEnable);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the check so that it runs once per trip to the settings screen; if access
        // is still off, the activity closes instead of showing the switches.
        if (isGotoCheck) {
            isGotoCheck = false;
            if (!NpNotificationUtilHelper.isNotifyEnable(MainApplication.getMainApplication())) {
                finish();
            }
        }

        BtManager.getInstance().unRegisterConnCallback(this);

    }

    /**
     * True from the moment the user confirms the dialog and leaves for the notification-access
     * settings until the next onResume.
     */
    private boolean isGotoCheck = false;




    /**
     * Confirming sets isGotoCheck and opens the notification-access settings through the
     * application context, and cancelling closes this activity, so the switches are never used
     * without that step.
     */
    private void gotoSettingPermission() {

        //显示提示dialog
        new ConfirmDialog(this) {
            @Override
            protected void onSure() {
                isGotoCheck = true;
                NpNotificationUtilHelper.goToSettingNotificationAccess(MainApplication.getMainApplication());
            }

            @Override
            protected void onCancel() {
                super.onCancel();
                MessagePushActivity.this.finish();

            }
        }.message(R.string.main_notification_permission_text);
    }




    /**
     * Four permissions needed for call push; their order and count matter, because
     * requestPermission indexes them 0 to 3 when it merges them with the SMS set.
     */
    final String[] callPermission = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.ANSWER_PHONE_CALLS,
    };

    /**
     * Two permissions needed for SMS push, indexed 0 and 1 in the merged request.
     */
    final String[] smsPermission = new String[]{
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS,
    };

    /**
     * Recomputed on every requestPermission call; each is true only when its switch is on in the
     * bean and hasPermissions reports that its set is not fully granted.
     */
    boolean needCallPermission = false;
    boolean needSmsPermission = false;

    private void requestPermission() {

        //判断来电、短信提醒已开启时，哪些系统权限还没有授予
        needCallPermission = false;
        needSmsPermission = false;


        // Reads the bean, not the switch, so callers must copy the switch states in first, as
        // click does.
        if(messagePushEnable.isBoolEnableCall()){
            if (!CyPermissionUtils.hasPermissions(this, callPermission)) {
                needCallPermission = true;
            }
        }


        if(messagePushEnable.isBoolEnableMessage()){
            if (!CyPermissionUtils.hasPermissions(this, smsPermission)) {
                needSmsPermission = true;

            }
        }

        NpLog.log("needCallPermission = " + needCallPermission);
        NpLog.log("needSmsPermission = " + needSmsPermission);


        // Chooses a single request: both sets merged under the combined message, or only the
        // missing set with its own message, and it stays null when neither is needed. Example:
        // call on with one call permission missing and SMS off gives the four call permissions
        // with the call message.
        CyPermissionInfo cyPermissionInfo = null;
        if(needCallPermission && needSmsPermission){
            cyPermissionInfo = createPermission(callPermission[0],callPermission[1],callPermission[2],callPermission[3]
                    ,smsPermission[0],smsPermission[1]);
            cyPermissionInfo.setMessage(getResources().getString(R.string.permission_call_sms));
        }else if(needCallPermission){
            cyPermissionInfo = createPermission(callPermission);
            cyPermissionInfo.setMessage(getResources().getString(R.string.permission_call));
        }else if(needSmsPermission){
            cyPermissionInfo = createPermission(smsPermission);
            cyPermissionInfo.setMessage(getResources().getString(R.string.permission_sms));
        }


        if(callPermission != null){
            //请求权限
            basePermissionService.setPermissionInfo(cyPermissionInfo);
            // Both callbacks re-check each whole set instead of trusting the result, so a switch
            // is turned off on screen and in the bean whenever any permission of its set is still
            // missing, and then the bean is saved.
            CyPermissionRequester.requestPermission(basePermissionService, this, new PermissionCallback() {
                @Override
                public void onGetPermissionResult(boolean granted) {
                    // When the result is granted nothing changes, and the bean is saved with call
                    // and SMS as the user left them.
                    if(!granted){
                        //被拒绝：没有电话通讯录权限则关闭来电提醒
                        if (!CyPermissionUtils.hasPermissions(getActivity(), MessagePushActivity.this.callPermission)) {
                            sv_mg_call.setOpened(false);
                            messagePushEnable.setBoolEnableCall(false);
                        }
                        //没有短信权限则关闭短信提醒
                        if (!CyPermissionUtils.hasPermissions(getActivity(), MessagePushActivity.this.smsPermission)) {
                            sv_mg_sms.setOpened(false);
                            messagePushEnable.setBoolEnableMessage(false);
                        }

                    }
                    saveData();
                }

                // Applies the same recovery as a refusal above, without looking at any result
                // flag.
                @Override
                public void onDisagree() {
                    //被拒绝：没有电话通讯录权限则关闭来电提醒
                    if (!CyPermissionUtils.hasPermissions(getActivity(), MessagePushActivity.this.callPermission)) {
                        sv_mg_call.setOpened(false);
                        messagePushEnable.setBoolEnableCall(false);
                    }
                    //没有短信权限则关闭短信提醒
                    if (!CyPermissionUtils.hasPermissions(getActivity(), MessagePushActivity.this.smsPermission)) {
                        sv_mg_sms.setOpened(false);
                        messagePushEnable.setBoolEnableMessage(false);
                    }

                    saveData();

                }
            });
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1234 repeats the same re-check of both permission sets and then saves;
        // other request codes are ignored.
        switch (requestCode) {
            case 1234:
                //从系统权限设置界面返回：没有电话通讯录权限则关闭来电提醒
                if (!CyPermissionUtils.hasPermissions(getActivity(), callPermission)) {
                    sv_mg_call.setOpened(false);
                    messagePushEnable.setBoolEnableCall(false);
                }
                //没有短信权限则关闭短信提醒
                if (!CyPermissionUtils.hasPermissions(getActivity(), smsPermission)) {
                    sv_mg_sms.setOpened(false);
                    messagePushEnable.setBoolEnableMessage(false);
                }

                saveData();

                break;

            default:
                break;
        }
    }


}
