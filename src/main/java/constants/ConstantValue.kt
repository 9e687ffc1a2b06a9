package constants

/** A compile-time constant held by an annotation argument. */
open class ConstantValue<out T>(val value: T) {
    override fun equals(other: Any?): Boolean = other is ConstantValue<*> && value == other.value
    override fun hashCode(): Int = value?.hashCode() ?: 0
    override fun toString(): String = value.toString()
}
