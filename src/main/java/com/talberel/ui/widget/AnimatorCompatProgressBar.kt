/*
 * Animates a progress bar to a new value. On API 24 and later the platform's animated setProgress
 * does the work. On older systems a ValueAnimator drives setProgress from 0 up to the target over
 * 300 ms with deceleration. Only the latest animator is kept, and a new call or detaching from the
 * window cancels it if it is still running.
 */
package com.talberel.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import com.talberel.base.common.lazyFast

/**
 * 带动画的进度条 兼容 API 24 以下系统
 */
class AnimatorCompatProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    /**
     * One listener instance is shared by every animator this view creates, and each frame pushes
     * the animated Int into setProgress.
     */
    private val updateListener by lazyFast {
        ValueAnimator.AnimatorUpdateListener { animation ->
            setProgress(animation.animatedValue as Int)
        }
    }

    private fun cancelAnimator() {
        animator?.let {
            if (it.isRunning)
                it.cancel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }

    fun setAnimProgress(progress: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setProgress(progress, true)
        } else {
            // Stops the previous animation first so that two animators never write progress at the
            // same time.
            cancelAnimator()

            animator = ValueAnimator.ofInt(0, progress).apply {
                duration = 300
                interpolator = AnimatorCompatProgressBar.interpolator
                addUpdateListener(updateListener)
            }
            animator?.start()
        }
    }

    companion object {
        private val interpolator = DecelerateInterpolator()
    }
}
