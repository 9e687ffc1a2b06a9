/*
 * Records a secondary exception by adding it to the primary throwable's suppressed list.
 */
package util.errors

open class ThrowableSuppressor : de.ThrowableRecorder() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
