/*
 * Builds popup list rows entirely in code: a horizontal LinearLayout holding an optional icon and
 * a single-line title, tagged with the ids that PopupItemViewHolder looks up. Each holder gets the
 * same item list, popup controller and click listener, so a click resolves back to the item at its
 * position. showIcons decides whether an icon view exists and how the row is aligned and indented,
 * and darkTheme picks the background selector and the text color.
 */
package valrovex

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.permission.util.DensityUtils
import app.theme.ThemeAttributes
import com.talberel.huadesign.R

class PopupAdapter<T : PopupItem> internal constructor(
    itemList: List<T>,
    private val showIcons: Boolean,
    private val popup: PopupController,
    private val darkTheme: Boolean,
    private val listener: PopupFactory.OnItemClickListener<T>
) : RecyclerView.Adapter<PopupItemViewHolder<T>>() {
    private val items: List<T> = itemList

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopupItemViewHolder<T> {
        val context: Context = parent.context
        val root: LinearLayout = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(0, DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10))
            orientation = LinearLayout.HORIZONTAL
            // Rows with icons align to the start, while text-only rows center their title.
            gravity = if (showIcons) Gravity.START else Gravity.CENTER
            minimumWidth = DensityUtils.dpToPx(100)
            background = ContextCompat.getDrawable(
                context,
                if (darkTheme) R.drawable.hd_popup_item_selector_dark else R.drawable.hd_popup_item_selector_light
            )
        }
        // Without icons no ImageView is created, so the holder's iconView is null and binding
        // skips the icon.
        if (showIcons) {
            val icon: ImageView = ImageView(context).apply {
                id = R.id.hd_popup_item_icon
            }
            val iconLp: ViewGroup.MarginLayoutParams =
                ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    marginStart = DensityUtils.dpToPx(20)
                }
            root.addView(icon, iconLp)
        }
        val text: TextView = TextView(context).apply {
            id = R.id.hd_popup_item_name
            setTextColor(ThemeAttributes.resolveThemeAttribute(context, if (darkTheme) R.attr.hd_popup_item_text_dark else R.attr.hd_popup_item_text_light))
            textSize = 16f
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        val textLp: ViewGroup.MarginLayoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // With icons the title sits 10dp after the icon, which itself starts 20dp in.
                // Without icons the title takes the 20dp start itself, so the first visible
                // element keeps the same offset.
                marginStart = if (showIcons) DensityUtils.dpToPx(10) else DensityUtils.dpToPx(20)
                marginEnd = DensityUtils.dpToPx(20)
            }
        root.addView(text, textLp)
        return PopupItemViewHolder<T>(root, items, popup, listener)
    }

    override fun onBindViewHolder(holder: PopupItemViewHolder<T>, position: Int) {
        val item: PopupItem = items[position]
        // An item without an icon sets a null drawable, which clears any icon left on a reused
        // row.
        holder.iconView?.setImageDrawable(item.icon)
        holder.nameView.text = item.title
    }
}
