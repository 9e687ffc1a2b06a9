package app.permission.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Copies local media out to the phone's shared folders (pictures to firstDir, videos to
 * secondDir / exportDir), where the gallery finds them once scanned.
 */
public final class FileUtils {
    public static final String firstDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator;
    public static final String secondDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath() + File.separator;
    public static final String exportDir = secondDir;

    /** Asked between blocks of a copy; true stops it (the two names are the same question). */
    public interface FileCopyCallback {
        default boolean accept() {
            return false;
        }

        default boolean isCancelled() {
            return false;
        }
    }

    private FileUtils() {
    }

    /** Copies source to target (its folder made if needed); false when it fails or is stopped. */
    public static boolean copyFile(File source, File target, FileCopyCallback callback) {
        File parent = target.getParentFile();
        if (!source.isFile() || parent == null || (!parent.isDirectory() && !parent.mkdirs())) {
            return false;
        }
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (callback != null && (callback.accept() || callback.isCancelled())) {
                    out.close();
                    target.delete();
                    return false;
                }
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            target.delete();
            return false;
        }
    }

    /** A download speed in bytes per second as text: "512B/s", "1.5KB/s", "2.0MB/s". */
    public static String formatSpeed(float bytesPerSecond) {
        if (bytesPerSecond < 1024) {
            return (int) bytesPerSecond + "B/s";
        } else if (bytesPerSecond < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB/s", bytesPerSecond / 1024);
        }
        return String.format(Locale.US, "%.1fMB/s", bytesPerSecond / 1024 / 1024);
    }
}
