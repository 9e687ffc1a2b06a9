/*
 * Lays out controller items in rows, shows only the first expandLine rows and adds an arrow that
 * toggles the rest. An ExpandAdapter owns the item list and builds each item view, and setAdapter
 * links the two. The first populateRows creates one ControllerLayout per row and fills it. It then
 * adds the arrow if the items overflow and calls onInitializeFinishListener. Row views must be the
 * first children, because every item-to-row lookup uses getChildAt(itemIndex / rowCount).
 */
package com.talberel.dhplayer.extension.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.isVisible

import app.permission.util.DensityUtils

import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.base.BaseController

class ControllerExpandLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * 适配器 - 用于管理和绑定控制项数据
     */
    abstract class ExpandAdapter {
        /** 每行显示的最大项目数 */
        var rowCount: Int = 5
        /** 初始显示的行数 */
        var expandLine: Int = 1
        /**
         * getItems returns this list directly; the layout reads it for sizes, toggling and
         * refreshes.
         */
        private val items: MutableList<BaseController> = mutableListOf()
        private var parentLayout: ControllerExpandLayout? = null

        /**
         * 创建新的控制项视图
         * @param parent 这个views的父容器
         * @param item 需要渲染的 BaseController 数据
         */
        abstract fun createView(parent: ViewGroup, item: BaseController): View
        /**
         * 绑定数据到已有视图
         * @param view 已创建的视图
         * @param item 需要绑定的 BaseController 数据
         */
        abstract fun bindView(view: View, item: BaseController)

        /**
         * Items set before attach are drawn here. With an empty list, nothing is built until
         * setItems supplies data.
         */
        fun attach(parent: ControllerExpandLayout) {
            parentLayout = parent
            // 只有在有数据时才创建视图
            if (items.isNotEmpty()) {
                parentLayout!!.populateRows()
            }
        }

        /**
         * 获取适配器管理的数据列表
         */
        fun getItems() = items

        /**
         * 设置控制项数据列表
         * @param newItems 新的数据列表
         */
        fun setItems(newItems: List<BaseController>) {
            // populateRows runs only once per layout. After the first fill, this replaces the list
            // without rebuilding the views.
            items.clear()
            items.addAll(newItems)
            // 数据变更后填充布局（如果已关联布局）
            parentLayout?.populateRows()
        }

        fun refreshItem(position: Int) {
            parentLayout?.refreshItem(position)
        }
    }

    init {
        orientation = VERTICAL
    }

    private var expanded = false
    private var populated = false // 标记是否已填充视图
    /**
     * setAdapter must run before any method here reads the adapter.
     */
    private lateinit var expandAdapter: ExpandAdapter

    /**
     * Must be set before the adapter is attached or given items, since it fires once at the end of
     * the first fill.
     */
    var onInitializeFinishListener : (()->Unit)? = null

    private fun getExpandLine() = expandAdapter.expandLine

    private fun getRowCount() = expandAdapter.rowCount

    /**
     * rowCount must be non-zero because it divides here; with 5 per row, item 7 lands in row 1.
     */
    private fun rowIndexOf(itemIndex: Int) = itemIndex / getRowCount()

    private fun createRow(): ControllerLayout {
        return ControllerLayout(context).apply {
            count = getRowCount()
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * 填充布局（创建视图）
     */
    private fun populateRows() {
        if (populated) return  // 避免重复填充
        expanded = false
        // 清除现有视图
        val items  = expandAdapter.getItems()
        removeAllViews()

        // One row more than the full rows: 7 items at 5 per row give 2 rows, 10 give 3 with the
        // last one empty, and 0 give 1.
        val rows: Int = items.size / getRowCount() + 1
        // 创建所有行
        for (i in 0 until rows) {
            val rowLayout = createRow()
            // Rows from index expandLine onward start GONE; expandLine 1 keeps only row 0 visible.
            if(i >= getExpandLine()) {
                // 从 expand 行之后的都设置为不可见
                rowLayout.visibility = View.GONE
            }
            addView(rowLayout, i)
        }

        // 添加所有元素
        var itemIndex = 0
        for (item in items) {
            // 获取列的位置
            itemIndex++
            val position: Int = itemIndex - 1
            // 计算所属行索引
            val rowIndex = rowIndexOf(position)
            // 获取对应的rowLayout
            val rowLayout = getChildAt(rowIndex) as ControllerLayout
            val view = expandAdapter.createView(rowLayout, item)
            expandAdapter.bindView(view, item)
            rowLayout.addView(view)
        }

        // The arrow appears only when the items exceed the visible slots: 7 > 5*1 adds it, but 5
        // items do not. It is added after the rows, so row indices stay 0 to rows-1.
        if (items.size > getRowCount() * getExpandLine()) {
            // 创建对应的展开指示器
            val rotateImageView = RotateImageView(context).apply {
                val layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                )
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                setLayoutParams(layoutParams)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setPadding(DensityUtils.dp2px(16), DensityUtils.dp2px(4), DensityUtils.dp2px(16), DensityUtils.dp2px(4))
                setImageResource(R.drawable.dh_play_expand_arrow)
                setOnClickListener(ExpandToggleListener(this, this@ControllerExpandLayout))
            }
            addView(rotateImageView)
        }
        // 标记为已填充
        populated = true
        onInitializeFinishListener?.invoke()
    }

    /**
     * 切换指示器时，展开和折叠操作
     */
    private fun toggleExpand() {
        if (expanded) {
            hideOverflowRows()
        } else {
            showOverflowRows()
        }
        expanded = !expanded
    }

    /**
     * 展开时显示行
     */
    private fun showOverflowRows() {
        val items = expandAdapter.getItems()
        // Starts at the first item past the visible slots and makes each such item's row visible.
        // Rows that hold no items stay GONE.
        for (index in getRowCount() * getExpandLine() until items.size) {
            val view = getChildAt(rowIndexOf(index)) ?: continue
            view.isVisible = true
        }
    }

    /**
     * 折叠时隐藏超出的行
     */
    private fun hideOverflowRows() {
        // Walks from the last item down to the first overflow item, hiding each one's row.
        var index = expandAdapter.getItems().size - 1
        val end = getRowCount() * getExpandLine()
        while (index >= end) {
            getChildAt(rowIndexOf(index))?.isVisible = false
            index--
        }
    }

    fun refreshItem(position: Int) {
        // Maps a flat position to a row and a column: position 7 at 5 per row is row 1, child 2.
        // Returns silently if either view is missing.
        val controllerLayout = getChildAt(rowIndexOf((position))) as? ControllerLayout ?: return
        val childView = controllerLayout.getChildAt(position % getRowCount()) ?: return
        val data = expandAdapter.getItems()[position]
        expandAdapter.bindView(childView, data)
        childView.invalidate()
    }

    /**
     * 展开/收起 指示器
     */
    private class ExpandToggleListener(
        private val rotateView: RotateImageView,
        private val layout: ControllerExpandLayout
    ) : OnClickListener {
        override fun onClick(v: View) {
            layout.toggleExpand()
            // The layout is toggled first, so rotate receives the new expanded state.
            rotateView.rotate(layout.expanded)
        }
    }
    /**
     * 设置数据适配器
     * @param adapter 新的适配器实例
     */
    fun setAdapter(adapter: ExpandAdapter) {
        expandAdapter = adapter
        // attach fills the layout straight away if the adapter already holds items.
        adapter.attach(this)
    }
}
