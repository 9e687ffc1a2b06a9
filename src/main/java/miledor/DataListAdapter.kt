/*
 * Keeps its own copy of the items and turns the base adapter's general hooks into typed ones.
 * onCreateGeneralHolder inflates the subclass layout and wraps it through createViewHolder, and
 * onBindGeneralHolder looks up the item at the position and passes it to bindItem. setData
 * replaces the whole copy and refreshes every row.
 */
package miledor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talberel.base.BaseRecyclerAdapter
import java.util.Collections

abstract class DataListAdapter<T, VH : BaseRecyclerAdapter.BaseViewHolder>(context: Context) : BaseRecyclerAdapter(context) {
    protected val dataList = ArrayList<T>()

    /**
     * Read-only view over dataList, so callers see later setData changes but cannot change the
     * list through it.
     */
    val data: List<T>
        get() = Collections.unmodifiableList(dataList)

    abstract fun getLayoutId(): Int

    abstract fun createViewHolder(itemView: View): VH

    abstract fun bindItem(holder: VH, item: T, position: Int)

    open fun setData(items: List<T>) {
        dataList.clear()
        dataList.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindGeneralHolder(viewHolder: BaseRecyclerAdapter.BaseViewHolder, position: Int) {
        // Unchecked cast that relies on every holder having been made by createViewHolder.
        val holder = viewHolder as VH
        val item = dataList[position]
        bindItem(holder, item, position)
    }

    override fun onCreateGeneralHolder(parent: ViewGroup, viewType: Int): BaseRecyclerAdapter.BaseViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val itemView = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        return createViewHolder(itemView)
    }
}
