// Stand-in for npBase's XToastUtils: shows Android toasts on the main thread.
package npBase.BaseCommon.util.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class XToastUtils {

    public static void toast(int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    public static void success(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void success(int resId) {
        show(resId, Toast.LENGTH_SHORT);
    }

    public static void warning(int resId) {
        show(resId, Toast.LENGTH_LONG);
    }

    private static void show(Object msg, int duration) {
        Runnable r = () -> {
            Context ctx = ToastHelper.getToastHelper().getContext();
            if (ctx == null) return;
            if (msg instanceof Integer) Toast.makeText(ctx, (Integer) msg, duration).show();
            else Toast.makeText(ctx, String.valueOf(msg), duration).show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
