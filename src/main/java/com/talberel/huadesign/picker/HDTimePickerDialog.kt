/*
 * Shows a time picker in a bottom sheet: newInstance or create stores the title and default
 * timestamp in the fragment arguments, and onCreateView builds the picker view from them. Picking
 * a time passes the string to the listener set by setListener and closes the sheet, while
 * cancelling only closes it.
 */
package com.talberel.huadesign.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talberel.huadesign.R
import com.talberel.huadesign.picker.internal.CancelListener
import com.talberel.huadesign.picker.internal.TimeSelectCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 时间选择弹出框
 */
class HDTimePickerDialog : BottomSheetDialogFragment() {

    /**
     * Kept only in memory, not in the arguments, so a sheet recreated by the system has no
     * listener until setListener is called again.
     */
    private var listener: TimeSelectCallback? = null

    companion object {

        /**
         * 创建选择弹框实例
         *
         * @param defaultDate 设置默认时间（时间戳）
         * @param title       弹出标题
         */
        @JvmStatic
        fun newInstance(title: String, defaultDate: Long): HDTimePickerDialog {
            val dialog = HDTimePickerDialog()
            val arguments = Bundle()
            arguments.putString("key_title", title)
            arguments.putLong("key_current_date", defaultDate)
            dialog.arguments = arguments
            return dialog
        }

        /** The callers' other name of newInstance. */
        @JvmStatic
        fun create(title: String, defaultDate: Long): HDTimePickerDialog = newInstance(title, defaultDate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.HDBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The arguments are read with !!, so the fragment must come from newInstance or create,
        // which always put in both keys.
        return PickerFactory.newPicker(requireContext())
            .setType(3)
            .setCurrentDate(arguments!!.getLong("key_current_date"))
            .setTimeSelectCallback(object : TimeSelectCallback {
                override fun onTimeSelected(time: String) {
                    listener?.onTimeSelected(time)
                    dismiss()
                }
            })
            .setListener(object : CancelListener {
                override fun onCancel() {
                    dismiss()
                }
            })
            .setTitle(arguments!!.getString("key_title")!!)
            .build()
    }

    fun setListener(listener: TimeSelectCallback): HDTimePickerDialog {
        this.listener = listener
        return this
    }
}
