/*
 * Holds the image and badge views so binding needs no view lookups.
 */
package app.heatmap

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class HeatMapViewHolder(val imageView: ImageView, val textView: TextView, view: View) :
    RecyclerView.ViewHolder(view)
