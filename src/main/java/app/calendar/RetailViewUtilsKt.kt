/*
 * Extension helpers for a fragment-based retail screen: card containers, full-screen and
 * orientation switching, fragment swaps, pie chart options and token-carrying Glide URLs.
 * enterFullScreen hides the container fragment and puts the target in that container's view id,
 * and exitFullScreen removes the current fragment and pops the back stack to bring the container
 * back.
 */
package app.calendar

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.android.business.common.CommonModuleProxy
import com.android.business.entity.retail.RetailAreaDorreVio
import com.talberel.base.business.BusinessException
import com.talberel.base.common.findContainer
import com.talberel.dssretailcomponent.R
import com.talberel.dssretailcomponent.RetailChartUtil
import com.github.abel533.echarts.json.GsonOption
import app.permission.util.DensityUtils
import app.permission.util.AppContext
import com.bumptech.glide.load.model.GlideUrl
import image.TokenUrl
import chart.ChartEntry

/**
 * 创建容器CardView
 */
fun Fragment.createContainer(topMargin: Int = 0): FrameLayout {
    return CardView(requireContext()).apply {
        val layoutParams = ViewGroup.MarginLayoutParams(
            MATCH_PARENT, WRAP_CONTENT
        ).apply {
            // Left, right and bottom are 10 dp converted to pixels, while topMargin is applied as
            // given, so callers pass pixels.
            setMargins(
                DensityUtils.dp(10),
                topMargin,
                DensityUtils.dp(10),
                DensityUtils.dp(10)
            )
        }
        this.layoutParams = layoutParams
        cardElevation = DensityUtils.dp(4).toFloat()
        radius = DensityUtils.dp(6).toFloat()
        id = ViewCompat.generateViewId()
    }
}

fun View.customRotate(rotation: Float) {
    // Animates to the given absolute angle over 200 ms, so repeating the same value leaves the
    // view where it is.
    animate().rotation(rotation).setDuration(200L).start()
}

/**
 * 进入全屏
 */
fun Fragment.enterFullScreen(to: Fragment, tag: String? = to.javaClass.canonicalName) {
    if (activity == null) {
        return
    }
    val containerFragment = findContainer()
    containerFragment.requireActivity()
        .supportFragmentManager.beginTransaction().apply {
            hide(containerFragment)
            // On the first call the target is added into the container's id slot with a back-stack
            // entry named by tag; if it is already added it is only shown, with no new entry.
            if (!to.isAdded) {
                add(containerFragment.id, to, tag).addToBackStack(tag)
            } else {
                show(to)
            }
            commit()
        }
}

/**
 * 退出全屏
 */
fun Fragment.exitFullScreen() {
    requireActivity().supportFragmentManager.run {
        beginTransaction().run {
            remove(this@exitFullScreen)
            commit()
        }
        // Pops the latest back-stack entry; when that is the entry enterFullScreen added, the
        // container's hide is undone too. Both commit and popBackStack run later, not before this
        // returns.
        popBackStack()
    }
}

fun getDorreVio(): RetailAreaDorreVio {
    return RetailAreaDorreVio().apply {
        val context = AppContext.getContext()
        areaName = context.getString(R.string.retail_area_name)
        peopleFlow = context.getString(R.string.retail_flow_number)
        stayRate = context.getString(R.string.retail_stay_rate)
        totalStayTime = context.getString(R.string.retail_stay_time)
        averageStayTime = context.getString(R.string.retail_average_stay_time)
    }
}

/**
 * 设置当前页面旋转屏幕
 */
fun Fragment.landscape() {
    requireActivity().window.run {
        addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
    }
    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
}

@SuppressLint("SourceLockedOrientationActivity")
fun Fragment.portrait() {
    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    requireActivity().window.run {
        addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

}
/**
 * 替换 Fragment
 */
fun replaceFragment(id: Int, parent: Fragment, fragment: Fragment) {
    // Uses parent's child fragment manager, so id must be a view inside parent's layout; commit
    // runs asynchronously.
    parent.childFragmentManager.beginTransaction().run {
        replace(id, fragment)
        commit()
    }
}

fun List<ChartEntry>.toChartOption(isShowValue: Boolean = false, colors: List<String>? = null, formatter: String? = null): GsonOption? {
    // 各项数值总和
    var totalSum = 0
    val values = arrayListOf<Int>()
    val labels = arrayListOf<String>()
    forEach {
        totalSum += it.value
        values.add(it.value)
        labels.add(it.label)
    }

    // Returns null when the values sum to zero, as with an empty list: entries 3, 0 and 5 sum to 8
    // and build a chart, while entries 0 and 0 do not.
    if (totalSum == 0) {
        return null
    }

    val pieColors = arrayListOf<String>()
    // Colours come from the caller's list by index, or from ChartColors when no list is given;
    // both fall back to #7d74ff past their end, so a third entry with a two-colour list gets
    // #7d74ff.
    values.forEachIndexed { index, _ ->
        if (colors != null) {
            pieColors.add(if (colors.size > index) colors[index] else "#7d74ff")
        } else {
            pieColors.add(ChartColors.getColorHex(index))
        }
    }

    return RetailChartUtil.createPieOption(values.toTypedArray(), labels.toTypedArray(),
            pieColors.toTypedArray(), isShowValue, formatter)
}

fun String.getRequestUrl(): GlideUrl {
    val imageUrl = this
    var token = ""
    try {
        var environmentInfo = CommonModuleProxy.getInstance().environmentInfo
        token = environmentInfo.restToken
    } catch (e: BusinessException) {
    }
    // A BusinessException leaves token empty, which gives a plain GlideUrl; otherwise TokenUrl
    // gets the bare URL and the URL with ?token= appended.
    return if (TextUtils.isEmpty(token)) {
        GlideUrl(imageUrl)
    } else {
        TokenUrl(imageUrl, "$imageUrl?token=$token")
    }
}

/**
 * 86,400,000 ms is one day, so this adds six days, 518,400,000 ms.
 */
fun Long.addTimeOffset(): Long = this + 86400000 * 6
