// Stand-in for XUI's XUI entry class: the library-wide default typeface.
package com.xuexiang.xui;

import android.graphics.Typeface;

public class XUI {

    /** XUI's default font comes from its font setup, which this app never runs: none, so views keep the system font */
    public static Typeface getDefaultTypeface() {
        return null;
    }
}
