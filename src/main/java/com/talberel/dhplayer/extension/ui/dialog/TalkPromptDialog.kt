/*
 * Prompt shown while a talk session connects to a device, with two looks: a connecting one with an
 * animated AccelerateCircularView, and a failed one with a close button. Callers set the message,
 * state and listeners before showing it, and onCreateView builds the views and applies them. After
 * a later setState or setDeviceMessage, refreshView must be called to redraw the views that are
 * already shown. A tap on the sign image reports the current state to ActionListener, and a
 * back-key release reports to CancelListener. The animation started in onCreateView is stopped in
 * onDismiss.
 */
package com.talberel.dhplayer.extension.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.talberel.base.BaseDialogFragment
import com.talberel.dhplayer.extension.R
import com.talberel.ui.loading.AccelerateCircularView

@SuppressLint("StaticFieldLeak")
class TalkPromptDialog : BaseDialogFragment() {

    // 0: connecting, 1: connect failed
    private var promptState: Int = 0
    private var message: String? = null
    var deviceChannel: Int = 0

    private var rootView: View? = null
    private var screenWidth = 0
    private var screenHeight = 0
    private var density = 0f
    private var deviceNameView: TextView? = null
    private var messageView: TextView? = null
    private var signView: AccelerateCircularView? = null
    private var signImage: ImageView? = null
    private var closeButton: ImageView? = null
    private var listener: ActionListener? = null
    private var cancelListener: CancelListener? = null

    /**
     * Repeats the state mapping from onCreateView on views that are already built. Every view is
     * non-null asserted, so a call before onCreateView throws. States other than 0 and 1 change
     * only the device name.
     */
    fun refreshView() {
        if (null != message) {
            deviceNameView!!.text = message
        }
        if (promptState == 0) {
            messageView!!.setText(R.string.play_preview_function_talk_connecting)
            signImage!!.setImageResource(R.drawable.dh_play_preview_talking)
            signView!!.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps each view's space, so switching states doesn't
            // shift the layout.
            closeButton!!.visibility = View.INVISIBLE
        } else if (promptState == 1) {
            messageView!!.setText(R.string.play_talk_connect_failed)
            signImage!!.setImageResource(R.drawable.dh_play_preview_talking_error)
            signView!!.visibility = View.INVISIBLE
            closeButton!!.visibility = View.VISIBLE
        }
    }

    /**
     * Only stored; it shows at the next onCreateView or refreshView. Null keeps the text from the
     * layout.
     */
    fun setDeviceMessage(message: String?) {
        this.message = message
    }

    fun setActionListener(listener: ActionListener?) {
        this.listener = listener
    }

    fun setOnCancelListener(listener: CancelListener?) {
        this.cancelListener = listener
    }

    /**
     * Takes the codes used by promptState; like the message, it shows only at onCreateView or
     * refreshView.
     */
    fun setState(state: Int) {
        this.promptState = state
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screen size and density are read once from the activity's default display, so the
        // activity must be attached by this point.
        val metrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)
        density = metrics.density
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog!!
        // This must come before the dialog's content is set, which DialogFragment does after
        // onCreateView returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window

        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Touches outside don't dismiss the prompt; back still does, because the key listener
        // returns false.
        dialog.setCanceledOnTouchOutside(false)
        // Inflating with no parent means the root's layout params from the XML are not applied.
        val view = inflater.inflate(R.layout.dialog_play_preview_talk_prompt, null)
        rootView = view
        deviceNameView = view.findViewById<TextView?>(R.id.tx_talk_prompt_device_name)
        messageView = view.findViewById(R.id.tx_talk_prompt_message)
        signImage = view.findViewById(R.id.img_talk_prompt_sign)
        closeButton = view.findViewById(R.id.img_talk_close)
        signView = view.findViewById(R.id.acv_talk_prompt_sign)
        // The animation runs from creation whatever the state; the failed state only hides it, and
        // onDismiss stops it.
        signView!!.start()
        // Reads promptState at tap time, so the listener can tell a tap while connecting (0) from
        // one after failure (1).
        signImage!!.setOnClickListener { listener?.onAction(promptState) }
        // Closing here doesn't call CancelListener, which fires only for the back key.
        closeButton!!.setOnClickListener { dismiss() }
        // The listener sees both key down and key up, so onCancel runs only on key up for one back
        // press. Returning false keeps the default back handling.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (null != cancelListener) {
                    cancelListener!!.onCancel()
                }
            }
            false
        })
        if (null != message) {
            deviceNameView!!.text = message
        }
        if (promptState == 0) {
            messageView!!.setText(R.string.play_preview_function_talk_connecting)
            signImage!!.setImageResource(R.drawable.dh_play_preview_talking)
            signView!!.visibility = View.VISIBLE
            closeButton!!.visibility = View.INVISIBLE
        } else if (promptState == 1) {
            messageView!!.setText(R.string.play_talk_connect_failed)
            signImage!!.setImageResource(R.drawable.dh_play_preview_talking_error)
            signView!!.visibility = View.INVISIBLE
            closeButton!!.visibility = View.VISIBLE
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The null check covers a dismiss that comes before onCreateView has built the views.
        if (signView != null) {
            signView!!.stop()
        }
    }

    interface ActionListener {
        /**
         * state is the value of promptState at the moment of the tap.
         */
        fun onAction(state: Int)
    }

    interface CancelListener {
        fun onCancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
