/*
 * Shows a bottom-anchored, full-width dialog for picking a talk mode. A tap on the channel text
 * reports 2 and a tap on the device text reports 1 to the optional listener. The view and click
 * wiring are built in onCreateView, and onStart sizes the window.
 */
package com.talberel.dhplayer.extension.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.talberel.base.BaseDialogFragment
import com.talberel.dhplayer.extension.R
import com.talberel.dhplayer.extension.controllers.internal.TalkController

/**
 * 功能：选择对讲方式 1、对讲机 2、通道
 */
class TalkVerDialog(private val talkModeCallback: TalkController.OnTalkVerifyListener? = null) : BaseDialogFragment(),
    View.OnClickListener {

    private var channelText: TextView? = null
    private var deviceText: TextView? = null
    private var rootView: View? = null

    override fun onClick(view: View) {
        if (view.id == R.id.tx_talk_channel) {
            talkModeCallback?.onTalkSelected(2)
        } else if (view.id == R.id.tx_talk_device) {
            talkModeCallback?.onTalkSelected(1)
        }
        // Any click dismisses the dialog, even when no listener was given.
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This is requested here because window features must be set before the fragment's view
        // becomes the dialog content.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.setGravity(Gravity.BOTTOM)
        }
        rootView = inflater.inflate(R.layout.dialog_play_function_ver_talk, container, false)
        channelText = rootView!!.findViewById<View>(R.id.tx_talk_channel) as TextView
        deviceText = rootView!!.findViewById<View>(R.id.tx_talk_device) as TextView
        channelText!!.setOnClickListener(this)
        deviceText!!.setOnClickListener(this)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart shows the dialog, so the width set here replaces the
        // default dialog width.
        val dialogWindow = dialog!!.window!!
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
