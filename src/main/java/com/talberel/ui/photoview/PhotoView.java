/*
 * Shows a drawable fitted and centred in the view, and lets the user zoom between 1x and 4x and
 * pan while zoomed. The base matrix holds the fit, recomputed on each resize or new drawable. The
 * zoom matrix holds gestures in view coordinates. apply concatenates zoom after base and sets the
 * result as the image matrix. Each touch goes to the pinch detector and then to the tap and scroll
 * detector.
 */
package com.talberel.ui.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that fits the view and can be zoomed (pinch, 1x to 4x; double tap toggles 2x) and,
 * while zoomed, moved.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    /**
     * Scratch matrix that holds base followed by zoom, rebuilt on each apply.
     */
    private final Matrix draw = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Total zoom factor held in the zoom matrix, kept between 1 and MAX_SCALE.
     */
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The matrix scale type is needed for setImageMatrix to take effect.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed, the factor 1/scale returns to 1x; for example, scale 3 gives 1/3
                // and a target of 1, which resets the zoom. Otherwise the image doubles around the
                // tap.
                zoomBy(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    // Scroll deltas are the distance already scrolled, so the image moves the
                    // opposite way. At 1x nothing moves and the scroll is not consumed.
                    zoom.postTranslate(-dx, -dy);
                    apply();
                }
                return scale > 1f;
            }
        });
    }

    public float getScale() {
        return scale;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps the result and then scales by target/scale. For example, scale 3 with factor 2
        // gives 6, clamped to 4, so postScale applies 4/3.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        zoom.postScale(target / scale, target / scale, focusX, focusY);
        scale = target;
        if (scale == 1f) {
            // At 1x the reset drops any leftover pan, so the image returns to its fitted place.
            zoom.reset();
        }
        apply();
    }

    private void apply() {
        draw.set(base);
        draw.postConcat(zoom);
        setImageMatrix(draw);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can call this before this class's field initialisers run,
        // while zoom is still null.
        if (zoom != null) {
            fit();
        }
    }

    /** Fits the image in the view, centred, and drops the zoom. */
    private void fit() {
        Drawable drawable = getDrawable();
        zoom.reset();
        scale = 1f;
        base.reset();
        // With no drawable, no size yet, or no intrinsic size, base stays the identity.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // Example: a 1000x500 view and a 2000x500 image give min(0.5, 1) = 0.5. The image is
            // drawn 1000x250 and moved down by (500 - 250) / 2 = 125.
            float fitScale = Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
                    (float) getHeight() / drawable.getIntrinsicHeight());
            base.postScale(fitScale, fitScale);
            base.postTranslate((getWidth() - drawable.getIntrinsicWidth() * fitScale) / 2f,
                    (getHeight() - drawable.getIntrinsicHeight() * fitScale) / 2f);
        }
        apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        // Both detectors see every event. The view's own handling runs only if neither detector
        // consumed it.
        return handled || super.onTouchEvent(event);
    }
}
