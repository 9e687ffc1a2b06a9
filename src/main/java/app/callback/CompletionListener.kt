/*
 * Declares a callback with a single hook for a finished operation.
 */
package app.callback

interface CompletionListener {
    fun onCompleted()
}
