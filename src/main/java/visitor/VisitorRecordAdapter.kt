/*
 * Binds a fixed list of visitor records to rows showing name, arrival time and a status text whose
 * colour depends on the status value. Rows are inflated from one layout, and their views are
 * looked up by id on every bind. A row click is passed, with its position and mBindRecyclerId, to
 * the base adapter's click listener if one is set.
 */
package visitor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.permission.util.TimeFormatter
import com.android.business.entity.VisitorInfo
import com.velvara.visitorcomponent.R
import com.talberel.base.BaseRecyclerAdapter
import status.StatusFormatter

class VisitorRecordAdapter(context: Context, private var visitors: List<VisitorInfo>) :
    BaseRecyclerAdapter(context) {

    override fun onBindGeneralHolder(holder: BaseRecyclerAdapter.BaseViewHolder?, position: Int) {
        holder!!.itemView.findViewById<TextView>(R.id.tv_visitor_name).text = visitors[position].visitorName
        // If the time cannot be converted or formatted, the row shows "--" instead.
        try {
            // createTime is given in seconds
            holder.itemView.findViewById<TextView>(R.id.tv_arrival_time).text =
                TimeFormatter.format(visitors[position].createTime.toLong() * 1000L)
        }catch (e:Exception){
            holder.itemView.findViewById<TextView>(R.id.tv_arrival_time).text = "--"
        }

        // A null status counts as 0. Values above 1, such as 2, get colour C_T4, while 0 and 1 get
        // C_T00.
        if ((visitors[position].status?.toInt() ?: 0) > 1) {
            holder.itemView.findViewById<TextView>(R.id.tv_visitor_status).setTextColor(
                mContext.resources.getColor(
                    R.color.C_T4
                )
            )
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_visitor_status).setTextColor(
                mContext.resources.getColor(
                    R.color.C_T00
                )
            )
        }
        holder.itemView.findViewById<TextView>(R.id.tv_visitor_status).text =
            StatusFormatter.format(visitors[position].status ?: "")
        holder.itemView.setOnClickListener {
            if (mClickListener != null) {
                mClickListener!!.onRecyclerItemClick(position, mBindRecyclerId)
            }
        }
    }

    override fun onCreateGeneralHolder(group: ViewGroup?, viewType: Int): BaseRecyclerAdapter.BaseViewHolder {
        return BaseRecyclerAdapter.BaseViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.visitor_layout_record_item,
                group,
                false
            )
        )
    }

    override fun getItemCount(): Int {

        return visitors.size
    }
}
