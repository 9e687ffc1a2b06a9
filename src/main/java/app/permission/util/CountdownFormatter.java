package app.permission.util;

import java.util.Calendar;
import java.util.Locale;

/**
 * Texts of points in time ("yyyy-MM-dd HH:mm:ss") and of remaining time ("mm:ss"), and the
 * bounds of today used as a default query range.
 */
public class CountdownFormatter {

    public static String format(long millis) {
        return TimeFormatter.format(millis);
    }

    public static String formatDateTime(long millis) {
        return TimeFormatter.format(millis);
    }

    /** Remaining time, rounded up to whole seconds, as "mm:ss". */
    public static String formatCountdown(long millisUntilFinished) {
        long seconds = (Math.max(0, millisUntilFinished) + 999) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static long startTimeMillis() {
        return TimeFormatter.startOfDay(Calendar.getInstance());
    }

    public static long endTimeMillis() {
        return TimeFormatter.endOfDay(Calendar.getInstance());
    }
}
