/*
 * Keeps a legend row's swatch and label so binding can set colour and text directly; itemView is
 * the row container.
 */
package com.talberel.dssretailcomponent.ui.widgets

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talberel.ui.widget.RectangleView

class LegendViewHolder constructor(val rect: RectangleView,val text: TextView,itemView:View):
    RecyclerView.ViewHolder(itemView)
