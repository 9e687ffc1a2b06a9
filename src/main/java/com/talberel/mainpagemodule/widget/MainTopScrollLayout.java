/*
 * A vertical LinearLayout that lets the user pull a MainPageHeaderView down above its content,
 * then either springs it open to baseHeight or collapses it. While not expanded,
 * dispatchTouchEvent tracks drags. A downward move beyond minDragDistance starts a pull (pullState
 * 0, dragging) only when the content is at its top and no horizontal swipe is flagged. Later moves
 * stretch the header, and release calls finishPull to choose expand or collapse. ValueAnimators
 * with HeaderAnimationUpdater, CollapseEndListener and ExpandEndListener resize the header and
 * report to OnScrollCallback. Once expanded, touches go straight to the children until
 * collapseHeader runs.
 */
package com.talberel.mainpagemodule.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.permission.util.DensityUtils;

public class MainTopScrollLayout extends LinearLayout {

    /**
     * Package-private so the animator listener classes in this package can resize and hide it.
     */
    MainPageHeaderView headerView;

    /**
     * Set to twice baseHeight in initScroll; this is the cap on the stretched height.
     */
    private float maxHeight = 0.f;
    private int minDragDistance = 5;
    private View contentView;
    private boolean dragging = false, expanded = false;
    /**
     * -1 means idle and 0 means a pull or expand is active. stretchHeader, finishPull and
     * collapseHeader act only at 0.
     */
    private int pullState = -1;
    OnScrollCallback scrollCallback;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * The header height when fully expanded, and the divisor for the progress passed to the
     * header.
     */
    float baseHeight = 0.f;

    /**
     * A static flag shared by every instance. MainHorRecyclerView writes it, and it is read here
     * to refuse starting a pull during a horizontal swipe.
     */
    public static class ScrollGestureState{
        public static boolean horizontalScrolling = false;
    }
    public MainTopScrollLayout(Context context) {
        super(context);
        initScroll();
    }

    public MainTopScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroll();
    }

    public MainTopScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroll();
    }

    private boolean stretchHeader(float offset) {
        if (pullState == 0) {
            LayoutParams headerParams = (LayoutParams) headerView.getLayoutParams();
            // The growth shrinks as the height nears maxHeight. For example, with maxHeight 600,
            // height 300 and offset 30: 30 × 0.5 × 0.6 = 9, giving 309. Negative offsets shrink
            // the header, and the result is clamped to the range 0 to maxHeight.
            int updatedHeight = (int) (headerParams.height + offset * (1 - (headerParams.height / maxHeight)) * 0.6f);
            headerParams.height = updatedHeight;
            if (updatedHeight < 0) {
                headerParams.height = 0;
            } else if (updatedHeight > maxHeight) {
                headerParams.height = (int) maxHeight;
            }
            headerView.setLayoutParams(headerParams);


            // Progress is measured against baseHeight, so it reaches 2 at maxHeight.
            headerView.setProgress(headerParams.height / baseHeight);
            return true;
        }
        return false;
    }

    private void initScroll() {
        // The default of 5 is replaced by 5 dp converted to pixels.
        minDragDistance = DensityUtils.dp2px(getContext(), 5);
        setOrientation(VERTICAL);
        baseHeight = DensityUtils.getBaseHeight(getContext());
        maxHeight = baseHeight * 2;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the header is inserted at index 0, so this is the second child declared in
        // XML. With fewer children it is null, and canContentScrollVertically then returns false.
        contentView = getChildAt(1);
        ensureHeader();
    }

    private void ensureHeader() {
        if (headerView == null) {
            LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            headerView = new MainPageHeaderView(getContext());
            // The header starts at zero height. setProgress(0) also starts the loading animation
            // if it is GONE.
            headerView.setProgress(0f);
            addView(headerView, 0, headerParams);
        }
    }

    private boolean finishPull() {
        if (pullState != 0) {
            return false;
        }
        LayoutParams headerParams = (LayoutParams) headerView.getLayoutParams();
        // For example, with baseHeight 400: a height of 100 or more expands. A height of 60
        // collapses and returns true, so the release is consumed. A height of 3 (below
        // minDragDistance) collapses but returns false, so the release reaches the children
        // normally.
        if (headerParams.height / baseHeight >= 0.25f) {
            animateExpand(headerParams.height, false);
            return true;
        }
        if (headerParams.height > 0) {
            animateCollapse(headerParams.height, false);
            if (headerParams.height >= minDragDistance) {
                return true;
            }
        } else {
            // With no height to animate, the state is cleared at once, which also stops
            // onInterceptTouchEvent from intercepting.
            resetState();
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (expanded) {
            return super.dispatchTouchEvent(event);
        } else {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = event.getX();
                    float y = event.getY();
                    // offsetY is the change since the previous event, not since the down point.
                    float offsetY = y - lastTouchY;
                    lastTouchX = x;
                    lastTouchY = y;

                    // A pull starts once per gesture, and only when the content cannot scroll
                    // further toward its top (-1).
                    if(!dragging){
                        if (offsetY     > minDragDistance
                                && !canContentScrollVertically(-1)
                                && !MainTopScrollLayout.ScrollGestureState.horizontalScrolling) {
                            pullState = 0;
                            dragging = true;
                        }
                    }

                    // Finger movement is scaled by 1.5. stretchHeader ignores the call unless a
                    // pull is active.
                    stretchHeader(offsetY * 1.5f);

                    // 头部已被拉出时，消费本次事件
                    if (((LayoutParams) headerView.getLayoutParams()).height > 0) {
                        return true;
                    } else {
                        break;
                    }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // When finishPull consumes the release, the children get a cancel copy instead
                    // of the up, so a pressed child does not register a click.
                    if (finishPull()) {
                        MotionEvent cancelEvent = MotionEvent.obtain(event);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                        boolean handled = super.dispatchTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                        return handled;
                    }
                    // An up or cancel that finishPull did not consume falls through to normal
                    // dispatch.
                    default:
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a pull is active the layout intercepts, so children that held the gesture receive
        // ACTION_CANCEL on the next event passed through super.
        if (dragging && !expanded) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public boolean canContentScrollVertically(int direction) {
        if (contentView == null) {
            return false;
        }
        // For a NestedScrollView, its direct children are checked as well, and any one that can
        // scroll counts.
        if (contentView instanceof NestedScrollView) {
            ViewGroup contentViewGroup = (ViewGroup) contentView;
            for (int childIndex = 0; childIndex < contentViewGroup.getChildCount(); childIndex++) {
                if (contentViewGroup.getChildAt(childIndex).canScrollVertically(direction)) {
                    return true;
                }
            }
        }
        return contentView.canScrollVertically(direction);
    }
    public void collapseHeader() {
        if (pullState == 0) {
            // The collapse starts from the header's measured height, or from 0 when there is no
            // header.
            animateCollapse(headerView == null ? 0 : headerView.getMeasuredHeight(), false);
        }
    }

    /**
     * Only this returns the layout to tracking drags, since it clears expanded.
     */
    final void resetState() {
        expanded = false;
        pullState = -1;
        dragging = false;
    }

    private void animateCollapse(int originalHeight, boolean manually) {
        if (scrollCallback != null) {
            scrollCallback.onAnimationStateChanged(false);
        }
        // This updater only sets the height; it does not call setProgress, so the hint keeps its
        // last text during the collapse.
        ValueAnimator animator = ValueAnimator.ofFloat(originalHeight, 0.f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LayoutParams headerParams = (LayoutParams) headerView.getLayoutParams();
                headerParams.height = (int) (float) animation.getAnimatedValue();
                headerView.setLayoutParams(headerParams);
            }
        });
        animator.addListener(new CollapseEndListener(this,manually));
        animator.setDuration(300);
        animator.start();

    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expandHeader(boolean manually) {
        // pullState is set to 0 so that a later collapseHeader call is allowed to act.
        pullState = 0;
        animateExpand(headerView.getLayoutParams().height, manually);
    }

    private void animateExpand(int originHeight, boolean manually) {
        // expanded is set when the animation starts, so drag tracking stops at once rather than
        // when it ends.
        expanded = true;
        if (scrollCallback != null) {
            scrollCallback.onAnimationStateChanged(true);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(originHeight, baseHeight);
        animator.addUpdateListener(new HeaderAnimationUpdater(this));
        animator.addListener(new ExpandEndListener(this,manually));
        animator.setDuration(300);
        animator.start();
    }


    public void setOnScrollCallback(OnScrollCallback callback) {
        scrollCallback = callback;
    }

    /**
     * onAnimationStateChanged(true) fires when an expand starts and false when a collapse starts.
     * onAnimationFinished reports up=true for an expand and false for a collapse.
     */
    public interface OnScrollCallback {

        void onAnimationStateChanged(boolean running);

        void onAnimationFinished(boolean up,boolean manually);

    }
    /**
     * A no-op base class, so the end listeners override only onAnimationEnd. Being an inner class,
     * its subclasses must call layout.super().
     */
    class EmptyAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
