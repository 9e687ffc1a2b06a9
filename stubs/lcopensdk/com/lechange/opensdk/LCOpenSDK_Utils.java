/* Stand-in for the LC OpenSDK (native record download and talk library, not rebuilt): called members only. */
package com.lechange.opensdk;

/** Masks the values of the named keys ("key=value" or "\"key\":\"value\"") for logs. */
public class LCOpenSDK_Utils {
    public static String removeSensitiveOfString(String text, String[] keys) {
        if (text == null || keys == null) return text;
        String result = text;
        for (String key : keys) {
            result = result.replaceAll("(" + java.util.regex.Pattern.quote(key) + "\"?\\s*[=:]\\s*\"?)[^&\",}]*", "$1***");
        }
        return result;
    }
}
