package password

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * The strength bar under the new password: it watches the text and lights one bar (weak), two
 * (medium) or three (strong) by how many kinds of characters a valid password mixes.
 */
class PasswordStrengthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), TextWatcher {

    private val bars = List(3) { View(context) }

    init {
        orientation = HORIZONTAL
        val density = resources.displayMetrics.density
        bars.forEach {
            addView(it, LayoutParams(0, (4 * density).toInt(), 1f).apply { marginEnd = (4 * density).toInt() })
        }
        show(0)
    }

    /** The strength of a password: 0 (not valid), 1 weak, 2 medium, 3 strong. */
    fun strengthOf(password: String): Int {
        if (!PasswordChecker.isValidFormat(password)) return 0
        return PasswordChecker.kinds(password) - 1
    }

    private fun show(level: Int) {
        val color = when (level) {
            1 -> Color.parseColor("#FFE5483F")
            2 -> Color.parseColor("#FFF5A623")
            else -> Color.parseColor("#FF2FB560")
        }
        bars.forEachIndexed { i, bar -> bar.setBackgroundColor(if (i < level) color else Color.parseColor("#FFDCDFE6")) }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        show(strengthOf(s?.toString() ?: ""))
    }
}
