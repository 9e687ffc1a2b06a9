/*
 * Holds two icon ids, the second defaulting to the first, plus a status flag.
 */
package app.icon

data class Icon(val vIcon: Int, val hIcon: Int = vIcon, var singleStatus: Boolean = true) {
    companion object {
        val default = Icon(0)
    }
}
