package com.talberel.huadesign.picker.internal

/** The time picked, as "yyyy-MM-dd HH:mm:ss". */
interface TimeSelectCallback {
    fun onTimeSelected(time: String)
}
