/*
 * An image view that can either be tapped or dragged. On down it records the finger's raw position
 * and its own position. Once the finger moves farther than the system touch slop, it becomes a
 * drag and follows the finger, kept inside the parent. On up it clicks only if no drag began.
 */
package com.talberel.alarm.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The floating task button over the alarm list: a tap clicks it, a drag moves it within its
 * parent.
 */
public class DragAlarmTaskButton extends AppCompatImageView {
    /**
     * The system touch slop in pixels for this context's display density.
     */
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DragAlarmTaskButton(Context context) {
        this(context, null);
    }

    public DragAlarmTaskButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Start position from getX and getY, which include translation, so drags build on
                // where the view currently sits.
                startX = getX();
                startY = getY();
                dragging = false;
                // Claiming the down event is what makes the view receive the following moves and
                // the up.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view moves under the finger, which
                // would make view-relative coordinates jump.
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // With a slop of 24: moving (10, 10) gives a distance of about 14.1 and no drag,
                // while (20, 20) gives about 28.3 and starts one. Once set, dragging stays true
                // until the next down.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging && getParent() instanceof View) {
                    View parent = (View) getParent();
                    // Clamps to 0..parentWidth-width. With a parent 1080 wide, a button 150 wide
                    // and startX + dx = 1100, x becomes 930. If the parent is narrower than the
                    // button, the bound is negative and max pins x at 0.
                    setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - getHeight())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A cancel goes to the default branch, so only a real up with no drag clicks.
                if (!dragging) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
