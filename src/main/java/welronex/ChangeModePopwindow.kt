/*
 * Shows a full-screen transparent popup that offers a mode change, with an empty area that closes
 * it. The constructor inflates the layout before it wires the clicks, so the view exists before
 * any listener or setModeText call uses it. Tapping the mode text runs the caller's listener and
 * then dismisses the popup.
 */
package welronex

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talberel.base.BasePopwindow
import com.talberel.passengerflowcomponent.R

class ChangeModePopwindow(private val context: Context, private val listener: OnChangeModeListener) : BasePopwindow(context) {

    private lateinit var popwindowView: View

    /**
     * Order matters: bindClickListeners and setModeText read the lateinit view, and only
     * initPopwindow assigns it.
     */
    init {
        initPopwindow()
        initEmptyHook()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        popwindowView.findViewById<TextView>(R.id.tv_pop_change_mode)
            .setOnClickListener {
                // The listener runs before dismiss, so it is called while the popup is still
                // showing.
                listener.onChangeMode()
                dismiss()
            }

        popwindowView.findViewById<View>(R.id.view_pop_change_mode_empty)
            .setOnClickListener { dismiss() }
    }

    private fun initPopwindow() {
        popwindowView = LayoutInflater.from(context)
            .inflate(R.layout.popwindow_passenger_flow_change_mode, null)

        contentView = popwindowView

        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        // Outside touches are off, but the popup fills the screen, so taps away from the text land
        // on the empty view and close the popup.
        isOutsideTouchable = false
        isTouchable = true
    }

    fun setModeText(str: String) {
        popwindowView.findViewById<TextView>(R.id.tv_pop_change_mode)
            .text = str
    }

    private fun initEmptyHook() {

    }

    interface OnChangeModeListener {

        fun onChangeMode()

    }
}
