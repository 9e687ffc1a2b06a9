/*
 * Writes tagged log lines at debug, info, warn or error level, and every public logging method
 * funnels into the private write method. Two volatile flags, settable from any thread, gate
 * output. With logging off, nothing is written. With logging on, each line goes to logcat, and
 * when file logging is also on it is appended with a timestamp to app.log. setEnabled and
 * setFileLogEnabled repeat the two setters, and log, d and debug all log at debug level.
 */
package logging;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.permission.util.AppContext;

/**
 * The app's log: lines go to logcat while logging is enabled, and are also appended to
 * log/app.log in the app's external files folder while logging to SD is enabled.
 */
public class AppLogger {
    private static volatile boolean logEnabled = true;
    private static volatile boolean logToSdEnabled = false;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEnabled(boolean enabled) {
        setLogEnabled(enabled);
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void setLogToSdEnabled(boolean enabled) {
        logToSdEnabled = enabled;
    }

    public static void setFileLogEnabled(boolean enabled) {
        setLogToSdEnabled(enabled);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    private static void write(int priority, String tag, String msg) {
        if (!logEnabled) {
            return;
        }
        // String.valueOf writes a null tag or message as the text null instead of passing null on.
        Log.println(priority, String.valueOf(tag), String.valueOf(msg));
        if (logToSdEnabled) {
            writeToFile(tag, msg);
        }
    }

    /**
     * Synchronized, so lines from several threads are appended whole and one at a time. The file
     * is opened in append mode and closed again for each line.
     */
    private static synchronized void writeToFile(String tag, String msg) {
        Context context = AppContext.getContext();
        File dir = context == null ? null : context.getExternalFilesDir("log");
        // With no context, no external files folder, or a log folder that cannot be created, the
        // line is dropped without notice.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(new File(dir, "app.log"), true)) {
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            // A failed write is reported to logcat only, and that line is lost from the file.
            Log.w("AppLogger", "log file not written", e);
        }
    }
}
