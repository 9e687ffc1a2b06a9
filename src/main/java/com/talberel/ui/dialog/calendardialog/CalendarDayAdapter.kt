package com.talberel.ui.dialog.calendardialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import playerstate.PlayerState

/**
 * The day cells of a month: a cell's name is its day number (empty for padding cells), a day with
 * records (selected) is shown in blue, the chosen day (visible) on a blue ground; a tap on a day
 * chooses it and tells the listener.
 */
class CalendarDayAdapter(private val context: Context?) : RecyclerView.Adapter<CalendarDayAdapter.DayHolder>() {

    interface DayClickListener {
        fun onDayClick(pos: Int, day: PlayerState?)
    }

    class DayHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var days: List<PlayerState> = emptyList()
    private var listener: DayClickListener? = null

    fun setData(days: List<PlayerState>?) {
        this.days = days ?: emptyList()
    }

    fun setOnDayClickListener(listener: DayClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder {
        val size = (40 * parent.resources.displayMetrics.density).toInt()
        return DayHolder(TextView(parent.context).apply {
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: DayHolder, position: Int) {
        val day = days[position]
        holder.text.text = day.name ?: ""
        holder.text.isEnabled = day.isEnabled
        holder.text.setTextColor(if (day.isVisible) Color.WHITE else if (day.isSelected) 0xFF1565C0.toInt() else 0xFF757575.toInt())
        holder.text.setBackgroundColor(if (day.isVisible) 0xFF1565C0.toInt() else Color.TRANSPARENT)
        holder.text.setOnClickListener {
            if (!day.isEnabled) return@setOnClickListener
            days.forEach { it.isVisible = false }
            day.isVisible = true
            listener?.onDayClick(position, day)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = days.size
}
