package time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the search forms show them: yyyy-MM-dd HH:mm, with or without seconds.
 */
public final class TimeUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm";

    private TimeUtils() {
    }

    public static String format(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date(millis));
    }

    /** The time of a text in milliseconds; a text that is no time gives 0. */
    public static long parse(String text) {
        if (text == null) {
            return 0;
        }
        String pattern = text.trim().length() > PATTERN.length() ? PATTERN + ":ss" : PATTERN;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
