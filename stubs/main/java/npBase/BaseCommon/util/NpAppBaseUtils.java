// Stand-in for npBase's NpAppBaseUtils: the app's version name from the PackageManager.
package npBase.BaseCommon.util;

import android.content.Context;

public class NpAppBaseUtils {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
