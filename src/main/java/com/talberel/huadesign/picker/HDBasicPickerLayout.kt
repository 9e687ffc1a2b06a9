package com.talberel.huadesign.picker

import android.annotation.SuppressLint
import android.widget.LinearLayout

@SuppressLint("ViewConstructor")
internal abstract class HDBasicPickerLayout<T : PickerBuilder> protected constructor() :
    LinearLayout(null) {

    /**
     * Only this class assigns the builder; subclasses can read it, and it stays null until set.
     */
    protected var builder: T? = null
        private set

    /**
     * 通用选择器布局
     */
    class Common : HDBasicPickerLayout<PickerBuilder>()


    /**
     * 滚轮选择器布局
     */
    class Wheel : HDBasicPickerLayout<PickerBuilder>()

}
