package app.permission.util;

import java.util.Locale;

/**
 * The app's language: whether it is Chinese, and the language code the platform's dictionaries
 * take ("zh_CN" or "en").
 */
public class LocaleUtils {

    public static boolean isChinese() {
        return Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage());
    }

    public static boolean isChineseLocale() {
        return isChinese();
    }

    /** Whether the Chinese language is switched on (texts from the platform, such as the alarm trend's axis, follow it). */
    public static boolean isSwitchOn() {
        return isChinese();
    }

    public static String getLanguage() {
        return isChinese() ? "zh_CN" : "en";
    }

    public static String getCurrentLocale() {
        return getLanguage();
    }
}
