/*
 * Keeps a fixed eight-entry chart palette as hex strings and as integers, and returns the entry at
 * a position, falling back to the first entry of each array past the end.
 */
package app.calendar

object ChartColors {
    private val mColors = arrayOf(
        "#7d74ff", "#f8679c", "#fec7b3", "#3ec8ed", "#ffca5d", "#ff9776", "#0968bd", "#299777")
    private var mColor = intArrayOf(-8555265, -497764, -79949, -12662547, -13731, -26762, -16160579,
        -14051465
    )
    val colorHexes: Array<String>
        get() = mColors

    fun getColorValue(position: Int): Int {
        return if (position < mColor.size) mColor[position] else -8555265
    }

    fun getColorHex(position: Int): String {
        return if (position < mColors.size) mColors[position] else "#7d74ff"
    }
}
