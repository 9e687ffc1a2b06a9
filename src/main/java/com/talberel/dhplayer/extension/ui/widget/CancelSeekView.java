/*
 * Shows a FrameLayout holding one centered image that grows to 1.2 times its size when selected
 * and shrinks back when deselected. Width and height animate together over 300 ms. The base size
 * is the measured width captured on the first setSelected call. restoreSize deselects the view and
 * snaps the layout back to that base.
 */
package com.talberel.dhplayer.extension.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talberel.dhplayer.extension.R;

public class CancelSeekView extends FrameLayout {

    /**
     * Zero means the base size has not been captured yet.
     */
    private int baseSize;
    public CancelSeekView(@NonNull Context context) {
        this(context,null,0);
    }

    public CancelSeekView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CancelSeekView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ImageView iv = new ImageView(context);
        iv.setImageResource(R.drawable.dh_play_seek_cancle);
        addView(iv);
        // addView without params gives the child FrameLayout.LayoutParams, so this cast holds.
        LayoutParams params = (LayoutParams) iv.getLayoutParams();
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        iv.setLayoutParams(params);
    }

    public void restoreSize(){
        setSelected(false);
        // setSelected(false) starts a shrink animation, and the layout is also set to baseSize
        // right away so the view does not wait on it.
        if (baseSize != 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = baseSize;
            params.height = baseSize;
            setLayoutParams(params);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (baseSize == 0) {
            // Before the first measure pass the measured width is 0, so baseSize stays 0, the
            // animation runs from 0 to 0, and capture is retried on the next call.
            baseSize = getMeasuredWidth();
        }
        // With baseSize 100, selecting animates 100 to 120 and deselecting animates 120 to 100; a
        // deselect always starts from the enlarged size.
        ValueAnimator animator = ValueAnimator.ofInt(selected ? baseSize : (int)(baseSize*1.2f), selected ? (int) (baseSize * 1.2f) : baseSize);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = (Integer) animation.getAnimatedValue();
                params.height = (Integer) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });
        animator.setDuration(300);
        animator.start();
    }
}
