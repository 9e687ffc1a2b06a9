/*
 * Shows a vertical list of child views built by an adapter, at first only expandCount of them,
 * with methods to reveal or hide the rest. The adapter owns the items: setItems stores them and
 * calls rebuildViews. rebuildViews clears all children, binds the first expandCount items and
 * posts onParentLaidOut to run after layout. setAdapter must run before any other method here and
 * before the view is detached, because both sides hold lateinit references to each other.
 */
package com.talberel.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

@Suppress("unused", "MemberVisibilityCanBePrivate")
class ExpandLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 展开信息数量
     */
    @set:JvmName("assignExpandCount")
    var expandCount = 4

    /** The callers' form of setting expandCount. */
    fun setExpandCount(count: Int) {
        expandCount = count
    }

    /**
     * 展开状态标记，重建视图时重置
     */
    private var expanded = false

    private lateinit var expandAdapter: ExpandAdapter<*>

    init {
        orientation = VERTICAL
    }

    /**
     * Reuses the child at index. When getChildAt gives null because the index is past the end, it
     * creates a child and adds it there. The cast is unchecked and relies on values coming from
     * the adapter's own list.
     */
    private fun bindChild(index: Int, value: Any?) {
        val adapter = expandAdapter

        @Suppress("UNCHECKED_CAST")
        adapter as ExpandAdapter<Any>

        var childAt = getChildAt(index)
        if (childAt == null) {
            childAt = adapter.createItemView()
            addView(childAt, index)
        }
        adapter.bindView(childAt, value!!, index)
    }

    private fun rebuildViews() {
        expanded = false

        @Suppress("UNCHECKED_CAST")
        val items = (expandAdapter.items as List<Any>).run {
            // 默认只显示 expandCount 个条目
            if (size > expandCount) {
                // Copies only the first expandCount items, so with 6 items and expandCount 4,
                // children 0 to 3 are built.
                List(expandCount) {
                    this[it]
                }
            } else this
        }
        removeAllViews()

        items.forEachIndexed { index, value ->
            bindChild(index, value)
        }
        notifyLayoutReady()
    }

    private fun notifyLayoutReady() {
        post {
            expandAdapter.onParentLaidOut(this)
        }
    }

    fun hideExtraChildren() {
        val adapter = expandAdapter

        // Walks from the last item index down to expandCount. With 6 items and expandCount 4 it
        // hides children 5 and 4, and it does nothing when there are no extra items.
        for (i in adapter.items.size - 1 downTo expandCount) {
            val child = getChildAt(i)
            child?.visibility = GONE
        }
    }

    fun showExpandedChildren() {
        val adapter = expandAdapter

        adapter.items.run {
            for (i in expandCount until size) {
                getChildAt(i)?.run {
                    visibility = VISIBLE
                } ?: run {
                    // Children beyond expandCount do not exist after a rebuild. The first reveal
                    // therefore creates them in ascending order, which appends each one at its own
                    // index.
                    bindChild(i, this[i])
                }
            }
        }
        notifyLayoutReady()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        expandAdapter.onDetached()
    }

    fun setAdapter(adapter: ExpandAdapter<*>) {
        // attach runs before the field is assigned, so the adapter already knows this layout when
        // setItems is later called on it.
        expandAdapter = adapter.also {
            it.attach(this)
        }
    }

    abstract class ExpandAdapter<T: Any> {
        protected lateinit var context: Context
        private lateinit var expandLayout: ExpandLayout
        val items: MutableList<T> = mutableListOf()

        abstract fun createItemView(): View

        abstract fun onBindItem(view: View, item: T, position: Int)

        open fun onParentLaidOut(parent: ViewGroup) {
            onViewClear(parent)
        }

        /** The other name of onParentLaidOut: the children are in place. */
        open fun onViewClear(parent: ViewGroup) {}

        open fun onDetached() {}

        fun attach(expand: ExpandLayout) {
            expandLayout = expand
            context = expand.context
        }

        @Suppress("UNCHECKED_CAST")
        fun bindView(view: View, data: Any, position: Int) {
            onBindItem(view, data as T, position)
        }

        fun setItems(list: List<T>) {
            items.clear()
            items.addAll(list)

            expandLayout.rebuildViews()
        }
    }
}
