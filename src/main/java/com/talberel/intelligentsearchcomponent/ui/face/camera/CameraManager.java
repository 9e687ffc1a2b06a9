/*
 * Wraps one android.hardware.Camera in a process-wide singleton. openCamera opens it once and
 * reports STATE_OPENED to the listener. startPreview, takePicture, focus, zoom and setFlashMode
 * then act on it and return quietly while it is null. release stops and frees it, so the next
 * openCamera opens it again. Methods that touch the camera are synchronized on the instance. A
 * taken picture is decoded to a Bitmap and goes to the picture callback and to the listener's
 * onImageReady.
 */
package com.talberel.intelligentsearchcomponent.ui.face.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

import logging.AppLogger;

/**
 * The device camera of the face capture: opened once for the screen, previewed into a surface,
 * focused, zoomed and asked for a picture, which goes to the picture callback and the screen.
 */
@SuppressWarnings("deprecation")
public class CameraManager {
    private static final String TAG = "CameraManager";
    /** States told to the screen: the camera is open and can preview. */
    public static final int STATE_OPENED = 2;

    public interface StateListener {
        void onStateChanged(int state);

        void onReset();

        void onPhaseChanged(int phase);

        void onImageReady(Bitmap bitmap, boolean isBlurry);
    }

    public interface PictureCallback {
        void onPictureTaken(Bitmap bitmap, boolean isVertical);
    }

    public interface FocusCallback {
        void onFocus();
    }

    private static final CameraManager INSTANCE = new CameraManager();

    private Camera camera;
    private StateListener stateListener;
    private PictureCallback pictureCallback;

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    public synchronized void openCamera(StateListener listener) {
        // The listener is replaced even when opening fails, and a call with the camera already
        // open only reports the state again.
        stateListener = listener;
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (RuntimeException e) {
                AppLogger.log(TAG, "camera unavailable: " + e.getMessage());
                return;
            }
        }
        if (listener != null) {
            listener.onStateChanged(STATE_OPENED);
        }
    }

    public synchronized void startPreview(SurfaceHolder holder, float ratio) {
        if (camera == null) {
            return;
        }
        try {
            // The surface is attached before the preview starts; a failure of either step is
            // logged, not thrown.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            AppLogger.log(TAG, "preview failed: " + e.getMessage());
        }
    }

    public void setPictureCallback(PictureCallback callback) {
        pictureCallback = callback;
    }

    public synchronized void takePicture() {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, (data, cam) -> {
            // The bytes are decoded to a Bitmap; null data gives a null bitmap.
            Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
            // Vertical means the height is at least the width: 1080x1920 is vertical, 1920x1080 is
            // not, and a square counts as vertical.
            boolean vertical = bitmap != null && bitmap.getHeight() >= bitmap.getWidth();
            if (pictureCallback != null) {
                pictureCallback.onPictureTaken(bitmap, vertical);
            }
            // The listener hears only of pictures that decoded, and always with isBlurry false.
            if (stateListener != null && bitmap != null) {
                stateListener.onImageReady(bitmap, false);
            }
        });
    }

    public synchronized void focus(float x, float y, FocusCallback callback) {
        if (camera == null) {
            return;
        }
        try {
            // The callback runs whether focusing succeeded or not.
            camera.autoFocus((success, cam) -> {
                if (callback != null) {
                    callback.onFocus();
                }
            });
        } catch (RuntimeException e) {
            AppLogger.log(TAG, "focus failed: " + e.getMessage());
        }
    }

    /** Zooms in (positive distance) or out by one step of the camera's zoom range. */
    public synchronized void zoom(float distance, int maxZoom) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        // Both the caller's cap and the camera's maximum bound the result. With zoom 4, max 10 and
        // a distance of 0 or less, the new zoom is 3; at zoom 0 it stays 0.
        int max = Math.min(maxZoom, parameters.getMaxZoom());
        int zoom = parameters.getZoom() + (distance > 0 ? 1 : -1);
        parameters.setZoom(Math.max(0, Math.min(max, zoom)));
        camera.setParameters(parameters);
    }

    public synchronized void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Modes the camera does not list are ignored, and a null list leaves the flash unchanged.
        if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public synchronized void release() {
        if (camera != null) {
            // The preview is stopped before release, and the field is cleared so later calls see
            // no camera.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
