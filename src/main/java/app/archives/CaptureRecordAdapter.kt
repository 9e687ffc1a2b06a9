/*
 * Feeds a RecyclerView with capture records, choosing each row's layout from the constructor's
 * viewType string unless the item is an EmptyCaptureInfo placeholder. getItemViewType returns a
 * layout id, onCreateViewHolder inflates that id into the matching CaptureViewHolder subtype, and
 * onBindViewHolder fills whichever subtype it gets from items. setData replaces the list and
 * addEmptyItem appends a placeholder, and both refresh every row.
 */
package app.archives

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.archives.CaptureViewHolder.AttachmentCaptureHolder
import app.archives.CaptureViewHolder.EmptyCaptureHolder
import app.archives.CaptureViewHolder.FaceCaptureHolder
import app.archives.CaptureViewHolder.PosCaptureHolder
import app.permission.util.CountdownFormatter
import com.android.business.entity.archives.ArchivesCaptureInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talberel.intelligentsearchcomponent.R
import vallenor.TokenUrlUtils

class CaptureRecordAdapter(
    private val dfePicRes: Int,
    private val viewType: String,
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<CaptureViewHolder>() {

    val items = mutableListOf<ArchivesCaptureInfo>()

    val hasNoItems: Boolean
        get() = items.isEmpty()

    override fun onBindViewHolder(holder: CaptureViewHolder, position: Int) {
        if (holder is CaptureViewHolder.FaceCaptureHolder) {
            run {
                val data = items[position]
                holder.tvName.text = data.name
                // time is a numeric string multiplied by 1000 before formatting, e.g. "60" becomes
                // 60000; null or empty shows blank text.
                val formatTime =
                    if (data.time.isNullOrEmpty()) "" else CountdownFormatter.formatDateTime(data.time.toLong() * 1000)
                holder.tvTime.text = formatTime
                holder.itemView.setOnClickListener {
                    onClick(TokenUrlUtils.withToken(data.imgUrl))
                }
                // Glide skips the disk cache for this image, and dfePicRes shows while it loads
                // and on error.
                Glide.with(holder.ivFace)
                    .load(TokenUrlUtils.buildTokenSource(data.imgUrl))
                    .placeholder(dfePicRes).error(dfePicRes).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.ivFace)
            }
        }
        if (holder is CaptureViewHolder.PosCaptureHolder) {
            run {
                val data = items[position]
                holder.tvName.text = data.name
                val formatTime =
                    if (data.time.isNullOrEmpty()) "" else CountdownFormatter.formatDateTime(data.time.toLong() * 1000)
                holder.tvTime.text = formatTime
            }
        }
        // EmptyCaptureHolder matches no branch here, so a placeholder row binds nothing.
        if (holder is CaptureViewHolder.AttachmentCaptureHolder) {
            val data = items[position]
            holder.tvName.text = data.name
        }
    }


    override fun getItemCount() = items.size

    /**
     * The returned layout id doubles as the view type, so onCreateViewHolder can inflate it
     * directly. "ATTACHMENTS_TAG" and "POS_TAG" pick their layouts, and any other string picks the
     * face layout.
     */
    override fun getItemViewType(position: Int): Int {
        if (items.isEmpty()) return R.layout.item_capture_empty
        if (items[position] is EmptyCaptureInfo) return R.layout.item_capture_empty
        return when (viewType) {
            "ATTACHMENTS_TAG" -> {
                R.layout.item_case_record_attach
            }

            "POS_TAG" -> R.layout.item_case_record_pos
            else -> {
                R.layout.item_capture
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CaptureViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_capture -> FaceCaptureHolder(inflate)
            R.layout.item_capture_empty -> {
                EmptyCaptureHolder(inflate)
            }
            R.layout.item_case_record_pos -> {
                PosCaptureHolder(inflate)
            }
            R.layout.item_case_record_attach -> {
                AttachmentCaptureHolder(inflate)
            }
            else -> {
                throw IllegalAccessException("viewType error!")
            }
        }
    }

    /**
     * Appends after existing rows rather than replacing them.
     */
    fun addEmptyItem() {
        val element: ArchivesCaptureInfo = EmptyCaptureInfo()
        items.add(element)
        notifyDataSetChanged()
    }

    /**
     * An empty list clears the adapter and adds no placeholder.
     */
    fun setData(datas: List<ArchivesCaptureInfo>) {
        items.clear()
        items.addAll(datas)
        notifyDataSetChanged()
    }
}
