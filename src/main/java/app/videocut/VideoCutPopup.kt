/*
 * Overlays a cut-mode copy of a DateSeekBar on the real one so the user can choose a start and end
 * time, then confirm or cancel. While it is shown, the host activity window is dimmed to alpha
 * 0.6. The popup bar's change listener keeps startTime and endTime current. Confirm passes them to
 * confirmListener before dismissing, and any dismissal restores the alpha, calls dismissListener
 * and cancels the coroutine scope. atTop decides whether the controls sit above or below the bar
 * and how show() offsets the popup vertically. Register the listeners before show(), because the
 * callbacks read them when they fire.
 */
package app.videocut

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.permission.util.DensityUtils
import com.talberel.base.BasePopwindow
import com.talberel.dhplayer.extension.R
import com.talberel.ui.seekbar.DateSeekBar
import com.talberel.ui.widget.AlphaImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

@SuppressLint("ClickableViewAccessibility")
class VideoCutPopup(
    context: Context,
    private val realSeekBar: DateSeekBar,
    private val atTop: Boolean
) : BasePopwindow(context), CoroutineScope by MainScope() {
    /**
     * Assigned once in init and placed inside the popup's layout. The seek bar it overlays is
     * never modified.
     */
    private val popupSeekBar: DateSeekBar
    private var dismissListener: (() -> Unit)? = null
    private var confirmListener: ((startTime: Long, endTime: Long) -> Unit)? = null
    /**
     * Hold the last range reported by the popup bar; both stay 0 if the user confirms without
     * changing the selection.
     */
    private var startTime = 0L
    private var endTime = 0L

    // Consumes touches that fall outside the popup's visible content
    private class OutsideTouchListener(private val layout: LinearLayout) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val outRect = Rect()
            layout.getLocalVisibleRect(outRect)
            // Returning true swallows touches outside the layout's visible rect; touches inside
            // return false and reach the popup content normally.
            return !outRect.contains(event.x.toInt(), event.y.toInt())
        }
    }

    init {
        // Requires an Activity context; any other context fails this cast with ClassCastException.
        val window = (context as Activity).window
        val windowParams = window.attributes
        // The dim applies to the whole activity window until the dismiss listener restores alpha
        // to 1.
        windowParams.alpha = 0.6f
        window.attributes = windowParams
        this.setBackgroundDrawable(null)
        this.isFocusable = true
        this.isTouchable = true
        this.isOutsideTouchable = true
        this.animationStyle = R.style.VideoCutPopupWindow
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = LinearLayout.LayoutParams.WRAP_CONTENT
        val layout = LinearLayout(context)

        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layout.orientation = LinearLayout.VERTICAL
        // Lets the seek bar and controls draw past their own bounds instead of being clipped by
        // the layout.
        layout.clipChildren = false

        setTouchInterceptor(OutsideTouchListener(layout))

        popupSeekBar = DateSeekBar(context).apply {
            setCutMode(true)
            // Height copies realSeekBar.measuredHeight, so the real bar must already be measured
            // or the popup bar gets height 0. Below the real bar, the extra dateMarginSize matches
            // the upward shift applied in show().
            setLayoutParams(
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    if (atTop) realSeekBar.measuredHeight
                    else (realSeekBar.measuredHeight + dateMarginSize).toInt()
                ).apply {
                    // In the top case a bottom margin of shaderWidth leaves room under the bar.
                    setMargins(0, 0, 0, if (atTop) shaderWidth.toInt() else 0)
                })
            setBackGroundColor(Color.TRANSPARENT)
            setBackGroundMarginColor(Color.TRANSPARENT)
            setDateTextColor(
                ContextCompat.getColor(
                    context,
                    if (atTop) android.R.color.white else R.color.C00
                )
            )
            setFillBgColor(
                if (atTop) ContextCompat.getColor(context, android.R.color.transparent)
                else ContextCompat.getColor(context, R.color.bg_time_seek_bar)
            )
            setFillColor(ContextCompat.getColor(context, R.color.HDUIColorMWPicker))
            if (atTop) setFillGroundMarginColor(Color.TRANSPARENT)
            setScaleTextColrt(
                if (atTop) ContextCompat.getColor(context, android.R.color.white)
                else ContextCompat.getColor(context, R.color.text_time_seek_bar)
            )
            setThumbColor(ContextCompat.getColor(context, R.color.C10))
            setSendShaderEnable(true)
            setOnSeekBarChangeListener(object : DateSeekBar.SimpleSeekBarChangeListener() {
                override fun onSelectTimeChanged(
                    dateSeekBar: DateSeekBar,
                    downTime: Long,
                    endTimeMills: Long,
                    progress: Int
                ) {
                    super.onSelectTimeChanged(dateSeekBar, downTime, endTimeMills, progress)
                    // Only the latest range is kept; confirm reads these fields rather than asking
                    // the bar.
                    startTime = downTime
                    endTime = endTimeMills
                }
            })
        }

        val controls = createControls(context)
        // With atTop the controls come first and sit above the bar; otherwise they sit below it.
        if (atTop) {
            layout.addView(controls)
            layout.addView(popupSeekBar)
        } else {
            layout.addView(popupSeekBar)
            layout.addView(controls)
        }

        this.contentView = layout
        // Syncing is deferred through post, so it runs after construction finishes rather than in
        // the middle of init.
        contentView.post {
            popupSeekBar.syncWith(realSeekBar)
        }

        this.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                // Restores the attributes object captured in init, undoing the 0.6 dim.
                windowParams.alpha = 1f
                window.attributes = windowParams
                dismissListener?.invoke()
                // Cancelling the MainScope ends any coroutines this popup started, so the instance
                // should not be shown again.
                cancel()
            }
        })
    }

    private fun createControls(context: Context) = LinearLayout(context).apply {
        setLayoutParams(createLayoutParams().apply {
            gravity = Gravity.CENTER_HORIZONTAL
        })
        addView(AlphaImageView(context).apply {
            setLayoutParams(createLayoutParams().apply {
                DensityUtils.dpToPx(20).let { margin ->
                    setMargins(margin, margin, margin, margin)
                }
            })
            setImageResource(R.drawable.dh_play_video_cut_cancel)
            // Cancel only dismisses, so dismissListener runs and confirmListener does not.
            setOnClickListener {
                dismiss()
            }
        })
        addView(AlphaImageView(context).apply {
            setLayoutParams(createLayoutParams().apply {
                DensityUtils.dpToPx(20).let { margin ->
                    setMargins(margin, margin, margin, margin)
                }
            })
            setImageResource(R.drawable.dh_play_video_cut_confirm)
            setOnClickListener {
                // The confirm callback runs before dismiss(), so callers see confirmListener
                // before dismissListener.
                confirmListener?.invoke(startTime, endTime)
                dismiss()
            }
        })
    }

    private fun createLayoutParams() = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )

    /**
     * Returns the popup itself so setters can be chained before show().
     */
    fun setConfirmListener(listener: (startTime: Long, endTime: Long) -> Unit) = this.apply {
        confirmListener = listener
    }

    fun setDismissListener(listener: () -> Unit) = this.apply {
        dismissListener = listener
    }

    fun show() {
        val location = IntArray(2)
        realSeekBar.getLocationOnScreen(location)
        // Below the bar the popup is raised by dateMarginSize so its taller bar ends at the real
        // bar's bottom. For example, with the real bar at y=800, height 100 and margin 40, the
        // popup bar spans 760 to 900.
        val y = if (atTop) location[1] else location[1] - popupSeekBar.dateMarginSize
        // NO_GRAVITY makes x=0 and y absolute offsets from the screen's top-left corner.
        showAtLocation(
            realSeekBar, Gravity.NO_GRAVITY, 0, y.toInt()
        )
    }

}
