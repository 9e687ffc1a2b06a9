package types

import names.FqName

/** A type by the qualified name of its classifier, with its arguments. */
open class KotlinType(val fqName: FqName, val arguments: List<TypeProjection> = emptyList(), val isMarkedNullable: Boolean = false) {
    override fun equals(other: Any?): Boolean =
        other is KotlinType && fqName == other.fqName && arguments == other.arguments && isMarkedNullable == other.isMarkedNullable

    override fun hashCode(): Int = (fqName.hashCode() * 31 + arguments.hashCode()) * 31 + isMarkedNullable.hashCode()

    override fun toString(): String =
        fqName.asString + (if (arguments.isEmpty()) "" else arguments.joinToString(", ", "<", ">")) + (if (isMarkedNullable) "?" else "")
}

enum class Variance { INVARIANT, IN_VARIANCE, OUT_VARIANCE }

/** A type argument: a type with its variance, or the star projection when the type is null. */
data class TypeProjection(val projectionKind: Variance, val type: KotlinType?) {
    override fun toString(): String = type?.let {
        when (projectionKind) {
            Variance.INVARIANT -> "$it"
            Variance.IN_VARIANCE -> "in $it"
            Variance.OUT_VARIANCE -> "out $it"
        }
    } ?: "*"
}

/** Replaces type arguments by name. */
open class TypeSubstitution(private val replacements: Map<FqName, TypeProjection> = emptyMap()) {
    open operator fun get(key: KotlinType): TypeProjection? = replacements[key.fqName]
    open fun isEmpty(): Boolean = replacements.isEmpty()
}

object TypeUtils {
    private val DYNAMIC = FqName("dynamic")

    @JvmStatic
    fun isDynamic(type: KotlinType): Boolean = type.fqName == DYNAMIC
}
