/*
 * Thin wrappers over Android's Base64. DEFAULT output breaks lines every 76 characters and ends
 * with a newline, while the NO_WRAP variant returns one unbroken line.
 */
package app.permission.util;

import android.util.Base64;

public class Base64Util {
    public Base64Util() {
    }

    public static byte[] decodeBase64(String base64Code) {
        return Base64.decode(base64Code, Base64.DEFAULT);
    }

    public static String encodeBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    //这个方法换行使用NO_WRAP
    public static String encodeBase64NoWrap(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
