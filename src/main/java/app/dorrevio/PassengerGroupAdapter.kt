/*
 * Backs a recycler list of passenger groups. Tapping a row opens that group's rule detail screen,
 * and tapping its right area changes the group's selection. Selection lives in each
 * PassengerGroup's isSelect flag, so it survives rebinding. selectedIds reads the flags back, and
 * selectGroups sets them from a list of ids. In single-select mode a tap clears every other group
 * first. Each tap reports the new state to callback and redraws all rows.
 */
package app.dorrevio

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.business.entity.passenger.PassengerGroup
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.passengerflowcomponent.R
import com.talberel.passengerflowcomponent.activity.DorreVioRuleDetailActivity

class PassengerGroupAdapter(context: Context,
                            var callback: SelectCallback,
                            var isSingleSelect: Boolean) : BaseRecyclerAdapter(context) {

    private var groupList: ArrayList<PassengerGroup> = ArrayList()

    interface SelectCallback {
        fun onSelectChanged(select: Boolean)
    }

    fun addGroups(passengerGroupList: List<PassengerGroup>) {
        groupList.addAll(passengerGroupList)
        notifyDataSetChanged()
    }

    /**
     * Only resets the flags without notifying, so callers must refresh the list afterwards, as the
     * single-select tap does.
     */
    fun clearSelection() {
        for (item in groupList) {
            item.isSelect = false
        }
    }

    fun clearGroups() {
        groupList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return groupList.size
    }

    /**
     * Rebuilt on each access, in list order, from the groups currently held.
     */
    val selectedIds: ArrayList<String> get() {
        val ids = ArrayList<String>()
        for (item in groupList) {
            if (item.isSelect) {
                ids.add(item.id)
            }
        }
        return ids
    }

    /**
     * Every group is updated: groups whose id is absent become unselected, and ids matching no
     * group are ignored.
     */
    fun selectGroups(groupIds: List<String>) {
        for (item in groupList) {
            item.isSelect = groupIds.contains(item.id)
        }
        notifyDataSetChanged()
    }

    override fun onBindGeneralHolder(holder: BaseViewHolder?, position: Int) {
        val item = groupList[position]
        (holder as GeneralHolder).label?.text = item.name
        // The row itself opens the group's rule detail; the right part selects it.
        holder.itemView.setOnClickListener {
            // The whole group object is passed to the detail screen under this extra key.
            mContext.startActivity(Intent(mContext, DorreVioRuleDetailActivity::class.java).putExtra("KEY_RULE_DETAIL_ACTIVITY_DATA", item))
        }
        holder.rightIcon?.isSelected = groupList[position].isSelect
        holder.rightLayout?.setOnClickListener {
            // In single-select mode, tapping an already selected row keeps it selected and still
            // reports true.
            if (isSingleSelect) {
                clearSelection()
                groupList[position].isSelect = true
                callback.onSelectChanged(groupList[position].isSelect)
                notifyDataSetChanged()
            } else {
                // In multi-select mode each tap flips the flag, so two taps restore the original
                // state.
                groupList[position].isSelect =
                        !groupList[position].isSelect
                callback.onSelectChanged(groupList[position].isSelect)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateGeneralHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val view = mInflater.inflate(R.layout.item_passenger_flow_group, parent, false)
        return GeneralHolder(view)
    }

    inner class GeneralHolder(itemView: View) : BaseRecyclerAdapter.BaseViewHolder(itemView) {
        private var leftIcon = itemView.findViewById<ImageView>(R.id.iv_passenger_flow_rule_item_left)
        var rightIcon = itemView.findViewById<ImageView>(R.id.iv_passenger_flow_rule_item_right)
        var label = itemView.findViewById<TextView>(R.id.tv_passenger_flow_rule_item)
        var rightLayout = itemView.findViewById<RelativeLayout>(R.id.rly_passenger_flow_rule_item_right)
    }
}
