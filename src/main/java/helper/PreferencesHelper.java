/*
 * Wraps one private SharedPreferences file as a lazily created, process-wide singleton that reads
 * and writes boolean settings.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's plain settings (such as "ask before using the camera").
 */
public final class PreferencesHelper {
    private static final String NAME = "dss_preferences";
    private static PreferencesHelper instance;
    private final SharedPreferences preferences;

    private PreferencesHelper(Context context) {
        // Uses the application context so the singleton holds no activity; the context of the
        // first caller creates it.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesHelper(context);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, and a getBoolean right after it already sees the
        // new value.
        preferences.edit().putBoolean(key, value).apply();
    }
}
