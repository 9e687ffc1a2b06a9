package util;

import android.content.Context;

import app.permission.util.AppContext;
import app.permission.util.LocaleUtils;

/**
 * The application context and the language code the platform is asked in.
 */
public final class Utils {
    private Utils() {
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    public static String getLanguage() {
        return LocaleUtils.getLanguage();
    }
}
