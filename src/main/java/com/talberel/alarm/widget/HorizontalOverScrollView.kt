/*
 * Lets the first child be dragged sideways past its edge, but only while the child cannot scroll
 * left. The drag is damped, and on release the child either springs back or, past a threshold with
 * the listener's approval, slides off and triggers a refresh. onInterceptTouchEvent records downX
 * and uses checkDragStart to decide when a horizontal drag beyond touch slop starts. From then on,
 * onTouchEvent turns finger movement into half-scale offsets for applyOverScroll. On ACTION_UP the
 * last offset goes to animateRelease, whose animator listener tracks `animating` and calls
 * onRefresh at the end. Both touch methods ignore events while disabled, animating, loading,
 * flagged by consumeNextDown, or while the child can still scroll left.
 */
package com.talberel.alarm.widget

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.pow

/**
 * 横向OverScroll,超出伸缩内容,抬起触发CallBack
 */
class HorizontalOverScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The system's scaled touch slop in pixels; a drag starts only after the finger moves farther
     * than this from downX.
     */
    private val touchSlop: Int
    /**
     * Id of the tracked pointer; -1 after UP or CANCEL means none is tracked.
     */
    private var activePointerId = 0
    private var overDirection = -1 //默认-1就表示没有超出滚动,0左1右
    /**
     * Origin subtracted from the finger x to get the drag distance; checkDragStart sets it and a
     * second finger going down shifts it.
     */
    private var dragOffset = 0f
    private var downX = 0f
    private var dragging = false
    /**
     * 40dp in pixels (set in init), the M in applyOverScroll's curve; for example, density 2.75
     * gives 110 px.
     */
    private var maxOverScrollPx: Int
    private val maxOverScroll: Float
    var onRefreshListener: OnRefreshListener? = null
    var scrollLeftEnabled = true
    var scrollRightEnabled = true

    private var overThreshold = false //是否已经拉到刷新点了
    private var animating = false //是否在动画中(释放触发刷新前动画中)
    private var loading = false //加载中
    private var consumeNextDown = false //为true时忽略事件,直到下一次ACTION_DOWN
    /**
     * The first child; every touch path reads it, so the view needs a child before it receives
     * touches.
     */
    private val targetView: View
        get() = getChildAt(0)

    /**
     * onAnimationEnd checks the threshold, direction and canRefresh again. It puts the child back
     * at full alpha and zero translation before calling onRefresh, so the content is in place when
     * refreshing starts.
     */
    private val animatorListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                animating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                animating = false
                if (overThreshold && -1 != overDirection && onRefreshListener?.canRefresh(overDirection) == true) {
                    val target = this@HorizontalOverScrollView.targetView
                    target.alpha = 1f
                    target.translationX = 0f
                    onRefreshListener?.onRefresh(overDirection)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        }
    private val interpolator = DecelerateInterpolator()

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        val displayMetrics = resources.displayMetrics
        maxOverScrollPx = (40f * displayMetrics.density).toInt()
        maxOverScroll = maxOverScrollPx.toFloat()
    }


    private fun canScrollLeft(): Boolean {
        return targetView.canScrollHorizontally(-1)
    }

    /**
     * Both branches animate for 200 ms with deceleration. Over the threshold and approved, the
     * child slides its full measured width toward the drag and fades to half alpha; otherwise it
     * returns to 0.
     */
    private fun animateRelease(finalOffset: Float) {
        // Compares the half-scale finger offset, not the capped translation shown: a 600 px drag
        // gives 300 and counts as over 250.
        overThreshold = abs(finalOffset) > 250f
        // A negative offset (finger moved left) gives direction 1; zero or positive gives 0.
        overDirection = if (Math.signum(finalOffset) < 0) 1 else 0
        val target = targetView
        val animation = target.animate()
            .setDuration(200L) //动画时长
            .setInterpolator(interpolator) //动画插值
            .setListener(animatorListener)
        //刷新状态下,不用回到原始位置
        if (overThreshold && onRefreshListener?.canRefresh(overDirection) == true) {
            val targetWidth = target.measuredWidth.toFloat()
            animation.translationX(if (overDirection == 0) targetWidth else -targetWidth)
                .alpha(.5f)
        } else {
            animation.translationX(0f)
        }
        animation.start()
    }

    /**
     * 拖动时的位移:先按比例位移至多maxOverScrollPx,超出maxOverScroll的部分再按y=x-x^2曲线衰减,
     * 总位移最多为2倍maxOverScrollPx
     */
    private fun applyOverScroll(offset: Float) {
        // Linear share: the fraction of M already covered, capped at 1.
        var oX = abs(offset) / maxOverScroll
        oX = 1f.coerceAtMost(oX)
        // The distance beyond M, capped at 2M and measured in units of M, so it ranges from 0 to
        // 2. Dividing by 4 keeps evaluate between 0 and 0.5, where x − x² rises to its peak of
        // 0.25.
        val max = 0f.coerceAtLeast((abs(offset) - maxOverScroll).coerceAtMost(maxOverScroll * 2) / maxOverScrollPx)
        val evaluate = max / 4
        val y = evaluate - evaluate.toDouble().pow(2.0)
        // Worked with M = 100: an offset of 50 gives translation 50. An offset of 300 gives oX 1,
        // max 2, evaluate 0.5, y 0.25, displacement 100 and translation 200. Any larger offset
        // also gives 200.
        val displacement = maxOverScrollPx * 2f * y.toFloat() * 2f
        var translation = if (Math.signum(offset) < 0) -maxOverScrollPx * oX - displacement
        else maxOverScrollPx * oX + displacement
        targetView.translationX = translation
    }

    /**
     * When the tracked finger lifts, tracking moves to the pointer at index 0 or 1, whichever is
     * not lifting; POINTER_UP always has at least two pointers.
     */
    private fun onPointerUp(ev: MotionEvent) {
        val actionIndex = ev.actionIndex
        if (ev.getPointerId(actionIndex) == activePointerId) {
            val newIndex = if (actionIndex == 0) 1 else 0
            activePointerId = ev.getPointerId(newIndex)
        }
    }

    /**
     * Runs its check only until a drag starts. Moving right gives direction 0, which
     * scrollLeftEnabled gates; moving left gives direction 1, which scrollRightEnabled gates.
     */
    private fun checkDragStart(x: Float) {
        val xDiff = x - downX
        if (abs(xDiff) > touchSlop && !dragging) {
            //方向判,负数移动方向右
            val direction = if (Math.signum(xDiff) >= 0) 0 else 1
            //排除不可处理的方向滚动
            if (direction == 1 && !scrollRightEnabled || direction == 0 && !scrollLeftEnabled) return
            //子View还能向右滚动时,向左拖动交给子View
            if (direction == 1 && targetView.canScrollHorizontally(1)) return
            // Starting the origin one slop away from downX makes the offset begin near zero.
            // Example: downX 200, slop 16, finger at 220 gives dragOffset 216 and a first offset
            // of (220−216)·0.5 = 2.
            dragOffset = downX + if (direction == 0) touchSlop else -touchSlop
            dragging = true
        }
    }

    /**
     * downX is set only in onInterceptTouchEvent, which the framework calls for each ACTION_DOWN
     * before this method.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        //新的DOWN事件到来时,重置忽略标志
        if (consumeNextDown && action == MotionEvent.ACTION_DOWN) {
            consumeNextDown = false
        }
        if (!isEnabled || consumeNextDown || canScrollLeft() || animating || loading) {
            return false
        }
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                dragging = false
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = ev.actionIndex
                if (index < 0) {
                    return false
                }
                val oldIndex = ev.findPointerIndex(activePointerId)
                // Shifts the origin by the gap between the new and old finger so x − dragOffset is
                // unchanged. Example: old finger at 300, new at 500, origin 216 becomes 416, and
                // both read 84.
                if (oldIndex >= 0) dragOffset += ev.getX(index) - ev.getX(oldIndex)
                activePointerId = ev.getPointerId(index)
            }
            MotionEvent.ACTION_POINTER_UP -> onPointerUp(ev)
            MotionEvent.ACTION_MOVE -> {
                //拖动滚动,位置不停变化
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }
                //增量差异化处理
                val x = ev.getX(pointerIndex)
                checkDragStart(x)
                if (dragging) {
                    val diff = x - dragOffset
                    // Finger movement is halved before the damping curve is applied.
                    val offset = diff * .5f
                    //超出部分伸缩,核心方法
                    applyOverScroll(offset)
                }
            }
            MotionEvent.ACTION_UP -> {
                //手指抬起,根据限制处理是否需要回弹动画
                val pointerUp = ev.findPointerIndex(activePointerId)
                if (pointerUp < 0) {
                    return false
                }
                if (dragging) {
                    val x = ev.getX(pointerUp)
                    // Uses the same half-scale as MOVE, so the release starts from the offset last
                    // applied.
                    val overScrollTop = (x - dragOffset) * 0.5f
                    dragging = false
                    //回弹Animation
                    animateRelease(overScrollTop)
                }
                activePointerId = -1 //既然已经抬起了,该值没有意义了
                return false
            }
            // Snaps the child back without animation. dragging is cleared by
            // onInterceptTouchEvent's CANCEL branch or by the next DOWN.
            MotionEvent.ACTION_CANCEL -> {
                //位置回到原始
                if (targetView.translationX != 0f) {
                    targetView.translationX = 0f
                }
                return false
            }
        }
        // Returning true keeps the rest of this gesture coming here.
        return true
    }

    /**
     * Returns dragging, so the child keeps the touches until checkDragStart starts a drag. After
     * that this view takes the gesture and the framework sends the child ACTION_CANCEL.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        //新的DOWN事件到来时,重置忽略标志
        if (consumeNextDown && action == MotionEvent.ACTION_DOWN) {
            consumeNextDown = false
        }
        if (!isEnabled || consumeNextDown || canScrollLeft() || animating || loading) {
            return false
        }
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                dragging = false
                val index = ev.findPointerIndex(activePointerId)
                if (0 > index) {
                    return false
                }
                downX = ev.getX(index)
            }
            MotionEvent.ACTION_POINTER_UP -> onPointerUp(ev)
            MotionEvent.ACTION_MOVE -> {
                // -1 is the value UP and CANCEL leave behind, meaning no gesture is being tracked.
                if (activePointerId == -1) {
                    Log.e(TAG, "Got ACTION_MOVE event but don't have an active pointer id.")
                    return false
                }
                //拖动滚动,位置不停变化
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }
                //增量差异化处理
                checkDragStart(ev.getX(pointerIndex))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                activePointerId = -1
            }
        }
        return dragging
    }


    /**
     * 滚动刷新监听回调,当松手,足够刷新状态下,会向外层发出通知,并复原
     */
    interface OnRefreshListener {
        /**
         * canRefresh is asked twice, at release and again at animation end, with direction 0 for a
         * finger moved right and 1 for left.
         */
        fun canRefresh(direction: Int): Boolean
        fun onRefresh(direction: Int)
    }

    companion object {
        private const val TAG = "HorizontalOverScrollView"
    }
}
