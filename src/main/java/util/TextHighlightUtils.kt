package util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat

/**
 * Colours every occurrence of a keyword in a text (ignoring case).
 */
object TextHighlightUtils {
    @JvmStatic
    fun highlight(context: Context, text: String, keyword: String, colorRes: Int): SpannableString {
        val result = SpannableString(text)
        if (keyword.isEmpty()) return result
        val color = ContextCompat.getColor(context, colorRes)
        var start = text.indexOf(keyword, 0, true)
        while (start >= 0) {
            result.setSpan(ForegroundColorSpan(color), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(keyword, start + keyword.length, true)
        }
        return result
    }
}
