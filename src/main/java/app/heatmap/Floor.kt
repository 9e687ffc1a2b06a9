/*
 * Named floor entry with a checked flag that equality and copy ignore.
 */
package app.heatmap

data class Floor(val name: String, private val value: String) {
    var checked: Boolean = false
}
