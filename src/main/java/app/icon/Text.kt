package app.icon

/**
 * Holds one text id, a mutable status flag, and a shared default instance.
 */
data class Text(val vText: Int, var singleStatus: Boolean = true) {
    companion object {
        val default = Text(0)
    }
}
