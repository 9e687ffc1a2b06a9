package helper;

import android.util.Base64;

/**
 * Base64 text of bytes in one line, as the platform takes uploaded pictures.
 */
public final class Base64Helpr {
    private Base64Helpr() {
    }

    public static String encodeNoWrap(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
