/*
 * Builds the view of one bottom-bar tab: a vertical LinearLayout holding a FrameLayout with the
 * Lottie icon and an 8 dp red oval dot pinned to its top end corner, then a centered 11 sp title.
 * The constructor is private, so Builder is the way to get one: it collects icon, size, title and
 * color, creates the view, then fills in the icon and title in build(). Afterwards callers reach
 * the icon through getLottieView and show or hide the dot with setTipVisibility.
 */
package com.talberel.huadesign.tab

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

/**
 * The view of one bottom tab: an icon (a Lottie animation, or a drawable) with a tip dot over its
 * corner, and the title under it. Selecting the tab selects the icon and the title.
 */
class HDBottomTabBarView private constructor(context: Context) : LinearLayout(context) {
    private val lottieView = LottieAnimationView(context)
    private val titleView = TextView(context)
    private val tipView = View(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val iconFrame = FrameLayout(context)
        iconFrame.addView(lottieView)
        // Dot size in pixels is 8 dp times the screen density, so 8 at density 1 and 24 at density
        // 3; toInt drops any fraction.
        val dot = (8 * resources.displayMetrics.density).toInt()
        tipView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor("#FFE5483F"))
        }
        // The dot starts hidden; setTipVisibility takes any View visibility constant.
        tipView.visibility = View.INVISIBLE
        iconFrame.addView(tipView, FrameLayout.LayoutParams(dot, dot, Gravity.TOP or Gravity.END))
        addView(iconFrame, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        titleView.textSize = 11f
        titleView.gravity = Gravity.CENTER
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun getLottieView(): LottieAnimationView = lottieView

    fun setTipVisibility(visibility: Int) {
        tipView.visibility = visibility
    }

    class Builder(private val context: Context) {
        /**
         * 0 means no drawable resource, so build() sets no image unless an asset is given.
         */
        private var iconRes = 0
        private var animAssets: String? = null
        private var iconWidth = LayoutParams.WRAP_CONTENT
        private var iconHeight = LayoutParams.WRAP_CONTENT
        private var title: String? = null
        private var titleColor: ColorStateList? = null

        fun setIconRes(iconRes: Int) = apply { this.iconRes = iconRes }

        fun setAnimAssets(animAssets: String?) = apply { this.animAssets = animAssets }

        /** The Lottie asset of the icon; the same as setAnimAssets. */
        fun setIcon(animAssets: String?) = setAnimAssets(animAssets)

        fun setIconWidth(width: Int) = apply { iconWidth = width }

        fun setIconHeight(height: Int) = apply { iconHeight = height }

        fun setTitle(title: String?) = apply { this.title = title }

        fun setTitleColor(color: ColorStateList?) = apply { titleColor = color }

        fun build(): HDBottomTabBarView {
            val view = HDBottomTabBarView(context)
            view.lottieView.layoutParams = FrameLayout.LayoutParams(iconWidth, iconHeight)
            // A non-empty asset name wins over iconRes; with neither, the Lottie view is left with
            // no image.
            if (!animAssets.isNullOrEmpty()) {
                view.lottieView.setAnimation(animAssets)
            } else if (iconRes != 0) {
                view.lottieView.setImageResource(iconRes)
            }
            view.titleView.text = title
            // A null color leaves the TextView's default text color in place.
            titleColor?.let { view.titleView.setTextColor(it) }
            return view
        }
    }
}
