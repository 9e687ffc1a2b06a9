package com.talberel.huadesign.picker

import android.content.Context
import android.view.View
import com.talberel.huadesign.picker.internal.CancelListener

/**
 * Base of the picker builders: the title and cancel listener every picker has, and the view it
 * builds.
 */
abstract class PickerBuilder(protected val context: Context) {
    protected var title = ""
    protected var cancelListener: CancelListener? = null

    fun setTitle(title: String) = apply { this.title = title }

    fun setListener(listener: CancelListener) = apply { cancelListener = listener }

    abstract fun build(): View
}
