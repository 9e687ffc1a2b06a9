package util.errors

open class ThrowableSuppressor : de.a_2() {
    /**
     * Keeps cause as the primary throwable and records exception on it through addSuppressed.
     */
    override fun a(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
