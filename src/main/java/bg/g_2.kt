package bg

/** A constant value of an annotation argument. */
open class g_2<out T>(val a: T) {
    override fun toString(): String = a.toString()
}
