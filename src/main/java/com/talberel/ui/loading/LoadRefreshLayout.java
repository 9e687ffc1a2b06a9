/*
 * Moves the header and the content together through translationY, using one offset value shared by
 * dragging, refreshing and finishing. Touch handling decides when a downward drag at the content's
 * top becomes a pull, converts finger travel to offset at half rate, and on release either calls
 * autoRefresh or moves back to 0. The refreshing and loadingMore flags keep the two loads apart
 * and block repeated callbacks until finishRefresh or finishLoadMore clears them. Progress, start
 * and stop reach the header through a cast to RefreshHeader.
 */
package com.talberel.ui.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.permission.util.DensityUtils;

/**
 * Pull-to-refresh and load-more around one scrolling child (declared in the layout). Pulling the
 * child down from its top shows the header; releasing past the header's height refreshes
 * (RefreshListener.onRefresh) until finishRefresh. Scrolling a RecyclerView child to its end
 * loads more (onLoadMore) until finishLoadMore, while load-more is enabled.
 */
public class LoadRefreshLayout extends FrameLayout {
    /**
     * The offset grows by half the finger travel; for example, 100 px of drag moves the content 50
     * px.
     */
    private static final float DRAG_RATE = 0.5f;

    private View header;
    private View content;
    /**
     * The pull distance that triggers a refresh and the offset held while refreshing.
     * DefaultHeader's minimum height uses the same dp2px value.
     */
    private final int headerHeight;
    private final int touchSlop;
    private RefreshListener listener;
    /**
     * Set when autoRefresh runs with no listener. Cleared when a listener arrives and the refresh
     * is delivered.
     */
    private boolean pendingRefresh;
    private boolean refreshEnable = true;
    private boolean loadMoreEnable = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean dragging;
    private float downY;
    private float offset;

    public LoadRefreshLayout(Context context) {
        this(context, null);
    }

    public LoadRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = DensityUtils.dp2px(context, 60);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setHeaderView(new DefaultHeader(context));
    }

    /** Replaces the header; the view must implement {@link RefreshHeader}. */
    public void setHeaderView(View headerView) {
        if (header != null) {
            removeView(header);
        }
        // Assigned before addView so that onViewAdded recognises the header and does not take it
        // as the content. Index 0 draws it under the content.
        header = headerView;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        addView(header, 0, params);
        // Invisible until the offset rises above 0.
        header.setVisibility(INVISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the first non-header child becomes the content; later children are neither moved
        // nor watched.
        if (child != header && content == null) {
            content = child;
            if (content instanceof RecyclerView) {
                ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // dy > 0 means a scroll toward the end, and canScrollVertically(1)
                        // returning false means the end is reached. Content of any other type
                        // never loads more.
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            loadMore();
                        }
                    }
                });
            }
        }
    }

    private void findContent() {
        // Stops as soon as content is known, so this only acts if onViewAdded did not already find
        // it.
        for (int i = 0; i < getChildCount() && content == null; i++) {
            if (getChildAt(i) != header) {
                onViewAdded(getChildAt(i));
            }
        }
    }

    public void setRefreshLayoutListener(RefreshListener listener) {
        this.listener = listener;
        // an autoRefresh asked for before the listener was set (initData runs before initListener)
        if (pendingRefresh && listener != null) {
            // Cleared first so the pending refresh is delivered exactly once.
            pendingRefresh = false;
            listener.onRefresh();
        }
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Whether the running load is a refresh (not a load-more). */
    public boolean isRefreshState() {
        return refreshing;
    }

    public boolean isRefreshMode() {
        return refreshing;
    }

    public boolean isFooterLoading() {
        return loadingMore;
    }

    /** Shows the header and refreshes, as a completed pull would. */
    public void autoRefresh() {
        // refreshing is set before the listener runs, so a second call, whether from a drag
        // release or from inside onRefresh, returns here.
        if (refreshing) {
            return;
        }
        refreshing = true;
        // Holds the content one header height down, the same place a completed pull reaches.
        moveTo(headerHeight);
        ((RefreshHeader) header).setProgress(1f);
        ((RefreshHeader) header).start();
        if (listener != null) {
            listener.onRefresh();
        } else {
            pendingRefresh = true;
        }
    }

    /** Refreshes as if pulled (the same as autoRefresh). */
    public void refresh() {
        autoRefresh();
    }

    public void startRefresh() {
        autoRefresh();
    }

    /** Refreshes (true) or only ends a running refresh (false). */
    public void setRefreshing(boolean refresh) {
        if (refresh) {
            autoRefresh();
        } else {
            finishRefresh();
        }
    }

    public void finishRefresh() {
        // The header is stopped only when a refresh was running, but the move back to 0 happens on
        // every call.
        if (refreshing) {
            ((RefreshHeader) header).stop();
        }
        refreshing = false;
        moveTo(0);
    }

    public void stopRefresh() {
        finishRefresh();
    }

    public void stopLoadMore() {
        finishLoadMore();
    }

    public void refreshComplete() {
        finishRefresh();
    }

    public void finishLoadMore() {
        // Only the flag changes; no view moves for load-more.
        loadingMore = false;
    }

    /** Ends whichever load is running. */
    public void finishLoading() {
        finishRefresh();
        finishLoadMore();
    }

    private void loadMore() {
        // A listener is required, so a scroll to the end before it is set is dropped rather than
        // kept. No load-more starts during a refresh.
        if (loadMoreEnable && !loadingMore && !refreshing && listener != null) {
            loadingMore = true;
            listener.onLoadMore();
        }
    }

    private boolean canPull() {
        // A pull can start only while the content sits at its top (canScrollVertically(-1) returns
        // false) and no refresh is running.
        return refreshEnable && isEnabled() && !refreshing && content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes the gesture once the finger has moved down more than touchSlop from the
                // down point. downY is reset to that point so the offset starts at 0 instead of
                // jumping by the slop.
                if (!dragging && canPull() && event.getY() - downY > touchSlop) {
                    dragging = true;
                    downY = event.getY();
                }
                break;
            default:
                break;
        }
        // Returning true sends ACTION_CANCEL to the child and routes the rest of the gesture to
        // onTouchEvent.
        return dragging;
    }

    /**
     * Reached directly when no child took the touch (an empty list), or after
     * onInterceptTouchEvent took the drag over from the child.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                // Returning false means no further events of this gesture arrive here, so a layout
                // that cannot pull lets the touch go.
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (canPull() && event.getY() - downY > touchSlop) {
                        dragging = true;
                        downY = event.getY();
                    }
                    // Keeps receiving moves while still deciding, even before the slop is passed.
                    return true;
                }
                // For example, a finger 300 px below downY gives an offset of 150, and with a
                // headerHeight of 180 the progress is 150/180, about 0.83. Moves above downY clamp
                // to 0.
                moveTo(Math.max(0, (event.getY() - downY) * DRAG_RATE));
                ((RefreshHeader) header).setProgress(Math.min(1f, offset / headerHeight));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // With a headerHeight of 180, an offset of 150 springs back to 0, while an
                    // offset of 200 refreshes and autoRefresh sets the offset to 180.
                    if (offset >= headerHeight) {
                        autoRefresh();
                    } else {
                        moveTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float y) {
        offset = y;
        header.setVisibility(y > 0 ? VISIBLE : INVISIBLE);
        // Places the header's bottom edge at offset y, so it slides in from above the top as the
        // content moves down.
        header.setTranslationY(y - header.getMeasuredHeight());
        if (content != null) {
            content.setTranslationY(y);
        }
    }

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Other names of RefreshListener. */
    public interface RefreshLayoutListener extends RefreshListener {
    }

    public interface OnRefreshListener extends RefreshListener {
    }

    /** A spinning progress bar. */
    private static class DefaultHeader extends FrameLayout implements RefreshHeader {
        private final ProgressBar progressBar;

        DefaultHeader(Context context) {
            super(context);
            progressBar = new ProgressBar(context);
            int size = DensityUtils.dp2px(context, 36);
            addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
            setMinimumHeight(DensityUtils.dp2px(context, 60));
        }

        @Override
        public void setProgress(float progress) {
            // A full pull turns the bar exactly once, since progress 1 gives 360 degrees.
            progressBar.setRotation(progress * 360f);
        }

        @Override
        public void start() {
            // Indeterminate mode makes the ProgressBar animate on its own while refreshing; stop
            // switches it off again.
            progressBar.setIndeterminate(true);
        }

        @Override
        public void stop() {
            progressBar.setIndeterminate(false);
        }
    }
}
