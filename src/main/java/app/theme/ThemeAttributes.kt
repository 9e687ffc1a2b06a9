/*
 * Resolves theme attributes to raw data or to pixel sizes, reusing one TypedValue that the object
 * holds across calls.
 */
package app.theme

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

object ThemeAttributes {
    private var tempValue: TypedValue? = null
    
    @JvmStatic
    fun resolveThemeAttribute(context: Context, attr: Int): Int {
        return resolveThemeValue(context.theme, attr)
    }
    @JvmStatic
    fun resolveThemeValue(theme: Resources.Theme, attr: Int): Int {
        ensureTempValue()
        // Resolve the attribute
        if (!theme.resolveAttribute(attr, tempValue!!, true)) {
            return 0 // Invalid attribute
        }
        val type =tempValue!!.type
        // When the resolved value is itself an attribute reference, its data is used as the next
        // attribute id, and resolution repeats until a value that is not a reference comes back.
        if (type == TypedValue.TYPE_ATTRIBUTE)
            return resolveThemeValue(theme, tempValue!!.data)
        else
            return tempValue!!.data
    }
    
    
    @JvmStatic
    fun resolveThemeDimensionPixelSize(context: Context, attr: Int): Int {
        ensureTempValue()
        val theme = context.theme
        
        // Resolve dimension attribute
        if (!theme.resolveAttribute(attr, tempValue!!, true)) {
            return 0 // Invalid attribute
        }
        val value = tempValue!!.data
        val metrics = context.resources.displayMetrics
        // The packed dimension data is converted with the display metrics, so 8dp at density 2
        // gives 16 pixels.
        return TypedValue.complexToDimensionPixelSize(value, metrics)
    }
    
    fun dpToPixels(context: Context, dp: Float): Float {
        val density = context.resources.displayMetrics.density
        // No rounding is applied, so 1.5dp at density 2.0 gives 3.0.
        return dp * density
    }
    
    
    private fun ensureTempValue() {
        if (tempValue == null) {
            tempValue = TypedValue()
        }
    }
}
