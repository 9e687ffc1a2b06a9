/*
 * Builds a vertical list of selectable rows from a list of SelectItem and tracks which of them are
 * checked. setItems copies the list and clears the old rows and sets, then addItems creates one
 * row per item and sorts already checked items into selectedSet when enabled or disabledSet when
 * not. The mode decides whether the row's icon comes before or after its label. Each row's icon is
 * kept in itemViews so that SelectClickListener and clearSelected can flip its selected state and
 * visibility on a tap. mode is read both while rows are built and on every click, so setMode must
 * come before setItems, and the item list is saved with the view state and rebuilt through
 * setItems on restore.
 */
package com.talberel.huadesign.picker

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.view.AbsSavedState
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.talberel.huadesign.R
import kotlinx.android.parcel.Parcelize
import app.permission.util.DensityUtils

/**
 * 选择布局
 */
class HDSelectLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.hdSelectLayoutStyle
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Copy of the last list passed to setItems; this is what onSaveInstanceState writes out.
     */
    private val items = arrayListOf<SelectItem>()
    /**
     * Enabled items that are currently checked, in the order they were added; changed by addItems,
     * clicks and clearSelected.
     */
    private val selectedSet = linkedSetOf<SelectItem>()
    /**
     * Items that were checked but disabled when setItems ran; clicks and clearSelected never
     * change this set.
     */
    private val disabledSet = linkedSetOf<SelectItem>()
    /**
     * Icon view of each item, keyed by the item object, so clicks and clearSelected can update an
     * icon without searching the rows.
     */
    private val itemViews = hashMapOf<SelectItem, ImageView>()

    /**
     * Row style: 0 is a radio icon before the label, 1 a check mark after it, 2 a checkbox before
     * it, 3 a checkbox after it; 0 and 1 allow one selection.
     */
    private var mode = 0
    private val titleAppearance: Int
    private val subTitleAppearance: Int
    private val backgroundRadius: Float
    private val backgroundColor: Int
    private val showDividers: Boolean
    private val itemMarginStart: Int
    private val itemMarginTop: Int
    private val itemMarginEnd: Int
    private val itemMarginBottom: Int
    private val itemBackgroundRadius: Float
    private val itemBackgroundColor: ColorStateList
    private val dividerColor = ContextCompat.getColor(context, R.color.HDUIColorN2Picker)
    private val itemSpacing = DensityUtils.dpToPx(12)

    init {
        orientation = VERTICAL
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.HDSelectLayout, defStyle, 0)
        // The attribute defaults to 0, the single-choice radio layout, and setMode can replace it
        // later.
        mode = typedArray.getInt(R.styleable.HDSelectLayout_itemType, 0)
        titleAppearance = typedArray.getResourceId(
            R.styleable.HDSelectLayout_itemTitleTextAppearance, android.R.style.TextAppearance
        )
        subTitleAppearance = typedArray.getResourceId(
            R.styleable.HDSelectLayout_itemSubTitleTextAppearance,
            android.R.style.TextAppearance_Small
        )
        backgroundRadius = typedArray.getDimension(R.styleable.HDSelectLayout_backgroundRadius, 0F)
        backgroundColor = typedArray.getColor(R.styleable.HDSelectLayout_backgroundColor, Color.WHITE)
        showDividers = typedArray.getBoolean(R.styleable.HDSelectLayout_showItemDividers, true)
        itemMarginStart = typedArray.getDimension(R.styleable.HDSelectLayout_itemMarginStart, 0F).toInt()
        itemMarginTop = typedArray.getDimension(R.styleable.HDSelectLayout_itemMarginTop, 0F).toInt()
        itemMarginEnd = typedArray.getDimension(R.styleable.HDSelectLayout_itemMarginEnd, 0F).toInt()
        itemMarginBottom = typedArray.getDimension(R.styleable.HDSelectLayout_itemMarginBottom, 0F).toInt()
        itemBackgroundRadius = typedArray.getDimension(R.styleable.HDSelectLayout_itemBackgroundRadius, 0F)
        // getColorStateList gives null when the attribute is not set, so rows then fall back to
        // plain white.
        itemBackgroundColor = typedArray.getColorStateList(R.styleable.HDSelectLayout_itemBackgroundColor) ?: ColorStateList.valueOf(Color.WHITE)

        typedArray.recycle()

        background = RoundedBackgroundDrawable(ColorStateList.valueOf(backgroundColor), backgroundRadius)
    }

    companion object

    /**
     * 创建选中标示图标
     *
     * @param item 菜单选项
     */
    private fun createCheckIcon(item: SelectItem): View {
        val view = ImageView(context)
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginEnd = itemSpacing
        }
        view.layoutParams = lp
        view.setImageResource(R.drawable.hd_button_check)
        view.isSelected = item.isChecked
        view.isEnabled = item.isEnabled()
        // Unlike the other icons, the check mark is hidden while unselected; INVISIBLE rather than
        // GONE keeps its space, so the label and spacer do not shift when it toggles.
        view.visibility = if (view.isSelected) View.VISIBLE else View.INVISIBLE
        // Registering the icon here is what lets clicks and clearSelected reach it later.
        itemViews[item] = view
        return view
    }

    /**
     * 创建Checkbox图标
     *
     * @param item 菜单选项
     */
    private fun createCheckboxIcon(item: SelectItem): View {
        val view = ImageView(context)
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginEnd = itemSpacing
        }
        view.layoutParams = lp
        view.setImageResource(R.drawable.hd_button_checkbox)
        view.isSelected = item.isChecked
        view.isEnabled = item.isEnabled()
        itemViews[item] = view
        return view
    }

    /**
     * 创建RadioButton图标
     *
     * @param item 菜单选项
     */
    private fun createRadioIcon(item: SelectItem): View {
        val view = ImageView(context)
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginEnd = itemSpacing
        }
        view.layoutParams = lp
        view.setImageResource(R.drawable.hd_button_radio)
        view.isSelected = item.isChecked
        view.isEnabled = item.isEnabled()
        itemViews[item] = view
        return view
    }

    /**
     * 创建菜单的文字标题
     *
     * @param item 菜单选项
     */
    private fun createItemLabel(item: SelectItem): View {
        var view: View = TextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            TextViewCompat.setTextAppearance(this, titleAppearance)
            text = item.getTitle()
            isEnabled = item.isEnabled()
        }

        // Without a subtitle the bare title TextView is returned; with one, title and subtitle are
        // stacked in a vertical LinearLayout, title first.
        if (!item.getSubTitle().isNullOrEmpty()) {
            val subTitle = TextView(context)
            val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = DensityUtils.dpToPx(4)
            }
            subTitle.layoutParams = lp
            TextViewCompat.setTextAppearance(subTitle, subTitleAppearance)
            subTitle.text = item.getSubTitle()
            subTitle.isEnabled = item.isEnabled()

            view = LinearLayout(context).apply {
                layoutParams =
                    LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = VERTICAL
                gravity = Gravity.CENTER_VERTICAL
                addView(view)
                addView(subTitle)
            }
        }

        return view
    }

    /**
     * 创建分隔线
     */
    private fun createDivider(): View {
        return View(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(1)).apply {
                // Inset at the start by the same itemSpacing that rows use as their start padding.
                marginStart = itemSpacing
            }
            setBackgroundColor(dividerColor)
        }
    }

    /**
     * 清除选中的项目
     */
    private fun clearSelected(isDisableOption: Boolean = false) {
        // Both each icon's selected state and each item's isChecked are cleared before the set is
        // emptied; disabledSet is left as it is.
        if (selectedSet.isNotEmpty()) {
            selectedSet.forEach { item ->
                itemViews[item]?.let { view ->
                    view.isSelected = false
                    // true hides the icons, which mode 1 uses for its check marks; false leaves
                    // them visible but unselected, as radio icons in mode 0 stay.
                    view.visibility = if (isDisableOption) View.INVISIBLE else View.VISIBLE
                }
                item.isChecked = false
            }
            selectedSet.clear()
        }
    }

    /**
     * 添加间隔View
     */
    private fun createSpacer(): Space {
        return Space(context).apply {
            // Zero width with weight 1 takes all leftover width, pushing the trailing icon of
            // modes 1 and 3 to the row's end.
            layoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                weight = 1.0f
            }
        }
    }

    /**
     * 获取禁用的项目
     */
    fun getDisabledSelectList(): List<SelectItem> {
        // Checked items that were disabled when the list was set, returned as a new list.
        return disabledSet.toList()
    }

    /**
     * 获取可选的项目
     */
    fun getEnabledSelectList(): List<SelectItem> {
        // Returns the enabled items that are currently checked, copied from selectedSet in the
        // order they were selected.
        return selectedSet.toList()
    }

    /**
     * 获取所有选中的项目
     */
    fun getSelectList(): List<SelectItem> {
        // Enabled checked items come first, then disabled checked ones: with selectedSet {B} and
        // disabledSet {D} the result is [B, D].
        val items = arrayListOf<SelectItem>()
        if (selectedSet.isNotEmpty()) {
            items.addAll(selectedSet)
        }
        if (disabledSet.isNotEmpty()) {
            items.addAll(disabledSet)
        }
        return items
    }

    /**
     * 设置菜单项目呈现类型
     */
    fun setMode(mode: Int): HDSelectLayout {
        // Only stored; existing rows keep their layout until setItems rebuilds them, while clicks
        // read the new value at once.
        this.mode = mode
        return this
    }

    /**
     * 设置菜单内容
     */
    fun <T : SelectItem> setItems(items: List<T>): HDSelectLayout {
        // The saved list is a separate copy, so later changes to the caller's list do not affect
        // the saved state. The rows and selections of an earlier list are replaced.
        this.items.also { list ->
            list.clear()
            list.addAll(items)
        }
        removeAllViews()
        selectedSet.clear()
        disabledSet.clear()
        itemViews.clear()
        // addItems refills selectedSet and disabledSet from each item's isChecked, so a selection
        // carried in the items is kept.
        addItems(items)
        return this
    }

    /**
     * 添加菜单子项
     */
    private fun addItems(items: List<SelectItem>) {

        items.forEachIndexed { index, item ->
            val itemView = LinearLayout(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    leftMargin = itemMarginStart
                    topMargin = itemMarginTop
                    rightMargin = itemMarginEnd
                    bottomMargin = itemMarginBottom
                }
                gravity = Gravity.CENTER_VERTICAL
                isEnabled = item.isEnabled()
                background = RoundedBackgroundDrawable(itemBackgroundColor, itemBackgroundRadius)
                // Start, top and bottom padding of itemSpacing, and none at the end.
                setPaddingRelative(itemSpacing, itemSpacing, 0, itemSpacing)
            }
            // Only checked items enter a set: enabled ones go to selectedSet, disabled ones to
            // disabledSet.
            if (item.isChecked) {
                if (item.isEnabled()) selectedSet.add(item) else disabledSet.add(item)
            }
            // modes 0 and 1 allow a single selection only
            if (mode == 0 || mode == 1) {
                // Only selectedSet is counted, so one enabled item plus any number of disabled
                // checked items pass; with two enabled checked items the throw happens on the
                // second, after earlier rows were already added.
                if (selectedSet.size > 1) throw IllegalArgumentException("You can't select more than one item with single mode!")
            }
            val itemLabel = createItemLabel(item)
            // Modes 0 and 2 put the icon before the label; modes 1 and 3 put the label, a spacer,
            // then the icon.
            when (mode) {
                0 -> {
                    itemView.addView(createRadioIcon(item))
                    itemView.addView(itemLabel)
                }
                2 -> {
                    itemView.addView(createCheckboxIcon(item))
                    itemView.addView(itemLabel)
                }
                1 -> {
                    itemView.addView(itemLabel)
                    itemView.addView(createSpacer())
                    itemView.addView(createCheckIcon(item))
                }
                3 -> {
                    itemView.addView(itemLabel)
                    itemView.addView(createSpacer())
                    itemView.addView(createCheckboxIcon(item))
                }
            }
            // The listener holds the item and this layout and reads mode at the time of the click.
            itemView.setOnClickListener(SelectClickListener(item, this, items))
            addView(itemView)
            // Dividers go only between rows, so 3 items give 2 dividers.
            if (showDividers && index < items.lastIndex) addView(createDivider())
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val savedState = SavedState(super.onSaveInstanceState())
        // A new ArrayList holding the same item objects; since SelectItem is Serializable, each
        // item's isChecked is written with it.
        savedState.items = ArrayList(items)
        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            // setItems rebuilds the rows and both selection sets from the saved isChecked flags;
            // mode is not saved, so it comes from the attributes or an earlier setMode.
            state.items?.let { setItems(it) }
        }
        super.onRestoreInstanceState(state)
    }

    /**
     * 保存自定义状态
     */
    @Parcelize
    internal class SavedState(private val superState: Parcelable?) : BaseSavedState(superState) {

        /**
         * Null when nothing was saved, in which case restore leaves the rows as they are.
         */
        var items: ArrayList<SelectItem>? = null

        // What @Parcelize generated: the constructor's parameter is written and read back, then
        // the items, so a restore after the process was killed rebuilds the rows.
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Written in this order, parent state then items, and createFromParcel reads them back
            // in the same order.
            out.writeParcelable(superState, flags)
            out.writeSerializable(items)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState =
                    SavedState(source.readParcelable(SavedState::class.java.classLoader) ?: AbsSavedState.EMPTY_STATE).apply {
                        @Suppress("UNCHECKED_CAST")
                        items = source.readSerializable() as ArrayList<SelectItem>?
                    }

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }

    private class SelectClickListener internal constructor(
        private val item: SelectItem,
        private val layout: HDSelectLayout,
        private val items: List<SelectItem>
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // The item is toggled first, and each branch then brings its icon and selectedSet in
            // line with the new value.
            item.isChecked = !item.isChecked
            when (layout.mode) {
                0 -> {
                    layout.itemViews[item]?.isSelected = item.isChecked
                    if (item.isChecked) {
                        // clearSelected runs before the add so the newly checked item is not
                        // cleared with the rest; tapping the checked item again unchecks it and
                        // leaves nothing selected.
                        layout.clearSelected()
                        layout.selectedSet.add(item)
                    } else {
                        layout.selectedSet.remove(item)
                    }
                }
                1 -> {
                    layout.itemViews[item]?.let { view ->
                        view.isSelected = item.isChecked
                        view.visibility = if (view.isSelected) View.VISIBLE else View.INVISIBLE
                    }
                    if (item.isChecked) {
                        // Passing true hides the previous check mark instead of leaving it
                        // visible.
                        layout.clearSelected(true)
                        layout.selectedSet.add(item)
                    } else {
                        layout.selectedSet.remove(item)
                    }
                }
                else -> {
                    // Modes 2, 3 and any other value toggle each item on its own, allowing many
                    // selections.
                    layout.itemViews[item]?.isSelected = item.isChecked
                    if (item.isChecked) {
                        layout.selectedSet.add(item)
                    } else {
                        layout.selectedSet.remove(item)
                    }
                }
            }
        }
    }
}
