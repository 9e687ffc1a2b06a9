/*
 * Children are rebuilt from the adapter whenever it changes and are laid out side by side, one
 * page per view width, with page k starting at x = k × width. Paging is done by scrolling this
 * view horizontally. The view intercepts every touch, so its cells never get events themselves.
 * onTouchEvent decides between a horizontal swipe, a tap on the cell under the finger, and a long
 * press that marks a cell for moving and reports the drop target on release. Page changes, scroll
 * offsets and scroll state go to an optional OnPageChangeListener.
 */
package com.talberel.mainpagemodule.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A grid of adapter views in pages of {@link #COL_COUNT} columns and a settable number of rows,
 * swiped page by page. A tap reports the cell; after a long press the cell can be dragged onto
 * another cell's place, which reports the move (the caller reorders its adapter).
 */
public class DraggableGridViewPager extends ViewGroup {
    public static final int COL_COUNT = 4;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /**
     * Kept at 1 or more by setRowCount; a page holds rowCount × COL_COUNT cells.
     */
    private int rowCount = 2;
    private ListAdapter adapter;
    /**
     * Both a change and an invalidation rebuild every child from the adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };
    private OnPageChangeListener onPageChangeListener;
    private OnItemClickListener onItemClickListener;
    private AdapterView.OnItemLongClickListener onItemLongClickListener;
    private OnRearrangeListener onRearrangeListener;

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private int currentItem;
    private float downX;
    private float downY;
    private float lastX;
    private boolean isBeingDragged;
    /**
     * Adapter position of the cell being moved after a long press, or -1 when there is none.
     */
    private int draggedPosition = -1;
    private boolean longPressed;
    /**
     * Posted on ACTION_DOWN and removed once the finger moves past the touch slop or lifts, so it
     * runs only for a finger held still for the long-press timeout. The move starts only if the
     * long-click listener returns true. The cell is then dimmed to half opacity until it is
     * released or the gesture is cancelled.
     */
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            int position = positionAt(downX, downY);
            // The listener gets no parent view, and the position doubles as the id.
            if (position >= 0 && onItemLongClickListener != null
                    && onItemLongClickListener.onItemLongClick(null, getChildAt(position), position, position)) {
                longPressed = true;
                draggedPosition = position;
                getChildAt(position).setAlpha(0.5f);
            }
        }
    };

    public DraggableGridViewPager(Context context) {
        this(context, null);
    }

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setRowCount(int rowCount) {
        // Values below 1 become 1.
        this.rowCount = Math.max(1, rowCount);
        requestLayout();
    }

    private int pageSize() {
        return rowCount * COL_COUNT;
    }

    public int getPageCount() {
        int count = getChildCount();
        // Ceiling division with at least one page: 9 children with 2 rows (8 per page) give (9 +
        // 7) / 8 = 2 pages, and no children still give 1.
        return Math.max(1, (count + pageSize() - 1) / pageSize());
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first, so it no longer triggers rebuilds of this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    private void populate() {
        // Every child is created anew with no convert view, so nothing is recycled between
        // rebuilds.
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                addView(child);
            }
        }
        // If the list shrank, the current page is pulled back to the last page that still exists.
        if (currentItem >= getPageCount()) {
            currentItem = getPageCount() - 1;
        }
        requestLayout();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnRearrangeListener(OnRearrangeListener listener) {
        this.onRearrangeListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // Clamped to the valid pages, so 5 with 3 pages becomes 2. The listener hears of it only
        // if the page actually changed.
        int page = Math.max(0, Math.min(item, getPageCount() - 1));
        boolean changed = page != currentItem;
        currentItem = page;
        int targetX = page * getWidth();
        if (smoothScroll) {
            // The scroller is advanced frame by frame in computeScroll over 300 ms.
            scroller.startScroll(getScrollX(), 0, targetX - getScrollX(), 0, 300);
            postInvalidateOnAnimation();
        } else {
            scrollTo(targetX, 0);
        }
        if (changed && onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(page);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Each cell is a quarter of the inner width, and the cell height is that of the tallest
        // child measured without limit.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / COL_COUNT;
        int cellHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            cellHeight = Math.max(cellHeight, child.getMeasuredHeight());
        }
        // The rows shown are the rows actually filled, capped by rowCount: 3 children give 1 row,
        // and 10 children with rowCount 2 give 2.
        int rows = Math.min(rowCount, Math.max(1, (getChildCount() + COL_COUNT - 1) / COL_COUNT));
        int height = cellHeight * rows + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int pageWidth = r - l;
        int cellWidth = (pageWidth - getPaddingLeft() - getPaddingRight()) / COL_COUNT;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child 9 with 8 cells per page falls on page 1 at index 1, which is column 1, row 0,
            // shifted right by one page width.
            int page = i / pageSize();
            int index = i % pageSize();
            int left = page * pageWidth + getPaddingLeft() + (index % COL_COUNT) * cellWidth;
            int top = getPaddingTop() + (index / COL_COUNT) * child.getMeasuredHeight();
            child.layout(left, top, left + cellWidth, top + child.getMeasuredHeight());
        }
        if (changed) {
            // After a size change the scroll is realigned to the current page at the new width.
            scrollTo(currentItem * pageWidth, 0);
        }
    }

    /** The adapter position of the cell under a point of this view, or -1. */
    private int positionAt(float x, float y) {
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(rect);
            // Hit rects are in content coordinates across all pages, so the touch point is shifted
            // by the current scroll.
            if (rect.contains((int) x + getScrollX(), (int) y + getScrollY())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always true, so cell views never receive touches; taps and long presses are found
        // through positionAt.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                downX = lastX = event.getX();
                downY = event.getY();
                isBeingDragged = false;
                longPressed = false;
                draggedPosition = -1;
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                // While a cell is held for moving, movement is ignored; only the lift position
                // counts.
                if (longPressed) {
                    break;
                }
                float x = event.getX();
                if (!isBeingDragged && (Math.abs(x - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop)) {
                    removeCallbacks(longPressRunnable);
                    // Past the slop on either axis the long press is cancelled, but only
                    // horizontal movement starts a swipe.
                    isBeingDragged = Math.abs(x - downX) > touchSlop;
                    if (isBeingDragged) {
                        // Keeps an enclosing scrolling parent from taking over the swipe.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        notifyScrollState(SCROLL_STATE_DRAGGING);
                    }
                }
                if (isBeingDragged) {
                    int maxScroll = (getPageCount() - 1) * getWidth();
                    // Moving the finger left raises scrollX, which is clamped between the first
                    // and the last page.
                    int scrollX = (int) Math.max(0, Math.min(maxScroll, getScrollX() + lastX - x));
                    scrollTo(scrollX, 0);
                    if (onPageChangeListener != null && getWidth() > 0) {
                        // With a width of 1000 and scrollX 1250, this reports page 1, offset 0.25
                        // and 250 pixels.
                        onPageChangeListener.onPageScrolled(scrollX / getWidth(),
                                (scrollX % getWidth()) / (float) getWidth(), scrollX % getWidth());
                    }
                }
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPressRunnable);
                if (longPressed) {
                    finishRearrange(event.getX(), event.getY());
                } else if (isBeingDragged) {
                    // Velocity is in pixels per second, the unit of the scaled minimum fling
                    // velocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    int page = currentItem;
                    // A fast fling moves one page in its direction; a leftward fling has negative
                    // velocity and goes forward. A slow release snaps to the nearest page: scrollX
                    // 1600 at width 1000 gives (1600 + 500) / 1000 = 2. setCurrentItem then clamps
                    // the page.
                    if (Math.abs(velocity) > minFlingVelocity) {
                        page = velocity < 0 ? currentItem + 1 : currentItem - 1;
                    } else if (getWidth() > 0) {
                        page = (getScrollX() + getWidth() / 2) / getWidth();
                    }
                    notifyScrollState(SCROLL_STATE_SETTLING);
                    setCurrentItem(page, true);
                    notifyScrollState(SCROLL_STATE_IDLE);
                } else {
                    // With no swipe and no long press, the lift point picks the cell, and the
                    // click listener also gets the position as the id.
                    int position = positionAt(event.getX(), event.getY());
                    if (position >= 0 && onItemClickListener != null) {
                        playSoundEffect(android.view.SoundEffectConstants.CLICK);
                        onItemClickListener.onItemClick(getChildAt(position), position, position);
                    }
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                // Restores the dimmed cell, then snaps back to the current page.
                if (draggedPosition >= 0 && draggedPosition < getChildCount()) {
                    getChildAt(draggedPosition).setAlpha(1f);
                }
                longPressed = false;
                setCurrentItem(currentItem, true);
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void finishRearrange(float x, float y) {
        int from = draggedPosition;
        int to = positionAt(x, y);
        if (from >= 0 && from < getChildCount()) {
            getChildAt(from).setAlpha(1f);
        }
        longPressed = false;
        draggedPosition = -1;
        // Nothing is reported when the drop lands off every cell or on the cell the move started
        // from.
        if (from >= 0 && to >= 0 && from != to && onRearrangeListener != null) {
            onRearrangeListener.onRearrange(from, to);
        }
    }

    private void notifyScrollState(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * A new tracker is obtained on the next event; this one is recycled at the end of every
     * gesture.
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, long id);
    }

    public interface OnRearrangeListener {
        void onRearrange(int oldPosition, int newPosition);
    }
}
