package app.permission.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decoding pictures at a bounded size, JPEG bytes for uploads, and saving bitmaps to files.
 */
public class BitmapUtils {

    /** Filled by compressBitmap with the size of the picture on disk. */
    public static class ImageInfo {
        public int width;
        public int height;
    }

    /** How a picture is decoded. */
    public static class DecodeOptions {
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    }

    public static class ScaleOptions extends DecodeOptions {
    }

    /**
     * Decodes the picture at the largest power-of-two reduction that still covers
     * maxWidth x maxHeight, then scales it down to fit inside them.
     */
    public static Bitmap compressBitmap(String path, int maxWidth, int maxHeight, ImageInfo info) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (info != null) {
            info.width = bounds.outWidth;
            info.height = bounds.outHeight;
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap == null ? null : fit(bitmap, maxWidth, maxHeight);
    }

    public static Bitmap decodeFile(String path, int maxWidth, int maxHeight, DecodeOptions options) {
        return compressBitmap(path, maxWidth, maxHeight, null);
    }

    public static Bitmap scale(String path, int maxWidth, int maxHeight, ScaleOptions options) {
        return compressBitmap(path, maxWidth, maxHeight, null);
    }

    /** Scales down (never up) to fit inside the size, keeping the aspect ratio. */
    private static Bitmap fit(Bitmap bitmap, int maxWidth, int maxHeight) {
        float ratio = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (ratio >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    /** JPEG at quality 90. */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public static byte[] toBytes(Bitmap bitmap) {
        return bitmapToBytes(bitmap);
    }

    /** A camera snapshot sized to the screen for showing. */
    public static Bitmap prepareSnapshot(Context context, Bitmap bitmap) {
        return fit(bitmap, DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context));
    }

    /** Saves as PNG in dir (made if missing); returns the file's path, or "" when it fails. */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return "";
        }
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
