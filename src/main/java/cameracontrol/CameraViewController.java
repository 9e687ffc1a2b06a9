package cameracontrol;

import android.content.Context;
import android.view.SurfaceHolder;

import com.talberel.intelligentsearchcomponent.ui.face.camera.CameraManager;

/**
 * The camera view's controller: takes the picture, confirms it, returns to the preview and passes
 * focus, zoom and flash on to the camera.
 */
public class CameraViewController {
    /** The phase after a picture is confirmed: the view crops it. */
    private static final int PHASE_CONFIRMED = 1;
    private final CameraManager.StateListener listener;

    public CameraViewController(Context context, CameraManager.StateListener listener) {
        this.listener = listener;
    }

    public void openCamera(SurfaceHolder holder, float ratio) {
        CameraManager.getInstance().startPreview(holder, ratio);
    }

    public void startPreview(SurfaceHolder holder, float ratio) {
        CameraManager.getInstance().startPreview(holder, ratio);
    }

    public void takePicture() {
        CameraManager.getInstance().takePicture();
    }

    public void confirm() {
        listener.onPhaseChanged(PHASE_CONFIRMED);
    }

    public void restartPreview(SurfaceHolder holder, float ratio) {
        CameraManager.getInstance().startPreview(holder, ratio);
    }

    public void focus(float x, float y, CameraManager.FocusCallback callback) {
        CameraManager.getInstance().focus(x, y, callback);
    }

    public void zoom(float distance, int maxZoom) {
        CameraManager.getInstance().zoom(distance, maxZoom);
    }

    public void setFlashMode(String mode) {
        CameraManager.getInstance().setFlashMode(mode);
    }
}
