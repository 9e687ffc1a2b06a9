/*
 * Holds the view lookups for each capture row layout, and the sealed hierarchy lets the adapter
 * choose a bind branch by subtype. Each field is looked up once at construction, and the !! makes
 * a layout without that id fail at once.
 */
package app.archives

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talberel.intelligentsearchcomponent.R

sealed class CaptureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    class FaceCaptureHolder(itemView: View): CaptureViewHolder(itemView) {
        val ivFace: ImageView = itemView.findViewById<ImageView>(R.id.iv_face)!!
        val tvName: TextView = itemView.findViewById<TextView>(R.id.tv_plate_no)!!
        val tvTime: TextView = itemView.findViewById<TextView>(R.id.tv_time)!!
    }

    class PosCaptureHolder(itemView: View): CaptureViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById<TextView>(R.id.tv_plate_no)!!
        val tvTime: TextView = itemView.findViewById<TextView>(R.id.tv_time)!!
    }

    class AttachmentCaptureHolder(itemView: View): CaptureViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById<TextView>(R.id.tv_plate_no)!!
    }

    /**
     * Has no views because the placeholder row is never bound.
     */
    class EmptyCaptureHolder(itemView: View) : CaptureViewHolder(itemView)
}
