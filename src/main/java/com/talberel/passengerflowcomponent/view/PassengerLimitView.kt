package com.talberel.passengerflowcomponent.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.talberel.passengerflowcomponent.R

/**
 * A bar of the group's capacity: the part taken by the people staying, in the colour of the level
 * (1 red, 2 yellow, else green), the rest (still allowed) in grey.
 */
class PassengerLimitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var available = 0
        private set
    var stay = 0
        private set
    private var level = 0

    fun setCounts(available: Int, stay: Int, level: Int) {
        this.available = available
        this.stay = stay
        this.level = level
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = ContextCompat.getColor(context, R.color.passenger_limit_rest)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        val total = available + stay
        if (total <= 0) return
        paint.color = ContextCompat.getColor(context, when (level) {
            1 -> R.color.passenger_level_red
            2 -> R.color.passenger_level_yellow
            else -> R.color.passenger_level_green
        })
        canvas.drawRect(0f, 0f, width * stay.toFloat() / total, height.toFloat(), paint)
    }
}
