/*
 * Forwards phone notifications, incoming and ended calls, and SMS to the watch as WristbandMessage
 * objects through WristbandMsgPushHelper. Each callback reads the per-kind enable switches from
 * SharedPrefereceMessageHrLightScreen, falling back to a default MessagePushEnable when nothing is
 * stored, and drops the message when its switch is off. App notifications also pass through
 * package filters, a title-and-content check, a block while BleHelper is syncing data and, for
 * WhatsApp, a 100 ms throttle; calls and SMS skip those checks. The instance is a lazily created
 * singleton.
 */
package com.app.cy.mtkwatch.ble;

import android.text.TextUtils;

import com.app.cy.mtkwatch.sp.SharedPrefereceMessageHrLightScreen;
import com.app.cy.mtkwatch.sp.bean.MessagePushEnable;

import java.util.HashSet;

import npBase.BaseCommon.util.log.LogUtil;

import npLog.nopointer.core.NpLog;

import npNotificationListener.nopointer.core.callback.MsgCallback;

import sdk.cy.part_data.data.wristband.notifyMsg.WristbandMessage;
import sdk.cy.part_data.data.wristband.notifyMsg.WristbandMessageType;
import sdk.cy.part_sdk.manager.syncOrDial.WristbandMsgPushHelper;

public class MsgPushHelper extends MsgCallback {

    /**
     * Package names whose notifications are dropped. The constructor leaves it empty.
     */
    private HashSet ignorePackList;
    private static MsgPushHelper msgPushHelper;
    /**
     * Time in ms of the last WhatsApp message that was let through, used for the throttle.
     */
    private long startTime = 0L;

    public static MsgPushHelper getMsgPushHelper() {
        // Creation runs under a lock on Void.class, so concurrent first calls still end up sharing
        // one instance.
        synchronized (Void.class) {
            if (msgPushHelper == null) {
                synchronized (Void.class) {
                    msgPushHelper = new MsgPushHelper();
                }
            }
        }
        return msgPushHelper;
    }

    private MsgPushHelper() {
        ignorePackList = new HashSet();
        ignorePackList.clear();

    }

    @Override
    public void onAppMsgReceive(String pkgName, String title, String content) {
        // pkgName must be non-null. Notifications from packages whose name starts with android are
        // dropped before settings are read.
        if(pkgName.startsWith("android")){
            return;
        }
        if (ignorePackList.contains(pkgName)) {
            return;
        }
        // Settings are read afresh for each notification, so a changed switch applies to the next
        // message.
        MessagePushEnable messagePushEnable = SharedPrefereceMessageHrLightScreen.read();

        if (messagePushEnable == null) {
            //直接进去赋初值
            messagePushEnable = new MessagePushEnable();
        }
        //如果正在同步数据,不能发送消息
        if(BleHelper.getInstance().isSyncDataing()){
            // App notifications arriving during a data sync are discarded, not queued; calls and
            // SMS below have no such check.
            NpLog.log("正在同步数据！！！");
            return;
        }
        WristbandMessageType wristbandMessageType = null;


        // A notification missing either title or content never enters the switch, leaves the type
        // null and is dropped below, so the repeated emptiness checks inside the cases always
        // pass.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            switch (pkgName) {
                case "com.tencent.mm"://微信
                    if (messagePushEnable.isBoolEnableWecaht() && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
                        wristbandMessageType = WristbandMessageType.MsgTypeWechat;
                    }
                    break;
                case "com.tencent.mobileqq"://qq
                // Both QQ packages share the QQ switch and type.
                case "com.tencent.tim"://企业qq
                    if (messagePushEnable.isBoolEnableQQ()) {
                        wristbandMessageType = WristbandMessageType.MsgTypeQQ;
                    }
                    break;
                case "com.facebook.katana"://facebook
                    if (messagePushEnable.isBoolEnableFacebook()) {
                        wristbandMessageType = WristbandMessageType.MsgTypeFacebook;
                    }
                    break;
                case "com.twitter.android"://twitter
                    if (messagePushEnable.isBoolEnableTwitter()) {
                        wristbandMessageType = WristbandMessageType.MsgTypeTwitter;
                    }
                    break;
                case "com.whatsapp"://whatsapp
                    if (messagePushEnable.isBoolEnableWhatsApp() && !TextUtils.isEmpty(title)) {
                        long nowTime = System.currentTimeMillis();
                        // Throttle example: with one message accepted at 1,000 ms, one at 1,050 ms
                        // is dropped (50 < 100) and startTime stays 1,000, so one at 1,120 ms
                        // passes.
                        if (nowTime - startTime < 100) {
                            return;
                        }
                        startTime = nowTime;
                        wristbandMessageType = WristbandMessageType.MsgTypeWhatsApp;
                    }
                    break;
                case "jp.naver.line.android"://line
                    if (messagePushEnable.isBoolEnableLine()) {
                        wristbandMessageType = WristbandMessageType.MsgTypeLine;
                    }
                    break;
                case "com.linkedin.android"://linkedin
                    if (messagePushEnable.isBoolEnableLinkedin()) {
                        wristbandMessageType = WristbandMessageType.MsgTypeLinkin;
                    }
                    break;
                case "com.viber.voip"://viber
                    if (messagePushEnable.isBoolEnableViber()) {
                        wristbandMessageType = WristbandMessageType.MsgTypeOther;
                    }
                    break;
                case "com.skype.rover"://skype
                case "com.skype.raider"://skype
                    if (messagePushEnable.isBoolEnableSkype()) {
                        wristbandMessageType = WristbandMessageType.MsgTypeSkype;
                    }
                    break;
                case "com.instagram.android"://instagram
                    if (messagePushEnable.isBoolEnableInstagram()) {
                        wristbandMessageType = WristbandMessageType.MsgTypeInstagram;
                    }
                    break;
                // Like Viber, KakaoTalk has no watch type of its own and goes as "other".
                case "com.kakao.talk":
                    if (messagePushEnable.isBoolEnableKaKaoTalk()) {
                        wristbandMessageType = WristbandMessageType.MsgTypeOther;
                    }
                    break;
                default:
                    // Any package not listed above is governed by the single "other" switch.
                    if(!TextUtils.isEmpty(title)&&!TextUtils.isEmpty(content)){
                        if (messagePushEnable.isBoolEnableOther()){
                            wristbandMessageType = WristbandMessageType.MsgTypeOther;
                        }
                    }
                    break;
            }
        }
        if (wristbandMessageType==null){
            return;
        }
        WristbandMessage wristbandMessage = new WristbandMessage();
        // Title and content are joined with an ASCII colon into one string.
        wristbandMessage.setMessageContent(title + ":" + content);
        wristbandMessage.setWristbandMessageType(wristbandMessageType);
        WristbandMsgPushHelper.getInstance().pushMsg(wristbandMessage);
    }

    /**
     * @param type 0--来电，其他--结束来电
     */
    @Override
    public void onPhoneInComing(String callName, String phoneName, int type) {
        LogUtil.e("debug===来电铃声响了:" + phoneName + "///" + type);

        MessagePushEnable messagePushEnable = SharedPrefereceMessageHrLightScreen.read();
        if (messagePushEnable == null) {
            //直接进去赋初值
            messagePushEnable = new MessagePushEnable();
        }

        // With calls disabled, neither the ringing nor the end-of-call event reaches the watch.
        if (!messagePushEnable.isBoolEnableCall()) {
            return;
        }
        //来电手环显示来电界面
        if (type == 0) {//来电
            WristbandMessage wristbandMessage = new WristbandMessage();
            wristbandMessage.setMessageContent(phoneName);
            wristbandMessage.setWristbandMessageType(WristbandMessageType.MsgTypeCall);
            WristbandMsgPushHelper.getInstance().pushMsg(wristbandMessage);

        } else {//其他状态

            WristbandMessage wristbandMessage = new WristbandMessage();
            wristbandMessage.setMessageContent(phoneName);
            wristbandMessage.setWristbandMessageType(WristbandMessageType.MsgTypeEndCall);
            WristbandMsgPushHelper.getInstance().pushMsg(wristbandMessage);
        }
    }

    @Override
    public void onMessageReceive(String SMSCenterNumber, String phoneNumber, String messageContent) {
        //接收短信
        LogUtil.e("debug===接收到短信::" + phoneNumber + " messageContent:" + messageContent);

        MessagePushEnable messagePushEnable = SharedPrefereceMessageHrLightScreen.read();
        if (messagePushEnable == null) {
            //直接进去赋初值
            messagePushEnable = new MessagePushEnable();
        }

        if (!messagePushEnable.isBoolEnableMessage()) {
            return;
        }
        //拼接号码+短信内容，然后发送
        WristbandMessage wristbandMessage = new WristbandMessage();
        // Number and body are joined with a full-width colon, unlike the ASCII colon used for app
        // notifications.
        wristbandMessage.setMessageContent(phoneNumber + "：" + messageContent);
        wristbandMessage.setWristbandMessageType(WristbandMessageType.MsgTypeSMS);
        WristbandMsgPushHelper.getInstance().pushMsg(wristbandMessage);
    }
}
