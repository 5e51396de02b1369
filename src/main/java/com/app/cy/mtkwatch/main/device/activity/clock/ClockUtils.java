/*
 * Turns an alarm's seven repeat flags into display text using week_arr. Index 0 and index 6 count
 * as the weekend and indexes 1 to 5 as weekdays. The four whole-group cases return fixed strings;
 * any other mix lists the chosen day names.
 */
package com.app.cy.mtkwatch.main.device.activity.clock;

import android.content.Context;

import com.app.cy.mtkwatch.MainApplication;
import com.app.cy.mtkwatch.R;

/**
 * 闹钟工具类
 */
public class ClockUtils {
    /**
     * Loaded once, when the class is first used, so the application must already exist. It needs
     * at least seven names.
     */
    private static String[] arrWeekRepeat = MainApplication.getMainApplication().getResources().getStringArray(R.array.week_arr);

    // 重复模式显示
    public static String getWeekRepeatModeName(boolean[] weekRepeat) {
        int weekends = 0;
        if (weekRepeat[0])
            weekends++;
        if (weekRepeat[6])
            weekends++;

        int weekdays = 0;
        for (int i = 1; i < 6; ++i) {
            if (weekRepeat[i]) {
                weekdays++;
            }
        }

        Context context = MainApplication.getMainApplication();

        if (weekends == 2 && weekdays == 0) {
            return context.getResources().getString(R.string.week_name_free);
        } else if (weekends == 0 && weekdays == 5) {
            return context.getResources().getString(R.string.work_day);
        } else if (weekends == 0 && weekdays == 0) {
            return context.getResources().getString(R.string.week_name_only);
        } else if (weekends == 2 && weekdays == 5) {
            return context.getResources().getString(R.string.week_name_everyday);
        }

        StringBuilder sb = new StringBuilder();
        // Flag i maps to name i-1 and flag 0 maps to name 6, so day 0 is listed last. For example,
        // flags 0 and 1 set give weekends 1 and weekdays 1, so no fixed case matches and the
        // result is "name0,name6".
        for (int i = 1; i < 7; ++i) {
            if (weekRepeat[i]) {
                sb.append(arrWeekRepeat[i - 1]).append(",");
            }
        }
        if (weekRepeat[0]) {
            sb.append(arrWeekRepeat[6]).append(",");
        }
        // Removes the trailing comma. The all-false case returned earlier, so at least one name is
        // present here.
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
