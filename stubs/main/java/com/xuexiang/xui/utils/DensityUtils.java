// Stand-in for XUI's DensityUtils: dp to px and screen metrics (the no-context forms read the system display).
package com.xuexiang.xui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static DisplayMetrics getScreenMetrics(boolean isIncludeNavigationBar) {
        return Resources.getSystem().getDisplayMetrics();
    }
}
