/*
 * A RecyclerView that sets the static MainTopScrollLayout.ScrollGestureState.horizontalScrolling
 * flag during horizontal swipes, so the pull-down header does not start. It only observes touches:
 * it records the down point, sets the flag once a move has travelled farther horizontally than
 * vertically, clears it on up or cancel, and always passes the event on to RecyclerView.
 */
package com.talberel.mainpagemodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MainHorRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public MainHorRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MainHorRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MainHorRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            // Distances are measured from the down point, not from the previous move. For example,
            // a down at (100,100) then a move to (130,110) gives 30 against 10, so the flag is
            // set. It stays set for the rest of the gesture even if later moves turn vertical.
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();

                float deltaX = moveX - downX; // 水平位移
                float deltaY = moveY - downY; // 垂直位移

                // 简单判断是否是水平滑动
                if (Math.abs(deltaX) > Math.abs(deltaY)&&!MainTopScrollLayout.ScrollGestureState.horizontalScrolling) {
                    MainTopScrollLayout.ScrollGestureState.horizontalScrolling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The flag is static and shared by every instance, so clearing it here affects
                // every MainTopScrollLayout.
                MainTopScrollLayout.ScrollGestureState.horizontalScrolling = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
