/*
 * Process-wide on/off flag. Every assignment, even one that leaves the value unchanged, notifies
 * each listener in registration order, and registering a listener twice has no effect.
 */
package app.state

object ToggleNotifier {
    private val listeners = LinkedHashSet<ToggleListener>()

    var isEnabled: Boolean = true
        set(value) {
            field = value
            for (l in listeners) l.onToggled(value)
        }

    fun addListener(l: ToggleListener) { listeners.add(l) }
    fun removeListener(l: ToggleListener) { listeners.remove(l) }

    interface ToggleListener {
        fun onToggled(enable: Boolean)
    }
}
