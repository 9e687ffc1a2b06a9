/*
 * Hosts a camera preview surface with a capture button and a crop overlay, and switches between
 * live capture and reviewing or cropping a still image. Construction first builds the controller
 * and zoom step, then inflates the layout and wires the buttons. The surface callbacks open and
 * release the camera through the CameraManager singleton, while capture, focus, zoom, confirm and
 * preview restarts go through the controller field. Controller state and phase callbacks, a
 * captured image, or an image loaded from a file move the view between modes, and the cropping
 * flag decides whether confirm and cancel act on a loaded file or on a fresh capture.
 */
package com.talberel.intelligentsearchcomponent.ui.face.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.talberel.base.brocast.BrocastProxy;
import com.talberel.base.brocast.MessageEvent;
import com.talberel.base.business.BusinessException;
import com.talberel.intelligentsearchcomponent.R;
import com.talberel.photocrop.CropImageView;

import asyncbuilder.AsyncBuilder;

import capture.JCameraListener;

import cameracontrol.CameraViewController;

import logging.AppLogger;

import util.CameraViewSizes;
import util.BitmapDecodeUtils;

import focus.TouchFocusListener;

public class JCameraView extends FrameLayout implements CameraManager.StateListener, SurfaceHolder.Callback, TouchFocusListener {
    private static String LOG_TAG = JCameraView.class.getSimpleName();
    private CameraViewController cameraManager;
    private VideoView previewView;
    /**
     * Starts at 35, which applyFlashMode maps to "off".
     */
    private int flashMode = 35;

    private JCameraListener listener;

    private View cropLayout;
    private CropImageView photoView;
    private View cropLine;
    private ImageView captureButton;
    private Bitmap croppedBitmap;

    /**
     * Preview height over width, fixed by the first onMeasure and passed to every open, start and
     * restart of the preview.
     */
    private float previewRatio = 0;
    /**
     * Pinch distance in pixels that must build up before a zoom is sent: a sixteenth of the zoom
     * range, truncated, so a range of 200 gives 12.
     */
    private int zoomStep = 0;
    /**
     * True when the next two-finger move should take its distance as the new baseline in
     * lastDistance.
     */
    private boolean scaleReady = true;
    private float lastDistance = 0;
    /**
     * True while a file loaded by loadImage is on the crop overlay, rather than a photo from the
     * camera.
     */
    private boolean cropping = false;
    private Context context;

    public JCameraView(Context context) {
        this(context, null);
    }

    private void initData() {
        zoomStep = (int) (CameraViewSizes.getZoomRange(context) / 16f);
        AppLogger.debug(LOG_TAG, "initData zoom = " + zoomStep);
        cameraManager = new CameraViewController(getContext(), this);
    }

    private void initView() {
        setWillNotDraw(false);
        View view = LayoutInflater.from(context).inflate(R.layout.camera_view, this);
        previewView = view.findViewById(R.id.video_preview);

        cropLayout = findViewById(R.id.rl_crop);
        photoView = view.findViewById(R.id.image_photo);
        ImageView cropSure = view.findViewById(R.id.img_crop_sure);
        ImageView cropCancel = view.findViewById(R.id.img_crop_cancel);
        cropLine = findViewById(R.id.view_line);

        // Pushes the default flash setting to the controller once, at construction.
        applyFlashMode();
        captureButton = view.findViewById(R.id.iv_capture);

        // Registers this view for surface events, which open and release the camera.
        previewView.getHolder().addCallback(this);

        // The listener hears of the capture before the controller takes the picture, and the
        // result comes back through onImageReady.
        captureButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCapture();
            }
            cameraManager.takePicture();
        });

        // Confirm hands back a crop of a loaded file, or lets the controller confirm a captured
        // photo; either way the view returns to capture mode.
        cropSure.setOnClickListener(v -> {
            if (cropping) {
                finishCrop();
            } else {
                cameraManager.confirm();
            }
            cropping = false;
            captureButton.setVisibility(VISIBLE);
        });

        // Cancel on a loaded file only hides the overlay, since the preview kept running; after a
        // capture the preview is restarted.
        cropCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            if (cropping) {
                cropLayout.setVisibility(GONE);
            } else {
                cameraManager.restartPreview(previewView.getHolder(), previewRatio);
            }
            cropping = false;
            captureButton.setVisibility(VISIBLE);
        });

    }

    /**
     * Uses the crop from the overlay when it is visible, otherwise the full bitmap last stored by
     * onImageReady. With no listener the overlay is still hidden, but nothing is cropped or
     * reported.
     */
    private void finishCrop() {
        cropLayout.setVisibility(GONE);
        cropLine.setVisibility(VISIBLE);

        if (listener != null) {
            if (photoView.getVisibility() == VISIBLE) {
                croppedBitmap = photoView.getCroppedImage();
            }
            listener.onCropped(croppedBitmap);
        }
    }

    // flash modes: 33 auto, 34 on, 35 off
    private void applyFlashMode() {
        switch (flashMode) {
            case 33:
                cameraManager.setFlashMode("auto");
                break;
            case 34:
                cameraManager.setFlashMode("on");
                break;
            case 35:
                cameraManager.setFlashMode("off");
                break;
        }
    }

    @Override
    public void onStateChanged(int state) {
        // STATE_OPENED resizes the preview to fill the view and opens the camera, 4 only resizes,
        // and 1 hides the crop overlay. Other states are ignored.
        switch (state) {
            case CameraManager.STATE_OPENED:
                previewView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                cameraManager.openCamera(previewView.getHolder(), previewRatio);
                break;
            case 4:
                previewView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                break;
            case 1:
                cropLayout.setVisibility(GONE);
                cropLine.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Restarts the preview through the singleton, not the controller field.
     */
    @Override
    public void onReset() {
        CameraManager.getInstance().startPreview(previewView.getHolder(), previewRatio);
    }

    /**
     * Phase 1 finishes the crop as if confirmed; phase 2 resizes the preview and reopens the
     * camera, as STATE_OPENED does.
     */
    @Override
    public void onPhaseChanged(int phase) {
        switch (phase) {
            case 1:
                finishCrop();
                break;
            case 2:
                previewView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                cameraManager.openCamera(previewView.getHolder(), previewRatio);
                break;
        }
    }

    @Override
    public void onImageReady(Bitmap bitmap, boolean isBlurry) {
        // Kept as the fallback result for finishCrop when the crop view is hidden.
        croppedBitmap = bitmap;
        photoView.setImageBitmap(bitmap);
        cropLayout.setVisibility(VISIBLE);
        cropLine.setVisibility(GONE);
        captureButton.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float width = previewView.getMeasuredWidth();
        float height = previewView.getMeasuredHeight();
        // Only the first measure sets the ratio, so later layout passes leave it unchanged; a
        // preview measured 1080 wide and 1920 high gives about 1.78.
        if (previewRatio == 0) {
            previewRatio = height / width;
        }
    }

    @Override
    public boolean onTouchFocus(float x, float y) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A one-finger press asks the controller to focus at the touch point.
                if (event.getPointerCount() == 1) {
                    cameraManager.focus(event.getX(), event.getY(), new CameraManager.FocusCallback() {
                        @Override
                        public void onFocus() {
                        }
                    });
                }
                if (event.getPointerCount() == 2) {
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting a finger makes the next pinch start from a new baseline.
                scaleReady = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    scaleReady = true;
                }
                if (event.getPointerCount() == 2) {
                    float point1x = event.getX(0);
                    float point1y = event.getY(0);
                    float point2x = event.getX(1);
                    float point2y = event.getY(1);
                    float distance = (float) Math.sqrt(Math.pow(point1x - point2x, 2) + Math.pow(point1y - point2y, 2));
                    if (scaleReady) {
                        lastDistance = distance;
                        scaleReady = false;
                    }
                    // The cast truncates the pixel change before the integer division. With
                    // zoomStep 12, a change of 30 gives 2 and zooms, while -11 gives 0 and waits.
                    // After a zoom the next move re-baselines, so each zoom is relative to the
                    // last one.
                    if ((int) (distance - lastDistance) / zoomStep != 0) {
                        scaleReady = true;
                        cameraManager.zoom(distance - lastDistance, 145);
                    }
                }
                break;
        }
        return true;
    }

    public void loadImage(final String path) {
        // Set before decoding, so confirm and cancel treat the overlay as a loaded file even while
        // it is still loading.
        cropping = true;
        AsyncBuilder.create(new AsyncBuilder.Task2<Bitmap>() {

            @Override
            public Bitmap call() throws Exception {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // The first pass reads only the image size, which picks a sample size for the crop
                // view's current dimensions; the second pass decodes the scaled bitmap.
                BitmapFactory.decodeFile(path, options);

                options.inSampleSize = BitmapDecodeUtils.calculateInSampleSize(options, photoView.getWidth(), photoView.getHeight());
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);

                return bitmap;
            }
        }).execute(null, new AsyncBuilder.ResultListener<Bitmap>() {

            @Override
            public void onError(BusinessException e) {
                // On failure the overlay stays hidden and the view returns to capture mode.
                e.printStackTrace();
                cropping = false;
            }

            @Override
            public void onSuccess(Bitmap response) {

                if (listener != null) {
                    // The listener gets onCapture here too, as when the capture button is pressed.
                    listener.onCapture();
                }

                cropLayout.setVisibility(VISIBLE);
                cropLine.setVisibility(GONE);
                photoView.setImageBitmap(response);
                captureButton.setVisibility(GONE);
            }
        });

    }

    public void setJCameraListener(JCameraListener listener) {
        this.listener = listener;
    }


    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        AppLogger.debug(LOG_TAG, "JCameraView SurfaceCreated");
        // Opening is posted to the handler instead of run inside the callback, and
        // surfaceDestroyed removes it if it has not run yet.
        handler.post(openCameraTask);
        MessageEvent event = new MessageEvent();
        // Broadcasts that the face module is active; surfaceDestroyed sends false.
        event.putObject("face_module_status", true);
        BrocastProxy.getInstance().sendBrocast(event);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, final int width, final int height) {

    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        AppLogger.debug(LOG_TAG, "JCameraView SurfaceDestroyed");
        handler.removeCallbacks(openCameraTask);
        // Releases the camera through the singleton that openCameraTask opened it with.
        CameraManager.getInstance().release();
        MessageEvent event = new MessageEvent();
        event.putObject("face_module_status", false);
        BrocastProxy.getInstance().sendBrocast(event);
    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs this view.
     */
    private Handler handler = new Handler();
    private Runnable openCameraTask = new Runnable() {
        @Override
        public void run() {
            CameraManager.getInstance().openCamera(JCameraView.this);
        }
    };

    public void startPreview() {
        cameraManager.startPreview(previewView.getHolder(), previewRatio);
    }

    /**
     * Registers on the CameraManager singleton a callback that forwards each picture and its
     * orientation flag to the given callback.
     */
    public void setCaptureCallback(final CameraManager.PictureCallback pictureCallback) {
        CameraManager.getInstance().setPictureCallback(new CameraManager.PictureCallback() {
            @Override
            public void onPictureTaken(Bitmap bitmap, boolean isVertical) {
                pictureCallback.onPictureTaken(bitmap, isVertical);
            }
        });
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initData must run before initView, since initView calls applyFlashMode on the controller
        // that initData creates.
        initData();
        initView();
    }
}
