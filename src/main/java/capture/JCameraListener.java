package capture;

import android.graphics.Bitmap;

/**
 * Results of the camera and crop views: the final (cropped) picture, and the moments a picture is
 * taken or dropped.
 */
public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    default void onCapture() {
    }

    default void onCancel() {
    }

    /** A picture picked from the album has been loaded into the view. */
    default void onLoadFinished() {
    }

    /** The cropped picture is the result of the capture. */
    default void onCropped(Bitmap bitmap) {
        captureSuccess(bitmap);
    }
}
