package util;

import android.content.Context;

/**
 * Sizes of the camera view: the finger distance over which zoom runs from one end to the other.
 */
public final class CameraViewSizes {
    private CameraViewSizes() {
    }

    /** The zoom range in pixels: the shorter side of the screen. */
    public static float getZoomRange(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
