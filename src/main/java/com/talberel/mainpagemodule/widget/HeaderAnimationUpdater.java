/*
 * Resizes the header on each frame of the expand animation. It copies the animator's float value
 * into the header's LinearLayout height, then passes height divided by baseHeight to setProgress,
 * so the hint text and background alpha follow the animation. The animator must be built with
 * ofFloat, because the value is cast to float.
 */
package com.talberel.mainpagemodule.widget;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class HeaderAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    final MainTopScrollLayout layout;

    HeaderAnimationUpdater(MainTopScrollLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.layout.headerView.getLayoutParams();
        params.height = (int) (float) animation.getAnimatedValue();
        this.layout.headerView.setLayoutParams(params);
        // An int divided by a float gives a float ratio; for example, a height of 150 with
        // baseHeight 300 gives 0.5.
        this.layout.headerView.setProgress(params.height / this.layout.baseHeight);
    }
}
