package app.permission.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Local date-time texts ("yyyy-MM-dd HH:mm:ss") from epoch milliseconds and back, durations
 * ("HH:mm:ss"), and the bounds of a day or month. The callers know several names for each of
 * these; they are the same functions.
 */
public class TimeFormatter {
    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String format(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date(millis));
    }

    public static String format(Calendar calendar) {
        return format(calendar.getTimeInMillis());
    }

    public static String formatTime(long millis) {
        return format(millis);
    }

    public static String formatDateTime(long millis) {
        return format(millis);
    }

    public static String getNow() {
        return format(System.currentTimeMillis());
    }

    /** The start of the day holding {@code millis}, as text. */
    public static String formatDayStart(long millis) {
        return format(startOfDay(millis));
    }

    /** Epoch milliseconds of a "yyyy-MM-dd HH:mm:ss" text, 0 when it does not parse. */
    public static long parse(String text) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static long toMillis(String text) {
        return parse(text);
    }

    public static long parseTime(String text) {
        return parse(text);
    }

    /** A duration as "HH:mm:ss" (hours may pass 24). */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static long toMillis(Calendar calendar) {
        return calendar.getTimeInMillis();
    }

    public static long getTimeMillis(Calendar calendar) {
        return toMillis(calendar);
    }

    public static long getTimeInMillis(Calendar calendar) {
        return toMillis(calendar);
    }

    public static long startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    public static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return startOfDay(calendar);
    }

    public static long startOfDay(Date date) {
        return startOfDay(date.getTime());
    }

    /** The last millisecond of the day. */
    public static long endOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 23);
        day.set(Calendar.MINUTE, 59);
        day.set(Calendar.SECOND, 59);
        day.set(Calendar.MILLISECOND, 999);
        return day.getTimeInMillis();
    }

    public static long endOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return endOfDay(calendar);
    }

    public static long endOfDay(Date date) {
        return endOfDay(date.getTime());
    }

    public static long getDayStart(Calendar calendar) {
        return startOfDay(calendar);
    }

    public static long getDayEnd(Calendar calendar) {
        return endOfDay(calendar);
    }

    /** A copy of the calendar set to the start of its day. */
    public static Calendar toDayStart(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.setTimeInMillis(startOfDay(calendar));
        return day;
    }

    /** A copy of the calendar set to the last millisecond of its day. */
    public static Calendar toDayEnd(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.setTimeInMillis(endOfDay(calendar));
        return day;
    }

    public static Date getStartTimeOfDay(long millis) {
        return new Date(startOfDay(millis));
    }

    public static Date getStartTimeOfMonth(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfDay(millis));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }
}
