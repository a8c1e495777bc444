package jalretec.dajing.com.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts. The server sends times as Unix seconds in strings; a text that is not a number
 * is returned as it is.
 */
public class DateUtils {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(String seconds, String pattern) {
        try {
            long s = Long.parseLong(seconds.trim());
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(s * 1000L));
        } catch (NumberFormatException | NullPointerException e) {
            return seconds;
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** yyyy-MM-dd */
    public static String timesTwo(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /** MM-dd */
    public static String times_md(String time) {
        return format(time, "MM-dd");
    }

    /** yyyy-MM-dd HH:mm */
    public static String timet(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String timedate(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** yyyy年MM月dd日 HH:mm */
    public static String timedated(String time) {
        return format(time, "yyyy年MM月dd日 HH:mm");
    }

    /** yyyy/MM/dd HH:mm */
    public static String timeslash(String time) {
        return format(time, "yyyy/MM/dd HH:mm");
    }

    /** yyyy/MM/dd */
    public static String timeslashData(String time) {
        return format(time, "yyyy/MM/dd");
    }

    /** Weekday name of a yyyy-MM-dd date, e.g. "星期一"; "" when the date cannot be read. */
    public static String dateToWeek(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** Current month as two digits, e.g. "03". */
    public static String getCurrentM() {
        return now("MM");
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrentTime_two() {
        return now("yyyy-MM-dd");
    }

    /** Today as yyyy-MM-dd. */
    public static String getTodayDateTimeYYYYMMDD() {
        return now("yyyy-MM-dd");
    }
}
