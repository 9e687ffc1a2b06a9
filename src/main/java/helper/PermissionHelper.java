package helper;

import android.Manifest;

/**
 * The runtime permissions a feature asks for.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static String[] getCameraPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }
}
