/*
 * Shows an image file in a crop view and returns the cropped bitmap through JCameraListener.
 * loadImage decodes the file through AsyncBuilder in two passes, then displays it, reports
 * onLoadFinished and sets the cropping flag. Confirm crops only while that flag is set, and both
 * confirm and cancel clear it. A failed decode is reported as onCancel, the same callback the
 * cancel button uses.
 */
package com.talberel.intelligentsearchcomponent.ui.face.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talberel.base.business.BusinessException;
import com.talberel.intelligentsearchcomponent.R;
import com.talberel.photocrop.CropImageView;

import asyncbuilder.AsyncBuilder;

import capture.JCameraListener;

import logging.AppLogger;

import util.CameraViewSizes;
import util.BitmapDecodeUtils;

public class JCropView extends FrameLayout {
    private static String LOG_TAG = JCameraView.class.getSimpleName();
    private CropImageView photoView;

    private JCameraListener listener;

    private Bitmap croppedBitmap;

    private int zoomStep = 0;
    private boolean scaleReady = true;
    private float lastDistance = 0;
    /**
     * True only between a successful load and the next confirm or cancel.
     */
    private boolean cropping = false;
    private Context context;

    public JCropView(Context context) {
        this(context, null);
    }

    private void initData() {
        // Same formula as the camera view: a sixteenth of the zoom range, truncated to whole
        // pixels.
        zoomStep = (int) (CameraViewSizes.getZoomRange(context) / 16f);
        AppLogger.debug(LOG_TAG, "initData zoom = " + zoomStep);
    }

    private void initView() {
        setWillNotDraw(false);
        View view = LayoutInflater.from(context).inflate(R.layout.crop_view, this);
        photoView = view.findViewById(R.id.image_photo);
        ImageView cropSure = view.findViewById(R.id.img_crop_sure);
        ImageView cropCancel = view.findViewById(R.id.img_crop_cancel);
        cropSure.setOnClickListener(v -> {
            // Confirm before a load has finished does nothing but clear the flag.
            if (cropping) {
                cropImage();
            }
            cropping = false;
        });

        cropCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            cropping = false;
        });
    }

    /**
     * Sends the crop to the listener, taken from the crop view when it is visible; with no
     * listener nothing is cropped.
     */
    private void cropImage() {
        if (listener != null) {
            if (photoView.getVisibility() == VISIBLE) {
                croppedBitmap = photoView.getCroppedImage();
            }
            listener.onCropped(croppedBitmap);
        }
    }

    public void loadImage(final String path) {
        // Cleared before the async decode, so confirm does nothing until the image is shown.
        cropping = false;
        AsyncBuilder.create(new AsyncBuilder.Task2<Bitmap>() {

            @Override
            public Bitmap call() throws Exception {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);

                // Bounds from the first pass set the sample size for the crop view's current size,
                // then the second pass decodes the scaled bitmap.
                options.inSampleSize = BitmapDecodeUtils.calculateInSampleSize(options, photoView.getWidth(), photoView.getHeight());
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);

                return bitmap;
            }
        }).execute(null, new AsyncBuilder.ResultListener<Bitmap>() {

            @Override
            public void onError(BusinessException e) {
                e.printStackTrace();
                // A failed decode closes the crop the same way the cancel button does.
                if (listener != null) {
                    listener.onCancel();
                }
            }

            @Override
            public void onSuccess(Bitmap response) {

                if (listener != null) {
                    listener.onLoadFinished();
                }
                photoView.setImageBitmap(response);
                cropping = true;
            }
        });

    }

    /**
     * Tracks pinch distance the same way as the camera view, re-baselining after each change of at
     * least zoomStep, and returns true so this view keeps receiving the whole gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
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
                    if ((int) (distance - lastDistance) / zoomStep != 0) {
                        scaleReady = true;
                    }
                }
                break;
        }
        return true;
    }

    public void setJCameraListener(JCameraListener listener) {
        this.listener = listener;
    }


    public JCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initData();
        initView();
    }
}
