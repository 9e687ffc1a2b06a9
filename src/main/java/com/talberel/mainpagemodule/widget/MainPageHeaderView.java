/*
 * The header shown above the main content while it is pulled down: a container holding a looping
 * Lottie loading animation and a hint text. MainTopScrollLayout calls setProgress with the header
 * height divided by baseHeight, both while dragging and while animating. setProgress picks the
 * hint text, fades the container background, and restarts the loading animation if it is hidden.
 * hide and hideLoading stop and hide the animation and text; fadeOutAndHide does the same after a
 * 500 ms alpha fade.
 */
package com.talberel.mainpagemodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.talberel.mainpagemodule.R;

public class MainPageHeaderView extends LinearLayout {

    private View container;
    private LinearLayout animContainer;
    private LottieAnimationView loadingAnim;
    private TextView customModeText;

    public MainPageHeaderView(Context context) {
        super(context);
        initViews();
    }

    public MainPageHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MainPageHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The inflated view uses this as its parent for layout params but is not attached, and it
        // is added explicitly below.
        container = LayoutInflater.from(getContext()).inflate(R.layout.container_main_header, this, false);
        animContainer = container.findViewById(R.id.container_anim);
        loadingAnim = container.findViewById(R.id.lottie_loading);
        customModeText = container.findViewById(R.id.tx_custom_mode);
        loadingAnim.setAnimation("lottie_main_header_loading.json");
        // An INFINITE repeat count makes the animation loop until it is hidden.
        loadingAnim.setRepeatCount(LottieDrawable.INFINITE);
        addView(container);
    }

    public void showLoading() {
        loadingAnim.setVisibility(VISIBLE);
        loadingAnim.playAnimation();
        customModeText.setVisibility(VISIBLE);
    }

    public void fadeOutAndHide() {
        // No fillAfter is set, so animContainer returns to full opacity when the fade ends, just
        // as hideLoading hides the animation and text.
        AlphaAnimation animation = new AlphaAnimation(1,0.1f);
        animation.setDuration(500);
        animContainer.startAnimation(animation);
        animation.setAnimationListener(new AlphaAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hideLoading();
            }
        });
    }

    public void reset() {

    }

    public void hide() {
        hideLoading();
    }

    public void hideLoading() {
        loadingAnim.cancelAnimation();
        loadingAnim.setVisibility(GONE);
        customModeText.setVisibility(GONE);
    }

    public void setProgress(float progress) {
        // Below 0.35 the text says to pull down; at 0.35 or above it says to let go. At a progress
        // of 1 or more, alpha clamps to 0 and the "soon" text replaces both. For example, 0.2
        // gives alpha 0.8; 0.5 gives "let go" with alpha 0.5; 1.2 gives alpha 0 with the "soon"
        // text.
        if (progress >= 0.35) { // 大于35%
            customModeText.setText(R.string.main_let_go_to_custom_mode);
        } else {
            customModeText.setText(R.string.main_pull_down_to_custom_mode);
        }

        float alpha = 1 - progress;

        if (alpha < 0.f) {
            alpha = 0.f;
        }
        if (alpha == 0.f) {
            customModeText.setText(R.string.main_soon_to_custom_mode);
        }

        // The alpha is doubled before blending, so the background stays opaque until progress is
        // about 0.5, then fades to clear at 1. For example, progress 0.8 gives 0.4, and 256 × 0.4
        // = 102.
        container.setBackgroundColor(blendAlpha(alpha * 2, ContextCompat.getColor(getContext(), R.color.C3)));

        // Any call, including setProgress(0) from MainTopScrollLayout.ensureHeader, shows and
        // plays the loading animation again if it is GONE.
        if (loadingAnim.getVisibility() == GONE) {
            showLoading();
        }
    }

    /**
     * Keeps baseColor's RGB and replaces its alpha byte with (int)(256 * color), capped at 255.
     */
    private int blendAlpha(float color, int baseColor) {
        int alpha = Math.min(255, (int)(256 * color));
        int red = (baseColor >> 16) & 0xFF;
        int green = (baseColor >> 8) & 0xFF;
        int blue = (baseColor ) & 0xFF;
        return alpha << 24 | red << 16 | green << 8 | blue;
    }
}
