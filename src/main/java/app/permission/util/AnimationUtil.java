/*
 * Starts short animations on a view: a fade, a scale, a fade combined with an upward slide, and a
 * half turn around the view's vertical axis. Each helper builds its animation, sets a duration and
 * starts it on the view at once.
 */
package app.permission.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/**
 * 动画工具类
 */
public class AnimationUtil {

    public static void startFade(View view, float from, float to) {
        Animation anim = new AlphaAnimation(from, to);
        anim.setDuration(300);
        view.startAnimation(anim);
    }

    /**
     * Runs FlipAnimation once over 800 ms. Because fillAfter is false, the view returns to its
     * untransformed state when the animation ends, and the listener receives the start and end
     * events.
     */
    public static void startFlip(View view, Animation.AnimationListener listener) {
        Animation anim = new FlipAnimation();
        anim.setRepeatCount(0);
        anim.setDuration(800);
        anim.setAnimationListener(listener);
        anim.setFillAfter(false);
        view.startAnimation(anim);
    }

    /**
     * Turns the view from 0 to 180 degrees about its own vertical centre line, using a Camera for
     * the 3D projection.
     */
    public static class FlipAnimation extends Animation {
        int centerX, centerY;
        Camera camera = new Camera();

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The pivot comes from the view's own size, and initialize runs before any frame is
            // drawn.
            this.centerX = width / 2;
            this.centerY = height / 2;
            this.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final Matrix matrix = t.getMatrix();
            // At interpolatedTime 0.5 the view has turned 90 degrees and is seen edge-on.
            float degrees = 180.0f * interpolatedTime;
            // save and restore stop one frame's rotation from adding to the next on the shared
            // Camera.
            camera.save();
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            // Moving the origin to the centre before the rotation and back after it makes the turn
            // pivot on the middle of the view rather than its left edge.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
            camera.restore();
        }
    }

    public static void startFadeSlide(View view) {
        // Passing true makes both child animations use the set's interpolator.
        AnimationSet as = new AnimationSet(true);
        AlphaAnimation alpha = new AlphaAnimation(0.7f, 1.0f);
        // The view starts 30% of its own height lower and slides up into place while its alpha
        // rises from 0.7 to 1.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, 0.0f);
        as.addAnimation(alpha);
        as.addAnimation(translate);
        as.setDuration(300);
        view.startAnimation(as);
    }

    public static void startScale(View view, float fromX, float toX,
                                  float fromY, float toY, float centerX, float centerY) {
        // This ScaleAnimation constructor treats centerX and centerY as pixel offsets from the
        // view's left and top edges.
        Animation scale = new ScaleAnimation(fromX, toX, fromY, toY, centerX, centerY);
        scale.setDuration(300);
        view.startAnimation(scale);
    }
}
