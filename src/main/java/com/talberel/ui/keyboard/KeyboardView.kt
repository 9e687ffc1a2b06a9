/*
 * Lays out thirteen key TextViews in a three-column grid and keeps the typed number as a string.
 * Each tap goes through press, which edits the number and calls the listener. The twelve digit and
 * symbol keys fill four rows, so the delete key sits alone at the start of a fifth.
 */
package com.talberel.ui.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.GridLayout
import android.widget.TextView

/** A phone dial pad (1-9, *, 0, #, delete) that builds up a number and reports each key and the number. */
class KeyboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GridLayout(context, attrs) {
    interface KeyboardClickListener {
        fun onDeleteKey()

        fun onKeyClick(key: String)

        fun onNumberChanged(num: String)
    }

    private var listener: KeyboardClickListener? = null
    private var number = ""

    init {
        columnCount = 3
        (listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#", DELETE)).forEach { key ->
            addView(TextView(context).apply {
                text = key
                tag = key
                textSize = 24f
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                setOnClickListener { press(key) }
            }, LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f)))
        }
    }

    fun setKeyboardClickListener(listener: KeyboardClickListener) {
        this.listener = listener
    }

    private fun press(key: String) {
        if (key == DELETE) {
            // dropLast on an empty number leaves it empty, and the delete and number callbacks
            // still run.
            number = number.dropLast(1)
            listener?.onDeleteKey()
        } else {
            number += key
            listener?.onKeyClick(key)
        }
        // Called after every key, following the key-specific callback.
        listener?.onNumberChanged(number)
    }

    companion object {
        /** The delete key's label and tag. */
        const val DELETE = "⌫"
    }
}
