/*
 * Bottom-sheet dialog confirming a removal: confirm passes true to callback and cancel passes
 * false. Either button then dismisses the dialog.
 */
package com.talberel.intelligentsearchcomponent.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talberel.base.BaseBottomDialogFragment
import com.talberel.intelligentsearchcomponent.R
import com.talberel.ui.widget.AlphaTextView

class RemoveConfirmDialog : BaseBottomDialogFragment() {

    /**
     * When null, both buttons only close the dialog; set it before the user can tap.
     */
    var callback: ((Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(
            R.layout.dialog_remove_confirm,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().run {
            findViewById<AlphaTextView>(R.id.tvConfirm).setOnClickListener {
                // The callback runs before dismiss, while the dialog is still attached.
                callback?.invoke(true)
                dismiss()
            }
            findViewById<AlphaTextView>(R.id.tvCancel).setOnClickListener {
                callback?.invoke(false)
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
