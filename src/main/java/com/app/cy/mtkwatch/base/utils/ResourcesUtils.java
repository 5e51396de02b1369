/*
 * Looks up a localized string by resource id through the application-wide Resources, so callers
 * need no Context.
 */
package com.app.cy.mtkwatch.base.utils;

import android.content.res.Resources;

import com.app.cy.mtkwatch.MainApplication;

public class ResourcesUtils {

    public static String getText(int strId) {
        Resources res = MainApplication.getMainApplication().getResources();
        return res.getString(strId);
    }
}
