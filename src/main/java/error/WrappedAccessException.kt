/*
 * Wraps an IllegalAccessException as the cause of a general Exception.
 */
package error

class WrappedAccessException : Exception {
    constructor(cause: IllegalAccessException) : super(cause)
}
