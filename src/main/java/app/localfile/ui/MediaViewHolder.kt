/*
 * Holds the views of one media row, looked up by id once when the holder is built.
 * MediaFileAdapter's bind step then sets the thumbnail, icon, check mark, progress ring and speed
 * text directly.
 */
package app.localfile.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.dahua.localfilemodule.R
import com.talberel.ui.widget.CircleProgress

class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val nailImage: ImageView = itemView.findViewById(R.id.img_nail)
    val videoIcon: ImageView = itemView.findViewById(R.id.iv_video)
    val choiceLayout: View = itemView.findViewById(R.id.layout_choice)
    val choiceImage: ImageView = itemView.findViewById(R.id.img_choice)
    val progressView: CircleProgress = itemView.findViewById(R.id.progress)
    val speedText: TextView = itemView.findViewById(R.id.tv_speed)
}
