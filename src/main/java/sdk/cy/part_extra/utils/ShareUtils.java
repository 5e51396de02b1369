/*
 * Saves the MAC address of the most recently connected watch in a private SharedPreferences file
 * and reads it back, through one eagerly created instance. init must receive a Context before
 * setMac or getMac runs, because both methods use the stored context.
 */
package sdk.cy.part_extra.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtils {

    private static final String SHARED_FILE_NAME = "tjd_bt_share_json";
    private static ShareUtils instance = new ShareUtils();
    private ShareUtils() {

    }

    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    public static ShareUtils getInstance() {
        return instance;
    }

    /**
     * 记录最近一次连接的手表
     * @param mac
     */
    public void setMac(String mac) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("bt_mac", mac);
        // commit writes synchronously on the calling thread rather than in the background.
        editor.commit();
    }

    public String getMac() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_FILE_NAME, Context.MODE_PRIVATE);
        // Returns an empty string when no MAC has been saved yet.
        return sharedPreferences.getString("bt_mac", "");
    }
}
