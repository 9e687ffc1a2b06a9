/*
 * Tracks a one-finger pattern over nine touch targets laid out in a centred square and reports it
 * through PatternChangedListener. onStart fires on touch down and onChange fires with a copy of
 * the cells each time a new cell is entered. onComplete fires on lift if any cell was hit, and
 * onClear fires when the pattern is wiped. hitList holds the cells in the order they were entered
 * and drives both the listener calls and onDraw. After a lift, clearRunnable wipes the pattern
 * unless auto clean is off; a new touch or a clear cancels it.
 */
package com.android.dahua.lock.gesture.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import patternlistener.PatternChangedListener;

/**
 * A 3x3 grid of dots on which a pattern is drawn with one finger. Cells are numbered 0..8 row by
 * row. When the finger is lifted the listener gets the drawn cells, the pattern stays on screen
 * for a short while (in the error colour if {@link #updateErrorState} was set) and is then
 * cleared.
 */
public class PatternLockerView extends View {
    /**
     * Milliseconds a finished pattern stays on screen before clearRunnable wipes it.
     */
    private static final long CLEAR_DELAY_MS = 600;

    private final List<Integer> hitList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PatternChangedListener listener;
    private boolean isError;
    private boolean enableAutoClean = true;
    private float touchX;
    private float touchY;
    /**
     * Kept as a single instance so that removeCallbacks can cancel exactly the runnable that
     * postDelayed posted; a new lambda would not match it.
     */
    private final Runnable clearRunnable = this::clearPattern;

    public PatternLockerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternChangedListener(PatternChangedListener listener) {
        this.listener = listener;
    }

    public void setEnableAutoClean(boolean enableAutoClean) {
        this.enableAutoClean = enableAutoClean;
    }

    /** Draws the current pattern in the error colour (true) or the normal one (false). */
    public void updateErrorState(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    public void clearPattern() {
        // Cancels a pending auto clear, so it cannot run after this clear and call onClear a
        // second time.
        removeCallbacks(clearRunnable);
        hitList.clear();
        isError = false;
        invalidate();
        if (listener != null) {
            listener.onClear(this);
        }
    }

    private float cellSize() {
        // The grid is the largest square that fits the view. On a 900x600 view each cell is 200 px
        // and the 600 px grid is centred with 150 px margins at left and right.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int index) {
        // The column is index % 3, and centerY takes the row as index / 3. For cell 5 on a 600x600
        // view, x = 200*(2+0.5) = 500 and y = 200*(1+0.5) = 300.
        return (getWidth() - cellSize() * 3) / 2 + cellSize() * (index % 3 + 0.5f);
    }

    private float centerY(int index) {
        return (getHeight() - cellSize() * 3) / 2 + cellSize() * (index / 3 + 0.5f);
    }

    private int hitCell(float x, float y) {
        // A touch counts only within a third of a cell from a centre. The circles therefore never
        // overlap, and a finger between two dots hits neither.
        float radius = cellSize() / 3;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so it does not receive the rest of the gesture.
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels a pending auto clear and resets the pattern and the error
                // state without calling onClear.
                removeCallbacks(clearRunnable);
                hitList.clear();
                isError = false;
                if (listener != null) {
                    listener.onStart(this);
                }
                addHit(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                addHit(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                addHit(touchX, touchY);
                // A lift with no cell hit reports nothing and schedules no clear.
                if (!hitList.isEmpty()) {
                    if (listener != null) {
                        // The listener gets a copy, so it may keep the list after hitList is
                        // cleared.
                        listener.onComplete(this, new ArrayList<>(hitList));
                    }
                    if (enableAutoClean) {
                        postDelayed(clearRunnable, CLEAR_DELAY_MS);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
            default:
                break;
        }
        // Every event, cancel included, ends with a redraw. Returning true keeps the rest of the
        // gesture coming to this view.
        invalidate();
        return true;
    }

    private void addHit(float x, float y) {
        int cell = hitCell(x, y);
        // Each cell enters at most once, so passing back over a hit cell adds nothing. Only the
        // cell under each event's point is tested, so cells crossed between two events are not
        // added.
        if (cell >= 0 && !hitList.contains(cell)) {
            hitList.add(cell);
            if (listener != null) {
                listener.onChange(this, new ArrayList<>(hitList));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int lineColor = isError ? Color.rgb(0xE5, 0x39, 0x35) : Color.rgb(0x1E, 0x88, 0xE5);
        // Line width and dot radius scale with the cell: a 200 px cell gives lines of about 8.3 px
        // and dots of radius 25 px.
        paint.setStrokeWidth(cellSize() / 24);
        paint.setColor(lineColor);
        // Lines join hits in the order they were entered. Dots are drawn afterwards, over the line
        // ends; hit dots take the line colour and the others a fixed one.
        for (int i = 1; i < hitList.size(); i++) {
            canvas.drawLine(centerX(hitList.get(i - 1)), centerY(hitList.get(i - 1)),
                    centerX(hitList.get(i)), centerY(hitList.get(i)), paint);
        }
        for (int i = 0; i < 9; i++) {
            paint.setColor(hitList.contains(i) ? lineColor : Color.rgb(0x9E, 0x9E, 0x9E));
            canvas.drawCircle(centerX(i), centerY(i), cellSize() / 8, paint);
        }
    }
}
