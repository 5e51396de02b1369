/*
 * Keeps a single MessagePushEnable, the set of notification-source flags, under the key
 * "cfg_message_push"; clear() saves null, and read() returns it typed as MessagePushEnable.
 */
package com.app.cy.mtkwatch.sp;

import com.app.cy.mtkwatch.sp.bean.MessagePushEnable;

import npBase.BaseCommon.util.sharedpreferences.SaveObjectUtils;

public class SharedPrefereceMessageHrLightScreen {
    public static void save(MessagePushEnable enable){
        SaveObjectUtils.setObject("cfg_message_push", enable);
    }

    public static void clear(){
        SharedPrefereceMessageHrLightScreen.save(null);
    }

    public static MessagePushEnable read(){
        return SaveObjectUtils.getObject("cfg_message_push", MessagePushEnable.class);
    }

}
