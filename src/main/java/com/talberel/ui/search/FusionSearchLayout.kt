/*
 * Titled search-result section that shows at most itemCount entries plus a "more" link for the
 * rest. The title and itemCount (default 2) come from XML attributes. The caller sets an adapter,
 * passes its data through limitItems before handing it to that adapter, and supplies onMoreClick
 * for the link.
 */
package com.talberel.ui.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talberel.corelib.R

class FusionSearchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val titleView: TextView
    private val moreView: TextView
    private val resultList: RecyclerView

    private var moreClickAction: (() -> Unit)? = null

    private var itemCount: Int = 0
    private var showCount: Boolean = false

    init {
        orientation = VERTICAL

        val layout = LayoutInflater.from(context).inflate(R.layout.layout_fusion_search, this, true)
        titleView = layout.findViewById(R.id.tv_title)
        moreView = layout.findViewById(R.id.tv_more)
        // The listener reads onMoreClick at click time, so a handler set after construction still
        // takes effect.
        moreView.setOnClickListener {
            onMoreClick?.invoke()
        }
        resultList = layout.findViewById(R.id.rv_result)
        resultList.setHasFixedSize(true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FusionSearchLayout)
        val title = typedArray.getString(R.styleable.FusionSearchLayout_title)
        itemCount = typedArray.getInt(R.styleable.FusionSearchLayout_itemCount, 2)
        showCount = typedArray.getBoolean(R.styleable.FusionSearchLayout_showCount, false)
        typedArray.recycle()

        titleView.text = title
    }

    var onMoreClick: (() -> Unit)?
        get() = moreClickAction
        set(value) {
            moreClickAction = value
        }

    fun <T> limitItems(data: MutableList<T>): MutableList<T> {
        // Shows the "more" entry when there are more items than itemCount and trims the list to it
        moreView.visibility = if (data.size > itemCount) View.VISIBLE else View.GONE
        // Trimming starts once the size reaches itemCount. With itemCount 2, a list of 2 gives
        // subList(0, 2), which holds the same items, and a list of 5 gives its first 2. The result
        // is a view backed by the original list.
        return if (data.size > itemCount - 1) {
            data.subList(0, itemCount)
        } else data
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        resultList.adapter = adapter
    }

}
