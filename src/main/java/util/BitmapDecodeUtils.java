package util;

import android.graphics.BitmapFactory;

/**
 * Decoding of large pictures for a view.
 */
public final class BitmapDecodeUtils {
    private BitmapDecodeUtils() {
    }

    /** The largest power of two by which the picture can be shrunk and still cover the size asked for. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
