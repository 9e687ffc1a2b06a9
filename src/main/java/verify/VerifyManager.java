package verify;

import android.content.Context;
import android.text.TextUtils;

import app.permission.util.AppContext;
import app.permission.util.EncryptedPrefs;

/**
 * Keeps the gesture lock: the drawn pattern and whether the last verification failed (then the
 * pattern no longer opens the app and the user must log in with the password).
 */
public class VerifyManager {
    private static final String KEY_GESTURE_PASSWORD = "KEY_GESTURE_PASSWORD";
    private static final String KEY_PATTERN_INVALID = "KEY_PATTERN_INVALID";
    private static volatile VerifyManager instance;

    public static VerifyManager instance() {
        if (instance == null) {
            synchronized (VerifyManager.class) {
                if (instance == null) {
                    instance = new VerifyManager();
                }
            }
        }
        return instance;
    }

    private EncryptedPrefs prefs() {
        Context context = AppContext.getContext();
        return EncryptedPrefs.getInstance(context);
    }

    public boolean hasGesture() {
        return !TextUtils.isEmpty(loadGesturePassword());
    }

    public String loadGesturePassword() {
        String password = prefs().getString(KEY_GESTURE_PASSWORD);
        return password == null ? "" : password;
    }

    /** A new pattern also makes the lock valid again. */
    public void saveGesturePassword(String password) {
        prefs().putString(KEY_GESTURE_PASSWORD, password == null ? "" : password);
        markVerifyFailed(false);
    }

    public void clearGesturePassword() {
        prefs().putString(KEY_GESTURE_PASSWORD, "");
        markVerifyFailed(false);
    }

    public void markVerifyFailed(boolean failed) {
        prefs().putBoolean(KEY_PATTERN_INVALID, failed);
    }

    public boolean isPatternInvalid() {
        return prefs().getBoolean(KEY_PATTERN_INVALID, false);
    }
}
