package app.permission.util;

import android.content.Context;
import android.os.StatFs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the app keeps its own media: snapshots (.jpg) under "snapshot", recordings and record
 * downloads (.dav/.mp4, each beside a .jpg cover) under "record", both in the app's external files
 * folder (its internal one when there is no external storage). The local files page lists them.
 */
public final class MediaFileHelper {
    /** Below this much free space (bytes) no recording is started. */
    private static final long MIN_FREE_SPACE = 100L * 1024 * 1024;

    private MediaFileHelper() {
    }

    private static File root(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static File getSnapshotDir(Context context) {
        File dir = new File(root(context), "snapshot");
        dir.mkdirs();
        return dir;
    }

    public static File getRecordDir(Context context) {
        File dir = new File(root(context), "record");
        dir.mkdirs();
        return dir;
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    /** A new snapshot file path. */
    public static String getSnapshotPath(Context context) {
        return new File(getSnapshotDir(context), now() + ".jpg").getPath();
    }

    /** A new recording: the video path (.dav) and its cover picture (.jpg). */
    public static String[] getRecordPaths(Context context) {
        String name = new File(getRecordDir(context), now()).getPath();
        return new String[]{name + ".dav", name + ".jpg"};
    }

    /** The path of a record download of a camera's time range (ms), and its cover picture. */
    public static String[] getRecordPath(Context context, String cameraId, long startTime, long endTime) {
        String name = new File(getRecordDir(context), cameraId.replaceAll("[^\\w-]", "_") + "_" + startTime + "_" + endTime).getPath();
        return new String[]{name + ".dav", name + ".jpg"};
    }

    /** Free bytes where the media are stored. */
    public static long availableSpace() {
        return new StatFs(root(AppContext.context).getPath()).getAvailableBytes();
    }

    public static boolean hasFreeSpace() {
        return availableSpace() > MIN_FREE_SPACE;
    }

    public static boolean hasEnoughSpace() {
        return hasFreeSpace();
    }

    public static String[] createRecordFilePaths(Context context) {
        return getRecordPaths(context);
    }
}
