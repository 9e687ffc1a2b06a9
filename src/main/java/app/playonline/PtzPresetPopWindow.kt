/*
 * Shows a popup that fills the screen height and wraps its width, listing one channel's PTZ preset
 * points and sending a locate request for the preset a user taps. The init block builds the list,
 * then queries the presets in the background and fills presetPoints. The inner adapter reads
 * presetPoints directly, so the list and the adapter share that state. A tap on a row goes through
 * the adapter's callback to locatePresetPoint, which runs the locate operation in the background
 * and reports the outcome with a toast.
 */
package app.playonline

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import asyncbuilder.AsyncBuilder
import com.android.business.device.ChannelModuleImpl
import com.android.business.entity.PtzPrePointInfo
import com.talberel.base.BasePopwindow
import com.talberel.base.business.BusinessException
import com.talberel.dhplayer.extension.R
import com.talberel.dss.play.R.string
import toast.ToastUtil

class PtzPresetPopWindow(context: Context, private val channelId: String) :
    BasePopwindow(context) {

    /**
     * Filled only by the preset query's success callback, and read by the adapter for its count
     * and rows; it stays empty until that query returns.
     */
    private val presetPoints = ArrayList<PtzPrePointInfo>()
    private val presetAdapter: PresetAdapter

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val contentView = LayoutInflater.from(context).inflate(R.layout.dh_right_dialog_type_select, null)
        val title = contentView.findViewById<TextView>(R.id.tv_title)
        // The lambda routes every row tap to locatePresetPoint, so the adapter itself never talks
        // to the channel module.
        presetAdapter = PresetAdapter { locatePresetPoint(it) }

        contentView.findViewById<RecyclerView>(R.id.rv_type).apply {
            setHasFixedSize(true)
            adapter = presetAdapter
            itemAnimator = null
        }
        setContentView(contentView)
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true

        // Loads the presets after the popup is set up, so it may open with an empty list that
        // fills in once the query returns.
        AsyncBuilder.create(object : AsyncBuilder.Task2<List<PtzPrePointInfo>> {
            override fun call(): List<PtzPrePointInfo> {
                return ChannelModuleImpl.getInstance().queryPtzPrePoints(channelId)
            }
        }).execute(null, 2, object : AsyncBuilder.ResultListener<List<PtzPrePointInfo>> {
            override fun onSuccess(result: List<PtzPrePointInfo>) {
                // Clearing before adding replaces the contents, so repeated results never
                // duplicate rows.
                presetPoints.clear()
                presetPoints.addAll(result)
                presetAdapter.notifyDataSetChanged()
            }

            // A failed query is ignored, so the popup stays open with an empty list and shows no
            // message.
            override fun onError(e: BusinessException) = Unit
        })
    }

    /**
     * Sends a locate operation for the tapped preset, using this popup's channelId and the
     * preset's code and name.
     */
    private fun locatePresetPoint(point: PtzPrePointInfo) {
        AsyncBuilder.create(object : AsyncBuilder.Task2<Int> {
            override fun call(): Int {
                return ChannelModuleImpl.getInstance().operatePtzPrePoint(
                    PtzPrePointInfo.PtzPrePointOperation.locate,
                    channelId,
                    point.code,
                    point.name
                )
            }
        }).execute(null, 2, object : AsyncBuilder.ResultListener<Int> {
            override fun onSuccess(result: Int) {
                showResult(result)
            }

            override fun onError(e: BusinessException) {
                // Error code 17 gets its own message, and any other BusinessException shows the
                // generic preset failure message.
                if (e.errorCode == 17) {
                    ToastUtil.error(mContext, string.play_ptz_is_illegal, Toast.LENGTH_SHORT).show()
                } else {
                    ToastUtil.error(mContext, string.play_ptz_preset_failed, Toast.LENGTH_SHORT).show()
                }
            }

            fun showResult(code: Int) {
                // Only a return code of 0 counts as success, and any other value shows the same
                // failure toast as a generic error.
                if (code == 0) {
                    ToastUtil.success(mContext, string.play_ptz_preset_success, Toast.LENGTH_SHORT).show()
                } else {
                    ToastUtil.error(mContext, string.play_ptz_preset_failed, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Looks up each row view once when the holder is created; the non-null assertions fail fast if
     * the row layout lacks an id.
     */
    class PresetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById<ImageView>(R.id.iv_icon)!!
        val tvName: TextView = itemView.findViewById<TextView>(R.id.tv_name)!!
        val checkView: ImageView = itemView.findViewById<ImageView>(R.id.iv_check)!!
    }

    inner class PresetAdapter(
        private val onItemClick: (PtzPrePointInfo) -> Unit
    ) : RecyclerView.Adapter<PresetViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
            return PresetViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_right_type_select, parent, false)
            )
        }

        override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
            val point = presetPoints[position]
            // The check mark shows only for points whose isSelect is true; nothing in this popup
            // sets that flag.
            holder.checkView.visibility = if (point.isSelect) View.VISIBLE else View.GONE
            holder.iconView.setImageResource(R.drawable.dh_play_preview_ptz_locate_selector)
            holder.tvName.text = point.name
            // The listener captures the point bound at this moment, so a recycled holder gets a
            // new listener on every bind.
            holder.itemView.setOnClickListener { onItemClick(point) }
        }

        /**
         * Inner class so it can read the outer presetPoints; the count follows that list as it
         * changes.
         */
        override fun getItemCount(): Int = presetPoints.size
    }
}
