/*
 * Keeps two values: progress, the target set by callers, and shownProgress, what onDraw paints,
 * which an optional ValueAnimator moves toward the target. onDraw turns shownProgress / max into a
 * clamped fraction that sets both the arc's sweep and the percent text. onMeasure asks for a 64 dp
 * square unless the parent fixes the size.
 */
package com.talberel.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from 12 o'clock by progress / max, with the percentage in its centre.
 */
public class RoundProgressBar extends View {

    /**
     * Field initialisers run after the View constructor, so resources are already available here.
     */
    private final float density = getResources().getDisplayMetrics().density;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final int ringColor = Color.parseColor("#DADCE0");
    private int progressColor = Color.parseColor("#1A73E8");
    private int max = 100;
    private int progress;
    private float shownProgress;
    private ValueAnimator animator;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    /** Sets the progress, moving the ring there in a short animation when animate is true. */
    public void updateProgress(int progress, boolean animate) {
        // Stored at once, so getProgress returns the target even while the ring is still animating
        // toward it.
        this.progress = progress;
        if (animator != null) {
            // Cancelling first keeps two animators from writing shownProgress at the same time.
            animator.cancel();
        }
        if (animate) {
            // Starts from the value now on screen, which may be mid-animation, so the ring moves
            // on without a jump.
            animator = ValueAnimator.ofFloat(shownProgress, progress);
            animator.setDuration(500);
            animator.addUpdateListener(animation -> {
                shownProgress = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            shownProgress = progress;
            invalidate();
        }
    }

    public void setRoundProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        ringPaint.setColor(ringColor);
        canvas.drawArc(bounds, 0f, 360f, false, ringPaint);
        // Clamped to the range 0 to 1, and 0 when max is 0 or less: 150 of 100 draws a full ring,
        // and a max of 0 avoids dividing by zero.
        float fraction = max > 0 ? Math.max(0f, Math.min(1f, shownProgress / max)) : 0f;
        ringPaint.setColor(progressColor);
        canvas.drawArc(bounds, -90f, 360f * fraction, false, ringPaint);
        // Ascent is negative, so this centres the glyphs vertically: an ascent of -13 and a
        // descent of 3 put the baseline 5 px below the middle.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        // Truncated, not rounded: 2 of 3 shows 66%.
        canvas.drawText((int) (fraction * 100) + "%", getWidth() / 2f, y, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 64 dp is 128 px at density 2; resolveSize keeps an exact size from the parent and caps
        // this value at an at-most size.
        int size = (int) (64 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }
}
