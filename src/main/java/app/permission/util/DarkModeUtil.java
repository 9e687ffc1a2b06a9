/*
 * Decides whether dark mode is in effect. By default it follows the system night flag in the
 * current configuration; once following is switched off, it uses a night-mode value stored in
 * EncryptedPrefs instead. setNightMode and setFollowingSystem write the stored choice, and
 * cacheUiMode saves the system flag so that hasUiModeChanged can later report a switch.
 */
package app.permission.util;

import android.content.Context;
import android.content.res.Configuration;

public class DarkModeUtil {
    private static int cachedUiMode;

    public static int getNightMode(Context context) {
        EncryptedPrefs prefs = getPrefs(context);
        // Returns 0 when nothing is stored, and 0 never equals UI_MODE_NIGHT_YES, so isNightModeOn
        // then reads false.
        return prefs.getInt("key_night_mode");
    }

    private static EncryptedPrefs getPrefs(Context context) {
        return EncryptedPrefs.getInstance(context.getApplicationContext());
    }

    private static int getUiMode(Context context) {
        // The mask keeps only the night bits, such as UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO, and
        // drops the UI type bits.
        return context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    public static void cacheUiMode(Context context) {
        cachedUiMode = getUiMode(context);
    }

    public static boolean isNightModeOn(Context context) {
        return getNightMode(context) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isDarkMode(Context context) {
        return isDarkModeActive(context);
    }

    public static boolean isDarkModeActive(Context context) {
        boolean result;
        if (!isFollowingSystem(context)) {
            result = isNightModeOn(context);
        } else {
            result = getUiMode(context) == Configuration.UI_MODE_NIGHT_YES;
        }
        return result;
    }

    public static boolean hasUiModeChanged(Context context) {
        // cachedUiMode starts at 0. Until cacheUiMode is called, any night value other than
        // UI_MODE_NIGHT_UNDEFINED therefore counts as changed.
        return getUiMode(context) != cachedUiMode;
    }

    public static boolean isFollowingSystem(Context context) {
        // Follow system theme by default
        EncryptedPrefs prefs = getPrefs(context);
        return prefs.getBoolean("key_dark_mode_following_system", true);
    }

    public static void setNightMode(Context context, int option) {
        EncryptedPrefs prefs = getPrefs(context);
        prefs.putInt("key_night_mode", option);
    }

    public static void setFollowingSystem(Context context, boolean yes) {
        EncryptedPrefs prefs = getPrefs(context);
        prefs.putBoolean("key_dark_mode_following_system", yes);
    }
}
