/*
 * A tip dialog that can't be cancelled. It shows a checkbox and a confirm button, and on confirm
 * it saves the inverse of the checkbox as the repeat-tip setting before dismissing.
 */
package com.talberel.videotalkcomponent.dialog

import ab.EvroNexComponentManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.TextView
import app.permission.util.DensityUtils
import com.talberel.base.BaseDialogFragment
import com.talberel.corelib.R as CoreR
import com.talberel.videotalkcomponent.R

class ReusedTipDialog : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Outside touches and the back key don't close it, so the user has to leave through the
        // confirm button.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 返回显示的view
        val view = inflater.inflate(R.layout.dialog_reused_tip, null, false)
        view.findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            // A checked box turns the repeat tip off with setShowRepeatTip(false). requireView
            // works here because a click can only happen once onCreateView has returned the view.
            EvroNexComponentManager.getInstance().setShowRepeatTip(requireView().findViewById<CheckBox>(R.id.check_repeat_tip).isChecked.not())
            dismiss()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // 通过代码修改dialog的宽度
        dialog!!.window!!.setWindowAnimations(CoreR.style.dialog_anim_translate_ver)
        val layoutParams = dialog!!.window!!.attributes
        // The width is four fifths of the screen width, using integer math, so a 1080 px screen
        // gives 864 px.
        layoutParams.width = (DensityUtils.getScreenWidth(context) * 4 / 5)
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = layoutParams
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
