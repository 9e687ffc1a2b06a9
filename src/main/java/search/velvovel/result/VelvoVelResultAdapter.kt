/*
 * Shows case library search results in a RecyclerView. setData replaces the backing list and
 * refreshes every row. onCreateGeneralHolder inflates a row and gives the holder the same list and
 * click callback. onBindGeneralHolder fills in the name, type, time range and open or closed
 * state. Because holders read the shared list when a click happens, they see whatever setData
 * stored last.
 */
package search.velvovel.result

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.permission.util.TimeFormatter
import com.android.business.entity.archives.CaseLib
import com.talberel.base.BaseRecyclerAdapter
import com.talberel.intelligentsearchcomponent.R

class VelvoVelResultAdapter(private val context: Context, private val onItemClickListener: (id: String) -> Unit) :
    BaseRecyclerAdapter(context) {
    /**
     * Never reassigned, only cleared and refilled, so the reference each holder keeps stays
     * current.
     */
    private val items = ArrayList<CaseLib>()

    override fun onBindGeneralHolder(holder: BaseViewHolder?, position: Int) {
        // Safe only because every holder comes from onCreateGeneralHolder; any other holder type
        // would throw here.
        val resultHolder = holder as VelvoVelViewHolder
        val velvoVel = items[position]
        resultHolder.nameView.text = velvoVel.name
        resultHolder.typeView.text = velvoVel.type
        // Case start and end times are given in seconds
        resultHolder.timeView.text = String.format(
            "%s - %s",
            TimeFormatter.formatTime(velvoVel.caseStartTime.toLong() * 1000),
            TimeFormatter.formatTime(velvoVel.caseEndTime.toLong() * 1000)
        )
        // Only the exact string "0" shows as closed. Any other value, including null, shows as
        // open, because TextUtils.equals(null, "0") is false.
        if (TextUtils.equals(velvoVel.state, "0")) {
            resultHolder.stateView.text = context.getString(R.string.common_close)
            resultHolder.stateView.setTextColor(ContextCompat.getColor(context, R.color.C_T9))
            resultHolder.coverImage.background = ContextCompat.getDrawable(context, R.drawable.icon_case_close)
        } else {
            resultHolder.stateView.text = context.getString(R.string.common_open)
            resultHolder.stateView.setTextColor(ContextCompat.getColor(context, R.color.C_T4))
            resultHolder.coverImage.background = ContextCompat.getDrawable(context, R.drawable.icon_case_open)
        }
    }

    override fun onCreateGeneralHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_case_result, parent, false)
        return VelvoVelViewHolder(view, items, onItemClickListener)
    }

    override fun getItemCount() = items.size

    fun setData(data: List<CaseLib>) {
        items.clear()
        items.addAll(data)
        // Every visible row is rebound; no diff is computed between the old and new data.
        notifyDataSetChanged()
    }
}
