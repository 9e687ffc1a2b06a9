/*
 * Lists person search results. setData replaces the backing list and redraws all rows. Each bound
 * row loads the avatar from a token-wrapped URL, with a default face as placeholder and error
 * image, highlights the keyword in the name and then the id, and shows the type.
 */
package search.person

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.permission.util.ViewUtils
import com.android.business.entity.archives.ArchivesPerson
import com.bumptech.glide.Glide
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.intelligentsearchcomponent.R
import vallenor.TokenUrlUtils

class PersonResultAdapter(private val context: Context, private val itemClickListener: (String) -> Unit) : BaseRecyclerAdapter(context) {
	private val persons = arrayListOf<ArchivesPerson>()

	/**
	 * Read only while binding, so set it before setData for new rows to use it.
	 */
	var keyword = ""

	fun isDataEmpty() = persons.isEmpty()

	override fun getItemCount(): Int {
		return persons.size

	}

	override fun onCreateGeneralHolder(viewGroup: ViewGroup?, viewType: Int): BaseViewHolder {
		val itemView = LayoutInflater.from(context).inflate(R.layout.item_person_result, viewGroup, false)
		// The holder gets the live list, so its clicks see setData's changes.
		return PersonResultViewHolder(itemView, persons, itemClickListener)
	}

	override fun onBindGeneralHolder(viewHolder: BaseViewHolder?, index: Int) {
		// A null or different holder type throws here.
		viewHolder as PersonResultViewHolder
		val item = persons[index]
		Glide.with(context).load(TokenUrlUtils.buildTokenSource(item.avatarUrl))
			.placeholder(R.drawable.icon_default_face).error(R.drawable.icon_default_face).into(viewHolder.coverView)
		val isHighlight = ViewUtils.highlightText(viewHolder.nameView, item.name, keyword, R.color.C_T3, false)
		ViewUtils.highlightText(viewHolder.numberView, item.id, keyword, R.color.C_T3, isHighlight)
		viewHolder.typeView.text = item.type
	}

	fun setData(data: List<ArchivesPerson>) {
		persons.clear()
		persons.addAll(data)
		notifyDataSetChanged()
	}

}
