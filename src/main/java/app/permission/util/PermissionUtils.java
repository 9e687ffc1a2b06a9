/*
 * Supplies the app's label and icon for permission prompts, copies of the storage and microphone
 * permission lists, and a check for Google Play services. The label and the Play services check
 * depend on AppContext having been set up.
 */
package app.permission.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import permissionconfig.PermissionConstants;

/**
 * The app's name and logo as shown in permission prompts, and the permission sets of features.
 */
public class PermissionUtils {
    /**
     * This is a single shared instance; every member shown is static, so the instance holds no
     * state.
     */
    private static final PermissionUtils INSTANCE = new PermissionUtils();

    public static PermissionUtils getInstance() {
        return INSTANCE;
    }

    public static String[] getStoragePermissions() {
        // clone returns a new array on each call, so a caller that edits it leaves the shared
        // constant unchanged.
        return PermissionConstants.STORAGE.clone();
    }

    public static String[] getMicPermission() {
        return PermissionConstants.MIC_PERMISSIONS.clone();
    }

    /** The app's label, "" before AppContext.init. */
    public static String getAppName() {
        Context context = AppContext.getContext();
        // loadLabel gives a CharSequence, which String.valueOf turns into plain text.
        return context == null ? "" : String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getRequestTag() {
        return getAppName();
    }

    public static String getPermissionHost() {
        return getAppName();
    }

    public static Drawable getAppLogo(Context context) {
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    public static Drawable getLogo(Context context) {
        return getAppLogo(context);
    }

    public static Drawable getLogoDrawable(Context context) {
        return getAppLogo(context);
    }

    /** Whether Google Play services are installed (needed by Google maps and push). */
    public static boolean isGoogleUsable() {
        Context context = AppContext.getContext();
        if (context == null) {
            return false;
        }
        try {
            // Flags 0 only checks that the package exists; NameNotFoundException means it is not
            // installed.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
