/*
 * Builds a vertical, centred counter from the bound layout, filling its name and icon from the
 * countName and countIcon XML attributes.
 */
package com.talberel.dssretailcomponent.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.LayoutRetailCountBinding
import com.talberel.dssretailcomponent.R

/** A counter of the home dashboard: icon, count and the name given in the layout. */
class RetailCountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val binding: LayoutRetailCountBinding

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        binding = LayoutRetailCountBinding.inflate(LayoutInflater.from(context), this)
        val a = context.obtainStyledAttributes(attrs, R.styleable.RetailCountView)
        binding.nameText.text = a.getString(R.styleable.RetailCountView_countName)
        // Without a countIcon attribute the icon falls back to ic_tree_store; a missing countName
        // leaves the name empty.
        binding.iconImage.setImageResource(a.getResourceId(R.styleable.RetailCountView_countIcon, R.drawable.ic_tree_store))
        a.recycle()
        // The count shows 0 until setCount is called.
        setCount(0)
    }

    fun setCount(count: Int) {
        binding.countText.text = count.toString()
    }
}
