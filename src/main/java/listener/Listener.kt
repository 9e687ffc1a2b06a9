/*
 * Callback contract for visibility changes and for items of type T being added or removed.
 */
package listener

interface Listener<T> {

    fun onVisibilityChanged(visible: Boolean)

    fun onAdded(data: T)

    fun onRemoved(data: T)
}
