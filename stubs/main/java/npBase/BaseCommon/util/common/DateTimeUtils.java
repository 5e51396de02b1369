// Stand-in for npBase's DateTimeUtils: date arithmetic and formatting.
package npBase.BaseCommon.util.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtils {

    public static Date getTheMinuteAfterDate(Date date, int minutes) {
        return add(date, Calendar.MINUTE, minutes);
    }

    public static Date getTheHourAfterDate(Date date, int hours) {
        return add(date, Calendar.HOUR_OF_DAY, hours);
    }

    public static Date getTheDayAfterDate(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    private static Date add(Date date, int field, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(field, amount);
        return c.getTime();
    }

    public static String formatDate(String format, long millis) {
        return new SimpleDateFormat(format).format(new Date(millis));
    }

    /** Seconds since the epoch of a "yyyy-MM-dd" date (local midnight); 0 when it doesn't parse. */
    public static long getTimestampWithSecondByDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000L;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
