/*
 * Builds a vertical list of filter groups. Each group is a title row with an arrow, followed by a
 * wrapping chip list backed by a FilterChipAdapter in single or multiple selection mode. setData
 * appends one group per map entry and records its RecyclerView by group id, and the getters use
 * that record to read selections. After the first layout pass, a posted task shows the arrow only
 * if the chips wrap onto more than collapseLines flex lines, then trims the list to those lines.
 * Clicking the show-all text or the arrow toggles between all items and that trimmed list.
 */
package com.talberel.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talberel.corelib.R
import com.google.android.flexbox.FlexboxLayoutManager
import filter.FilterGroup
import filter.FilterItem
import sa.FilterChipAdapter
import sa.FilterSelectionMode


class FilterLayout @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {
    /**
     * Keyed by group id. A later group with the same id replaces the earlier entry here, while
     * both sets of views stay in the layout.
     */
    private val recyclerViews = mutableMapOf<Int, RecyclerView>()
    @set:JvmName("assignCollapseLines")
    var collapseLines = 2  // 默认展示行数

    /** The callers' form of setting collapseLines. */
    fun setCollapseLines(lines: Int) {
        collapseLines = lines
    }
    init {
        orientation = VERTICAL
    }
    private fun addFilterGroup(group: FilterGroup, items: List<FilterItem>) {

        // Flexbox布局管理器
        val layoutManager = FlexboxLayoutManager(context)

        // 单选/多选适配器
        val selectionType = if (group.multi) {
            FilterSelectionMode.MULTIPLE
        } else {
            FilterSelectionMode.SINGLE
        }

        val adapter = FilterChipAdapter(
            selectionType,
            group,
            items
        ).apply {
            setData(items)
        }
        // Created with the context only, so the layout's id, padding and background stay on the layout.
        val recyclerView = RecyclerView(context).apply {
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            setAdapter(adapter)
        }

        // 创建标题布局
        val titleLayout = LayoutInflater.from(context).inflate(
            R.layout.layout_filter_item, this, false
        )
        val ivArrow = titleLayout.findViewById<ImageView>(R.id.iv_arrow)
        titleLayout.findViewById<TextView>(R.id.tv_title).text = group.title

        // 点击展开事件
        val clickListener = object : OnClickListener {
            // Held per group and shared by the show-all text and the arrow, since both receive
            // this same listener object.
            private var isExpanded = false

            override fun onClick(v: View?) {
                isExpanded = !isExpanded
                // 先取消正在进行的动画
                ivArrow.clearAnimation()

                adapter.setData(
                    if (isExpanded) {
                        items
                    } else {
                        // Reads the flex lines as last laid out, which cover every item after an
                        // expanded layout pass.
                        getCollapsedItems(layoutManager,items)
                    }
                )

                // 执行旋转动画
                val targetRotation = if (isExpanded) 180f else 0f
                ivArrow.animate()
                    .rotation(targetRotation)
                    .setDuration(200)
                    .start()
            }
        }
        titleLayout.findViewById<TextView>(R.id.tv_show_all).setOnClickListener(clickListener)
        ivArrow.setOnClickListener(clickListener)

        addView(titleLayout)  // 先添加标题
        addView(recyclerView)

        // Flex lines exist only after the RecyclerView has been laid out, so the count is read in
        // a posted task rather than right after addView.
        post {
            // 等布局完成后再计算折叠状态
            ivArrow.visibility = if (layoutManager.flexLinesInternal.size > this.collapseLines) {
                View.VISIBLE
            } else {
                View.GONE
            }
            adapter.setData(
                getCollapsedItems(layoutManager,items)
            )
        }

        recyclerViews[group.id] = recyclerView
    }


    // 超过折叠行数时只返回前 collapseLines 行的数据
    private fun getCollapsedItems(layoutManager: FlexboxLayoutManager,items: List<FilterItem>): List<FilterItem> {
        // Keeps the first collapseLines flex lines. For example, with collapseLines of 2,
        // lines of 4, 3 and 5 items give the first 7 items.
        val flexLines = layoutManager.flexLinesInternal
        return if (flexLines.size > collapseLines) {
            val keptCount = flexLines.take(collapseLines).sumOf { it.itemCount }
            // Returns a view backed by items, not a copy.
            items.subList(0, keptCount)
        } else {
            items
        }
    }

    // 获取选中值（根据分组ID）
    fun getSelectedValues(groupId: Int): List<String> {
        // An unknown group id yields an empty list here, -1 and an empty string in the next two
        // getters, rather than an exception.
        val recyclerView = recyclerViews[groupId] ?: return emptyList<String>()
        return (recyclerView.adapter as FilterChipAdapter).getSelectedValues()
    }

    fun getSelectionType(groupId: Int): Int {
        val recyclerView = recyclerViews[groupId] ?: return -1
        return (recyclerView.adapter as FilterChipAdapter).getSelectionType()
    }

    // 获取选中值显示文本
    fun getSelectedText(groupId: Int): String {
        val recyclerView = recyclerViews[groupId] ?: return ""
        return (recyclerView.adapter as FilterChipAdapter).getSelectedText()
    }
    fun clearSelections() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Only RecyclerView children are touched, which skips the title rows placed between
            // them.
            if (child is RecyclerView) {
                (child.adapter as FilterChipAdapter).clearSelections()
            }
        }
    }

    // 设置数据
    fun setData(data: Map<FilterGroup, List<FilterItem>>) {
        // Adds groups after any already present; groups from earlier calls are never removed, and
        // new groups follow the map's iteration order.
        data.forEach { (group, items) ->
            addFilterGroup(group, items)
        }
    }
}
