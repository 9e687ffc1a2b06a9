/*
 * Holds the views of one case result row and reports a click with the clicked case's id.
 */
package search.velvovel.result

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.business.entity.archives.CaseLib
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.intelligentsearchcomponent.R

class VelvoVelViewHolder(itemView: View, private val dataList: List<CaseLib>, private val clickListener: (id: String) -> Unit) : BaseRecyclerAdapter.BaseViewHolder(itemView) {
    val coverImage: ImageView = itemView.findViewById(R.id.img_case_cover)
    val nameView: TextView = itemView.findViewById(R.id.tv_case_lib_name)
    val typeView: TextView = itemView.findViewById(R.id.tv_case_type)
    val timeView: TextView = itemView.findViewById(R.id.tv_case_time)
    val stateView: TextView = itemView.findViewById(R.id.tv_case_state)

    init {
        itemView.setOnClickListener {
            // adapterPosition is -1 while the row is being removed or laid out, and it can point
            // past the end just after setData shrinks the list. Such clicks are ignored.
            if (adapterPosition !in dataList.indices) return@setOnClickListener
            // Reads the list at click time, so the id matches the current data rather than the
            // data at bind time.
            clickListener.invoke(dataList[adapterPosition].id)
        }
    }
}
