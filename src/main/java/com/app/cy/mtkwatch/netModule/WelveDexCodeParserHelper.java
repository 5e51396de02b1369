/*
 * Receives the server error codes that NetManager forwards and closes the loading dialog of the
 * activity last passed to init, except for codes 1011 and -9998.
 */
package com.app.cy.mtkwatch.netModule;

import com.app.cy.mtkwatch.base.BaseActivity;

import welvedex.runchinaup.log.CYNetLog;

public class WelveDexCodeParserHelper {
    private static BaseActivity mActivity;
    private static WelveDexCodeParserHelper netCodeParserHelper = new WelveDexCodeParserHelper();

    private WelveDexCodeParserHelper() {

    }

    public static void init(BaseActivity activity) {
        mActivity = activity;
    }

    public static WelveDexCodeParserHelper getNetCodeParserHelper() {
        return netCodeParserHelper;
    }


    public void onErrorCode(int code, String msg) {
        CYNetLog.logAndSave("debug===code==>" + code);

        // Example: code 500 with a registered activity dismisses its dialog; code 1011 or -9998,
        // or no init call yet, leaves the dialog untouched.
        if (1011 != code) {
            if (-9998 != code)
                if (mActivity != null) {
                    mActivity.dismissLoadingDialog();
                }
        }

    }
}
