/*
 * Hands out a fresh delegate that throws if read before any write.
 */
package app.delegate

object Delegates {
    fun <T : Any> notNull(): PropertyDelegate<Any?, T> {
        return NotNullProperty()
    }

}
