/*
 * Walks an array front to back by index, signalling the end through hasNext and through
 * NoSuchElementException.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

private class a_2<out T>(array: Array<out T>) : Iterator<T> {
    private var c = 0
    private val d = array

    override fun hasNext(): Boolean {
        return c < d.size
    }

    override fun next(): T {
        try {
            return d[c++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so the cursor stays at the array size.
            c--
            throw NoSuchElementException(e.message)
        }
    }
}
