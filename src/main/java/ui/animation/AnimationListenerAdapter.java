/*
 * Supplies empty start and repeat callbacks and leaves only onAnimationEnd for subclasses to
 * implement.
 */
package ui.animation;

import android.view.animation.Animation;

public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
