// Stand-in for npBase's SaveObjectUtils: objects kept as JSON (Gson) in SharedPreferences.
package npBase.BaseCommon.util.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SaveObjectUtils {
    private static SharedPreferences sp;
    private static final Gson gson = new Gson();

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("SaveObjectUtils", Context.MODE_PRIVATE);
    }

    /** A null object removes the key. */
    public static void setObject(String key, Object obj) {
        if (obj == null) sp.edit().remove(key).apply();
        else sp.edit().putString(key, gson.toJson(obj)).apply();
    }

    /** Null when nothing was saved under the key. */
    public static <T> T getObject(String key, Class<T> clz) {
        String json = sp.getString(key, null);
        return json == null ? null : gson.fromJson(json, clz);
    }
}
