package bg

/** A constant value of an annotation argument. */
open class ArgumentValue<out T>(val value: T) {
    override fun toString(): String = value.toString()
}
