package helper;

import java.util.Calendar;

/**
 * Parts of the current date.
 */
public final class TimeDataHelper {
    private TimeDataHelper() {
    }

    /** The current year, such as "2024". */
    public static String getYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }
}
