package de

/**
 * Records exception on cause; the subclass decides how (util.errors.ThrowableSuppressor).
 */
abstract class ThrowableRecorder {
    abstract fun addSuppressed(cause: Throwable, exception: Throwable)
}
