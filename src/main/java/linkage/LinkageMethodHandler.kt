/*
 * Pairs a reflected method with the object to call it on.
 */
package linkage

import java.lang.reflect.Method

class LinkageMethodHandler(private val method: Method, val target: Any) {

    /**
     * A null argument array is treated as a call with no arguments.
     */
    fun invoke(args: Array<out Any?>?): Any? = method.invoke(target, *(args ?: emptyArray()))

    /**
     * Equal when both the method and the target are equal, and hashCode combines the same two
     * fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is LinkageMethodHandler)
                && method == other.method
                && target == other.target
    }

    override fun hashCode(): Int {
        return 31 * method.hashCode() + target.hashCode()
    }

    override fun toString(): String {
        return "LinkageInfo(method=$method, target=$target)"
    }
}
