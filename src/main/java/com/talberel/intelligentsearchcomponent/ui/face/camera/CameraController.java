package com.talberel.intelligentsearchcomponent.ui.face.camera;

import android.graphics.Bitmap;

/**
 * Callbacks of the camera controller.
 */
public final class CameraController {
    private CameraController() {
    }

    /** A snapshot of the preview; it is the camera's picture callback. */
    public interface SnapshotCallback extends CameraManager.PictureCallback {
        void onSnapshot(Bitmap bitmap, boolean isVertical);

        @Override
        default void onPictureTaken(Bitmap bitmap, boolean isVertical) {
            onSnapshot(bitmap, isVertical);
        }
    }
}
