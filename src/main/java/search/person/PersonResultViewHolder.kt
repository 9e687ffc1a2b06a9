/*
 * Holds one person result row. It looks up its four views once and, on click, passes the person's
 * id from the shared list to the listener.
 */
package search.person

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.business.entity.archives.ArchivesPerson
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.intelligentsearchcomponent.R

/**
 * 搜索结果 以人搜索Item
 */
class PersonResultViewHolder(itemView: View, private val dataList: List<ArchivesPerson>, private val clickListener: (String) -> Unit) :
	BaseRecyclerAdapter.BaseViewHolder(itemView) {
	init {
		itemView.setOnClickListener {
			// Position is NO_POSITION (-1) while the row is being removed or is not laid out, so
			// out-of-range values are ignored.
			if (adapterPosition !in dataList.indices) return@setOnClickListener
			val id = dataList[adapterPosition].id
			clickListener.invoke(id)
		}
	}

	val coverView: ImageView = itemView.findViewById<ImageView>(R.id.img_person_cover)!!
	val nameView: TextView = itemView.findViewById<TextView>(R.id.tx_person_name)!!
	val numberView: TextView = itemView.findViewById<TextView>(R.id.tx_person_number)!!
	val typeView: TextView = itemView.findViewById<TextView>(R.id.tx_person_type)!!
}
