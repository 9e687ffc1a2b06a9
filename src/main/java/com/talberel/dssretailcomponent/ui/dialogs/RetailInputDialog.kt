/*
 * Shows a non-cancelable dialog for entering a value, prefilled from the "defaultThreshold"
 * argument. Non-empty text is handed to the InputCallback supplied at construction. The view
 * binding is created in onCreateView and used by every later step, including dismiss. The window
 * is sized in onStart, and the soft keyboard is raised once the view is laid out and hidden again
 * on dismiss.
 */
package com.talberel.dssretailcomponent.ui.dialogs

import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import callback.InputCallback
import com.talberel.base.BaseDialogFragment
import com.talberel.dssretailcomponent.R
import app.binding.DialogRetailInputBinding
import app.permission.util.KeyboardUtils

class RetailInputDialog(private val inputCallback: InputCallback) : BaseDialogFragment() {

    private lateinit var binding: DialogRetailInputBinding

    /**
     * Tapping outside or pressing back does not close the dialog, so only the two buttons can
     * dismiss it.
     */
    init {
        isCancelable = false
    }

    override fun dismiss() {
        // This reads binding, so dismiss is only valid after onCreateView has set it. The keyboard
        // is hidden before the window goes away.
        KeyboardUtils.hideSoftInput(binding.inputEdit)
        super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DialogRetailInputBinding.inflate(inflater, container, false).apply {
        binding = this
    }.root

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.apply {
            setWindowAnimations(R.style.dialog_anim_translate_ver)
            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            val layoutParams = attributes
            // The dialog takes four fifths of the screen width, rounded down by integer math; for
            // example, 1080 px gives 864 px.
            layoutParams.width = metrics.widthPixels * 4 / 5
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            setAttributes(layoutParams)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A bundle without this key yields 0, so the field is then prefilled with "0".
            val threshold = it.getInt("defaultThreshold")
            binding.inputEdit.setText(threshold.toString())
        }
        // Posting waits until the view is attached, so the edit field can take focus for the
        // keyboard.
        view.post {
            KeyboardUtils.showSoftInput(binding.inputEdit)
        }
        binding.confirmButton.setOnClickListener {
            // Empty text is ignored and the dialog stays open; the callback fires at most once per
            // tap, followed by dismiss.
            if (!TextUtils.isEmpty(binding.inputEdit.text.toString())) {
                inputCallback.onInput(binding.inputEdit.text.toString())
                dismiss()
            }
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }
}
