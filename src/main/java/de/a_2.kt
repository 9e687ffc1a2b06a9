package de

/**
 * Records exception on cause; the subclass decides how (util.errors.ThrowableSuppressor).
 */
abstract class a_2 {
    abstract fun a(cause: Throwable, exception: Throwable)
}
