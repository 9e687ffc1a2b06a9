/*
 * Defines a LinearLayout base typed by a kind of PickerBuilder. It holds a nullable builder that
 * subclasses may read but only this class may assign, and Common and Wheel are two concrete
 * variants that add nothing more.
 */
package com.talberel.huadesign.picker

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout

@SuppressLint("ViewConstructor")
internal abstract class HDBasicPickerLayout<T : PickerBuilder> protected constructor(context: Context) :
    LinearLayout(context) {

    protected var builder: T? = null
        private set

    /**
     * 通用选择器布局
     */
    class Common(context: Context) : HDBasicPickerLayout<PickerBuilder>(context)


    /**
     * 滚轮选择器布局
     */
    class Wheel(context: Context) : HDBasicPickerLayout<PickerBuilder>(context)

}
