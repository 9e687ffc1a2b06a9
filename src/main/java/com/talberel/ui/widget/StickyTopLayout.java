/*
 * Once inflation is done, finds each NestedScrollView among its direct children. On each scroll it
 * reports three things to the listener: the header height as the total distance, the scroll
 * clamped to that distance, and whether the distance has been reached.
 */
package com.talberel.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

/**
 * A page whose header scrolls away under a title bar: it watches its NestedScrollView and reports
 * how far the header (the first view inside the scrolled content) has gone.
 */
public class StickyTopLayout extends FrameLayout {
    private OnStickTopListener onStickTopListener;

    public StickyTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStickTopListener(OnStickTopListener onStickTopListener) {
        this.onStickTopListener = onStickTopListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // Only direct children present at inflation are watched; a scroll view added later is
            // never hooked.
            if (getChildAt(i) instanceof NestedScrollView) {
                NestedScrollView scrollView = (NestedScrollView) getChildAt(i);
                scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                        (v, scrollX, scrollY, oldScrollX, oldScrollY) -> notifyStickTop(scrollView, scrollY));
            }
        }
    }

    private void notifyStickTop(NestedScrollView scrollView, int scrollY) {
        if (onStickTopListener == null || scrollView.getChildCount() == 0) {
            return;
        }
        View content = scrollView.getChildAt(0);
        // When the content is not a group or has no children, the content itself is used as the
        // header.
        View header = content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0
                ? ((ViewGroup) content).getChildAt(0) : content;
        // At least 1, so before layout a 0 px header cannot report atTop at scroll 0.
        int totalDragDistance = Math.max(header.getHeight(), 1);
        // For a 300 px header: scroll 120 gives 120 and false, scroll 450 gives 300 and true, and
        // a negative overscroll gives 0.
        int stickTop = Math.min(Math.max(scrollY, 0), totalDragDistance);
        onStickTopListener.onStickTop(totalDragDistance, stickTop, stickTop >= totalDragDistance);
    }

    public interface OnStickTopListener {
        void onStickTop(int totalDragDistance, int stickTop, boolean atTop);
    }
}
