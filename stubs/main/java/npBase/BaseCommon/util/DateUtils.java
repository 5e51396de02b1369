// Stand-in for npBase's DateUtils: month length and seconds-to-text formatting.
package npBase.BaseCommon.util;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static int getDaysOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** "HH:mm:ss", e.g. 3725 → "01:02:05". */
    public static String secondToTimeString(int second) {
        return String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    /** "mm'ss''", e.g. 330 → "05'30''". */
    public static String secondToTimeString2(int second) {
        return String.format(Locale.US, "%02d'%02d''", second / 60, second % 60);
    }
}
