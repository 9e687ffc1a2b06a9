/*
 * Draws a full track ring, then a clockwise arc from the top whose sweep is the clamped progress
 * times 3.6 degrees; setProgress stores the value and asks for a redraw.
 */
package com.talberel.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with a progress of 0 to 100 (a download's).
 */
public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(float progress) {
        // Clamped to the range 0 to 100, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke width, so the stroke, which is centred on the
        // oval's edge, stays inside the view.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(0x66FFFFFF);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // Starts at -90 degrees (12 o'clock); progress 25 sweeps 90 degrees and ends at 3 o'clock.
        canvas.drawArc(oval, -90, progress * 3.6F, false, paint);
    }
}
