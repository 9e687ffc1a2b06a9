/*
 * On each draw, rebuilds a rounded-rectangle path over the whole view and clips the canvas to it
 * around the image view's own drawing.
 */
package com.talberel.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.permission.util.DensityUtils;

/**
 * An image clipped to a rectangle with rounded corners (8 dp unless set).
 */
public class CornerImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public CornerImageView(Context context) {
        this(context, null);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default is converted from dp to pixels once here; values passed to setRadius are
        // used as pixels with no conversion.
        radius = DensityUtils.dp2px(context, 8);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saving and then restoring to this count keeps the clip from spreading to anything the
        // view draws after onDraw.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
