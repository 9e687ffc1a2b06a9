/*
 * Plain holder; its itemView is the image view the adapter binds.
 */
package app.heatmap

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view)
