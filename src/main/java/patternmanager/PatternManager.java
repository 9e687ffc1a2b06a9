package patternmanager;

import android.content.Context;

import com.android.dahua.verifycomponent.R;

import java.util.List;

/**
 * Rules of the gesture pattern, for drawing a new one ({@link #setPattern}: drawn twice, at least
 * {@link #MIN_DOTS} dots, both the same) and for checking one against the stored pattern
 * ({@link #checkPattern}: at most {@link #MAX_CHECK_TIMES} tries). A pattern is kept as the string
 * of its cell numbers in drawing order.
 */
public class PatternManager {
    public static final int MIN_DOTS = 4;
    public static final int MAX_CHECK_TIMES = 5;

    private final Context context;
    private String firstPattern;
    private String pattern;
    private String message;
    private boolean patternOk;
    private boolean finished;
    private boolean autoReset;
    private int errorTimes;

    public PatternManager(Context context) {
        this.context = context;
        reset();
    }

    public static String toPatternString(List<Integer> patternList) {
        StringBuilder builder = new StringBuilder();
        if (patternList != null) {
            for (Integer cell : patternList) {
                builder.append(cell);
            }
        }
        return builder.toString();
    }

    /** One drawing while setting a pattern: the first is kept, the second must repeat it. */
    public void setPattern(List<Integer> patternList) {
        String drawn = toPatternString(patternList);
        if (drawn.length() < MIN_DOTS) {
            patternOk = false;
            message = context.getString(R.string.verify_pattern_min_dot_notify, MIN_DOTS);
        } else if (firstPattern == null) {
            firstPattern = drawn;
            patternOk = true;
            message = context.getString(R.string.verify_confirm_pattern);
        } else if (firstPattern.equals(drawn)) {
            pattern = drawn;
            patternOk = true;
            finished = true;
            message = context.getString(R.string.verify_pattern_setting_ok);
        } else {
            patternOk = false;
            message = context.getString(R.string.verify_pattern_error_redraw);
            if (autoReset) {
                firstPattern = null;
            }
        }
    }

    /** One drawing while checking against the stored pattern; the check ends on a match or after the last try. */
    public void checkPattern(List<Integer> patternList, String gesturePswd) {
        String drawn = toPatternString(patternList);
        if (gesturePswd != null && gesturePswd.equals(drawn)) {
            patternOk = true;
            finished = true;
            message = context.getString(R.string.verify_pattern_check_ok);
        } else {
            errorTimes++;
            patternOk = false;
            finished = errorTimes >= MAX_CHECK_TIMES;
            message = context.getString(R.string.verify_pattern_check_password_err, MAX_CHECK_TIMES - errorTimes);
        }
    }

    public boolean isPatternOk() {
        return patternOk;
    }

    public boolean isFinished() {
        return finished;
    }

    public String getPattern() {
        return pattern;
    }

    public String getMessage() {
        return message;
    }

    public String getDefaultMessage() {
        return context.getString(firstPattern == null ? R.string.verify_draw_pattern : R.string.verify_confirm_pattern);
    }

    public void setAutoReset(boolean autoReset) {
        this.autoReset = autoReset;
    }

    public void reset() {
        firstPattern = null;
        pattern = null;
        patternOk = false;
        finished = false;
        errorTimes = 0;
        message = getDefaultMessage();
    }
}
