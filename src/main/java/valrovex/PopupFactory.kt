/*
 * Creates HDListPopup instances over a list of PopupItems, always with the light theme.
 * createPopup sizes the popup to its content unless a width and height are given, and
 * createDefaultPopup is createPopup with those defaults.
 */
package valrovex

import android.content.Context
import android.view.ViewGroup
import app.permission.util.DensityUtils
import com.talberel.huadesign.popup.HDListPopup

object PopupFactory {
    private val defaultWidth = DensityUtils.dpToPx(200)
    private val defaultHeight = DensityUtils.dpToPx(160)

    @JvmStatic
    fun <T : PopupItem> createPopup(
        context: Context,
        items: List<T>,
        listener: OnItemClickListener<T>,
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    ): HDListPopup<T> {
        return HDListPopup<T>(
            context = context,
            dataList = items,
            width = width,
            height = height,
            darkTheme = false,
            listener = listener
        )
    }

    @JvmStatic
    fun <T : PopupItem> createDefaultPopup(
        context: Context,
        items: List<T>,
        listener: OnItemClickListener<T>
    ): HDListPopup<T> {
        return createPopup(
            context = context,
            items = items,
            listener = listener
        )
    }

    interface OnItemClickListener<T : PopupItem> {
        fun onItemClick(position: Int, item: T, popup: PopupController)
    }
}
