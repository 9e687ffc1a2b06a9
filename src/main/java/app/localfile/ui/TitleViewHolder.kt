/*
 * Wraps a header row's view, which MediaFileAdapter casts to TextView to show the row's tag.
 */
package app.localfile.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
