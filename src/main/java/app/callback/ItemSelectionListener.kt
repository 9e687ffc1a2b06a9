/*
 * Declares a callback that reports which position a user picked in a list.
 */
package app.callback

interface ItemSelectionListener {
    fun onItemSelected(position: Int)
}
