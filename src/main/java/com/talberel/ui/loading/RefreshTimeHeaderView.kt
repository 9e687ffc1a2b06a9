/*
 * Pull-to-refresh header that stacks a looping Lottie animation above a hidden last-refresh time
 * label. The refresh host drives it through RefreshHeader: setProgress scrubs the animation while
 * the user pulls, start plays it and stop pauses it. showRefreshTime reveals the label, stamped
 * with the current time.
 */
package com.talberel.ui.loading

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.talberel.corelib.R
import app.permission.util.DensityUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RefreshTimeHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), RefreshHeader {

    private val animationView: LottieAnimationView
    private val timeView: TextView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER

        animationView = LottieAnimationView(context)
        animationView.setAnimation("lottie_pull_down_refresh.json")
        // The animation loops until stop pauses it, so it keeps running for the whole refresh.
        animationView.repeatCount = LottieDrawable.INFINITE
        // The animation fills the full width and is a fixed 80dp tall, whatever the animation's
        // own size.
        val animationParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 80))
        addView(animationView, animationParams)

        timeView = TextView(context)
        // The label stays hidden until showRefreshTime is first called, and nothing here hides it
        // again.
        timeView.visibility = View.GONE
        timeView.setTextColor(ContextCompat.getColor(context, R.color.C_T1))
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        params.setMargins(0, 0, 0, DensityUtils.dp2px(context, 10))
        params.gravity = Gravity.CENTER
        addView(timeView, params)
    }

    /**
     * The time is formatted fresh on each read, as month/day followed by 24-hour
     * hours:minutes:seconds in the default locale.
     */
    private val time: String
        get() {
            val sdf = SimpleDateFormat("MM/dd HH:mm:ss", Locale.getDefault())
            return sdf.format(Date(System.currentTimeMillis()))
        }

    @SuppressLint("SetTextI18n")
    fun showRefreshTime() {
        timeView.visibility = View.VISIBLE
        // The time is appended straight after the localized prefix, with no separator added.
        timeView.text = context.getString(R.string.common_refresh_header_last_refresh) + time
    }

    override fun setProgress(progress: Float) {
        animationView.progress = progress
    }

    override fun start() {
        animationView.playAnimation()
    }

    override fun stop() {
        animationView.pauseAnimation()
    }

}
