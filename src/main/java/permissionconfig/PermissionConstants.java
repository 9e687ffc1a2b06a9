package permissionconfig;

import android.Manifest;

/**
 * The runtime permissions each feature asks for.
 */
public class PermissionConstants {
    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public static final String[] MIC_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};
    /** Intercom: microphone, storage (recordings) and phone state (calls). */
    public static final String[] TALK_PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    public static final String[] PERMISSIONS = TALK_PERMISSIONS;
}
