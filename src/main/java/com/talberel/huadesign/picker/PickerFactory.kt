/*
 * Returns a new TimePickerBuilder for the given context on each call.
 */
package com.talberel.huadesign.picker

import android.content.Context
import com.talberel.huadesign.picker.internal.TimePickerBuilder

/**
 * Time Picker Create Factory
 */
object PickerFactory {

    @JvmStatic
    fun newPicker(context: Context): TimePickerBuilder {
        return TimePickerBuilder(context)
    }
}
