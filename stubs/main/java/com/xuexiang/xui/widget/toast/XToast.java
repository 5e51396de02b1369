// Stand-in for XUI's XToast: only its global settings, which the app sets at start (its toasts go through npBase's XToastUtils).
package com.xuexiang.xui.widget.toast;

import android.view.Gravity;

public class XToast {

    public static class Config {
        private static final Config CONFIG = new Config();
        private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        public static Config get() {
            return CONFIG;
        }

        public Config setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public int getGravity() {
            return gravity;
        }
    }
}
