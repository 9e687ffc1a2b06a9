/*
 * Bottom sheet with three switches that edit a per-channel bit mask of rule overlays: line (1),
 * box (16) and motion (256). setArguments splits the incoming mask into one field per flag, and
 * each switch listener sets or clears its own field. Confirm ORs the three fields back together,
 * stores the result in EncryptedPrefs under a key built from the channel id, and passes it to the
 * callback. setArguments needs a bundle holding RULE_CHANNEL, which newInstance provides along
 * with the callback.
 */
package com.talberel.dhplayer.extension.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.talberel.base.BaseBottomDialogFragment
import com.talberel.dhplayer.extension.R
import app.permission.util.EncryptedPrefs

class RuleLineDialog : BaseBottomDialogFragment() {

    private lateinit var channelId: String
    /**
     * Each of these three holds either its own flag value or 0, never other bits.
     */
    private var ruleLine: Int = 0
    private var ruleBox: Int = 0
    private var ruleMotion: Int = 0
    private lateinit var mCallback: RuleLineCallback

    /**
     * The flags sit in separate bits, so OR-ing them never collides, and AND with one flag
     * isolates it.
     */
    companion object {
        //规则标识
        var lineFlag = 1
        var boxFlag = 16
        var motionFlag = 256

        fun ruleLineFlag(): Int = lineFlag

        fun ruleBoxFlag(): Int = boxFlag

        fun ruleMotionFlag(): Int = motionFlag

        fun newInstance(channelId: String, ruleLineFlag: Int, callback: RuleLineCallback): RuleLineDialog {
            val dialog = RuleLineDialog()
            val args = Bundle()
            args.putString("RULE_CHANNEL", channelId)
            args.putInt("RULE_CHANNEL_CONFIG", ruleLineFlag)
            dialog.arguments = args
            // The callback lives only on this instance, not in the arguments, and confirm calls it
            // only when it is set.
            dialog.mCallback = callback
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = LayoutInflater.from(context).inflate(
        R.layout.dialog_play_rule_line_layout, container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // Example: line and motion on with box off gives 1 or 0 or 256 = 257.
            val significanceRule = ruleLine or ruleBox or ruleMotion
            // The mask is saved even when no callback is set, so the stored value does not depend
            // on the caller.
            EncryptedPrefs.getInstance(context).putInt("RULE_LINE_CONFIG_${channelId}", significanceRule)
            if (::mCallback.isInitialized) mCallback.onConfirm(channelId, significanceRule)

            dismiss()
        }

        val ruleLine = view.findViewById<SwitchCompat>(R.id.switch_rule_line)
        ruleLine.setOnCheckedChangeListener { _, b ->
            ruleLine.isChecked = b
            this.ruleLine = if (b) RuleLineDialog.ruleLineFlag() else 0
        }

        val ruleBox = view.findViewById<SwitchCompat>(R.id.switch_rule_line_box)
        ruleBox.setOnCheckedChangeListener { _, b ->
            ruleBox.isChecked = b
            this.ruleBox = if (b) RuleLineDialog.ruleBoxFlag() else 0
        }

        val motionLine = view.findViewById<SwitchCompat>(R.id.switch_rule_line_motion)
        motionLine.setOnCheckedChangeListener { _, b ->
            motionLine.isChecked = b
            this.ruleMotion = if (b) RuleLineDialog.ruleMotionFlag() else 0
        }
        // The switches are synced only after their listeners are attached, so turning a switch on
        // here fires its listener, which writes back the same flag value. Example: config 17 turns
        // the line and box switches on and leaves motion off.
        ruleLine.isChecked = (this.ruleLine and RuleLineDialog.lineFlag) > 0
        ruleBox.isChecked = (this.ruleBox and RuleLineDialog.boxFlag) > 0
        motionLine.isChecked = (this.ruleMotion and RuleLineDialog.motionFlag) > 0
    }

    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        // Overriding setArguments fills the fields as soon as newInstance attaches the bundle,
        // before any view exists; a missing bundle or channel id throws.
        channelId = bundle!!.getString("RULE_CHANNEL")!!
        val ruleConfig = bundle.getInt("RULE_CHANNEL_CONFIG")
        // Example: config 17 yields ruleLine 1, ruleBox 16 and ruleMotion 0; bits outside the
        // three flags are dropped.
        ruleLine = RuleLineDialog.lineFlag and ruleConfig
        ruleBox = RuleLineDialog.boxFlag and ruleConfig
        ruleMotion = ruleConfig and RuleLineDialog.motionFlag
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface RuleLineCallback {
        /**
         * ruleConfig is the same mask that was just written to preferences.
         */
        fun onConfirm(channelId: String, ruleConfig: Int)
    }
}
