// Stands in for the sibling app's DateUtils so the code runs here.
package kd.taxc.bdtaxr.common.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date parsing; a bad string throws unchecked.
 */
public class DateUtils {

    /**
     * Parses yyyy-MM-dd.
     */
    public static Date stringToDate(String text) {
        return parse(text, "yyyy-MM-dd");
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss.
     */
    public static Date stringToDate2(String text) {
        return parse(text, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The same day at 00:00:00.000.
     */
    public static Date getDayFirst(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
