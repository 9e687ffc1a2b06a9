package com.talberel.alarm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list inside a swiping page: while it can still scroll in the finger's direction
 * it keeps the gesture, so the page does not swipe away.
 */
public class ViewPager2RecyclerView extends RecyclerView {
    private float downX;

    public ViewPager2RecyclerView(Context context) {
        super(context);
    }

    public ViewPager2RecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int direction = ev.getX() < downX ? 1 : -1;
            getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(direction));
        }
        return super.dispatchTouchEvent(ev);
    }
}
