// Stand-in for npBase's ToastHelper: remembers the current activity as the context for toasts.
package npBase.BaseCommon.util.toast;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import npBase.BaseCommon.base.application.NpBaseApplication;

public class ToastHelper {
    private static final ToastHelper toastHelper = new ToastHelper();
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static ToastHelper getToastHelper() {
        return toastHelper;
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /** The last activity set while it is alive, else the application. */
    Context getContext() {
        Activity a = activity.get();
        return a != null && !a.isFinishing() ? a : NpBaseApplication.getInstance();
    }
}
