/*
 * Called with no arguments when a picker's cancel button is tapped.
 */
package com.talberel.huadesign.picker.internal

interface CancelListener {
    fun onCancel()
}
