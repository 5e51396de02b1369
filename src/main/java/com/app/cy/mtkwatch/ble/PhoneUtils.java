/*
 * Ends the ringing or active call through TelecomManager, and does nothing below Android 9 or when
 * the service is unavailable.
 */
package com.app.cy.mtkwatch.ble;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;

/**
 * 电话相关
 */
public class PhoneUtils {

    /**
     * 挂断来电或当前通话（Android 9+，需 ANSWER_PHONE_CALLS 权限）
     */
    public static void endCall(Context context) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (telecomManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            // A SecurityException, raised when the call permission is missing, is printed rather
            // than passed to the caller.
            telecomManager.endCall();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
