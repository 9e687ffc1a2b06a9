/*
 * Process-wide mutable selected index, starting at 0, with no synchronization.
 */
package app.state

object PlayIndexHolder {
    @JvmStatic
    var selectedIndex: Int = 0
}
