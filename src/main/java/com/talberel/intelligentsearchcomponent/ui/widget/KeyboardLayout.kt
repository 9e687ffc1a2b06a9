package com.talberel.intelligentsearchcomponent.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * Tells its listener when the soft keyboard opens or closes (and its height), from the visible
 * part of the window.
 */
class KeyboardLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    interface KeyboardLayoutListener {
        fun onKeyboardStateChanged(state: Boolean, height: Int)
    }

    private var listener: KeyboardLayoutListener? = null
    private var keyboardShown = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val visible = Rect()
        rootView.getWindowVisibleDisplayFrame(visible)
        val height = rootView.height - visible.bottom
        // A covered part of more than a quarter of the screen is taken to be the keyboard.
        val shown = height > rootView.height / 4
        if (shown != keyboardShown) {
            keyboardShown = shown
            listener?.onKeyboardStateChanged(shown, if (shown) height else 0)
        }
    }

    fun setKeyboardLayoutListener(listener: KeyboardLayoutListener?) {
        this.listener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDetachedFromWindow()
    }
}
