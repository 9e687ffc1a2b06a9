/*
 * Stores the position as an initial index plus totalScrollY, a pixel offset in which one item is
 * getItemHeight() pixels tall. getCurrentItem and onDraw both derive rows from that pair. Drag
 * moves change the offset directly. Flings and snaps run as TimerTasks on one daemon Timer, and
 * each new one first cancels the task before it. setAdapter and setCurrentItem reset the offset to
 * zero. With looping on, indices wrap modulo the item count; with it off, they are clamped or
 * skipped.
 */
package com.talberel.huadesign.picker.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import app.adapter.WheelAdapter;
import app.wheel.FlingTask;
import app.wheel.ScrollTask;
import app.wheel.WheelHandler;
import app.wheelview.WheelFlingListener;

/**
 * A vertical wheel of items: the item in the middle row is the current one. Drag or fling it; it
 * snaps to the nearest item (FlingTask and ScrollTask move it, WheelHandler redraws it).
 */
public class WheelView extends View {

    /** What moved the wheel. */
    public enum Action {
        /**
         * smoothScroll takes one of these values but does not branch on it. onTouchEvent passes
         * DAGGLE after a drag.
         */
        CLICK, FLING, DAGGLE
    }

    private static final int VISIBLE_ITEMS = 5;

    /**
     * getHandler is overridden to return this handler, so posting through getHandler() works even
     * while the view is detached.
     */
    private final Handler handler = new WheelHandler(this);
    private final GestureDetector gestureDetector;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Timer timer = new Timer("wheel", true);
    private TimerTask task;
    private WheelAdapter adapter;
    private boolean loop = true;
    private int initPosition;
    private int totalScrollY;
    private int selectedItem;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        centerPaint.setColor(Color.parseColor("#202124"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(Color.parseColor("#9AA0A6"));
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DADCE0"));
        setTextSize(18 * density);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        loop = cyclic;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setTextSize(float size) {
        centerPaint.setTextSize(size);
        outerPaint.setTextSize(size * 0.85f);
        invalidate();
    }

    public void setCurrentItem(int index) {
        initPosition = index;
        selectedItem = index;
        totalScrollY = 0;
        invalidate();
    }

    /** The item in the middle row. */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) return 0;
        // totalScrollY / getItemHeight() is float division, so rounding picks the nearest row.
        // Example: height 40 and offset 70 give 1.75, which rounds to 2, so initPosition 3 yields
        // 5.
        int index = initPosition + Math.round(totalScrollY / getItemHeight());
        if (loop) {
            // The double modulo keeps negative indices in range. With 10 items, index -3 gives 7.
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public float getItemHeight() {
        return centerPaint.getTextSize() * 2.2f;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(int totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    /** Starts a fling at the given vertical speed (px/s). */
    public void scrollBy(float velocityY) {
        cancelTask();
        task = new FlingTask(this, velocityY);
        // Runs at once, then every 5 ms on the timer thread.
        timer.schedule(task, 0, 5);
    }

    /** Same as {@link #scrollBy(float)}. */
    public void fling(float velocityY) {
        scrollBy(velocityY);
    }

    /** Moves the wheel so that an item sits exactly in the middle row. */
    public void smoothScroll(Action action) {
        cancelTask();
        float itemHeight = getItemHeight();
        // How far the wheel sits past the last row boundary, kept in 0..itemHeight even when the
        // scroll is negative.
        int offset = (int) ((totalScrollY % itemHeight + itemHeight) % itemHeight);
        // Past half a row, snap forward to the next boundary; otherwise snap back. Example: with
        // height 40, offset 25 moves +15 and offset 10 moves -10.
        int toMove = offset > itemHeight / 2 ? (int) (itemHeight - offset) : -offset;
        task = new ScrollTask(this, toMove);
        timer.schedule(task, 0, 10);
    }

    public void cancelTask() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /** Called on the main thread when a snap scroll has ended. */
    public void onScrollFinished() {
        selectedItem = getCurrentItem();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first. When it consumes one, the manual drag handling below
        // is skipped.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelTask();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up (rawY falling) raises totalScrollY, which brings higher
                // indices into the middle row. Raw coordinates stay stable even if the view itself
                // moves.
                totalScrollY += (int) (lastY - event.getRawY());
                lastY = event.getRawY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling always starts a snap, so a drag settles on a row boundary.
                smoothScroll(Action.DAGGLE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is five rows. resolveSize lets a parent's exact or at-most limit
        // override it.
        int height = (int) (getItemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0) return;
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        // shift is the partial-row offset. first is the item at the middle row before that shift,
        // so each row is drawn at row*itemHeight - shift.
        float shift = totalScrollY % itemHeight;
        int first = initPosition + (int) (totalScrollY / itemHeight);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // Draws one extra row above and below the five visible ones (rows -3..3), so items sliding
        // in at the edges are already painted.
        for (int row = -VISIBLE_ITEMS / 2 - 1; row <= VISIBLE_ITEMS / 2 + 1; row++) {
            int index = first + row;
            if (loop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + row * itemHeight - shift;
            // Only the row whose centre lies within half a row of the middle gets the darker,
            // larger paint.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : outerPaint;
            // Centres the text on y. ascent is negative, so subtracting half of descent+ascent
            // moves the baseline down.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTask();
        super.onDetachedFromWindow();
    }
}
