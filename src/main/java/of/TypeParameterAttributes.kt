/*
 * Immutable sets of type-parameter flags. Each set can link to nested attributes that getBound
 * returns for a variance. The constructor is private, so instances come only from the companion
 * presets and withNullable. Both inBound and invariantBound alias the nested reference, so every
 * variance yields the same nested object, or this when there is none. For example,
 * FLEXIBLE.getBound(INVARIANT) gives its flexible inner set, the next call gives DEFAULT, and
 * calling again on DEFAULT returns DEFAULT itself.
 */
package of

import types.Variance

class TypeParameterAttributes private constructor(
    val isMarked: Boolean = true,
    val isNotNull: Boolean = true,
    val isFlexible: Boolean = false,
    private val isCovariant: Boolean = false,
    private val isContravariant: Boolean = false,
    private val newTypeParameterAttributes: TypeParameterAttributes? = null,
    val isNullable: Boolean = true
) {
    private val inBound = newTypeParameterAttributes
    private val invariantBound = newTypeParameterAttributes
    /**
     * The when picks a field by variance. A null result falls back to this, so the result is never
     * null.
     */
    fun getBound(effectiveVariance: Variance): TypeParameterAttributes {
        val attributes =
        when (effectiveVariance){
            Variance.INVARIANT -> invariantBound
            Variance.IN_VARIANCE ->inBound
            else -> newTypeParameterAttributes
        }

        return attributes ?: return this
    }

    /**
     * Copies every field unchanged except isNotNull, which is forced to true.
     */
    fun withNullable(): TypeParameterAttributes {
        return TypeParameterAttributes(
            isMarked =isMarked,
            isNotNull =  true,
            isFlexible =   isFlexible,
            isCovariant =  isCovariant,
            isContravariant = isContravariant,
            newTypeParameterAttributes =  newTypeParameterAttributes,
            isNullable =   isNullable,
        )
    }

    /**
     * Properties initialize in declaration order, so DEFAULT must stay first because the later
     * presets nest it.
     */
    companion object {
        @JvmField
        val DEFAULT = TypeParameterAttributes()
        @JvmField
        val DEFAULT_NULLABLE = TypeParameterAttributes(
            isNotNull = true
        )
        @JvmField
        val DEFAULT_NOT_NULL =
            TypeParameterAttributes(isMarked = false, isNotNull = false, newTypeParameterAttributes = DEFAULT)
        @JvmField
        val DEFAULT_NULLABLE_NOT_NULL =
            TypeParameterAttributes(isMarked = false, isNotNull = true, newTypeParameterAttributes = DEFAULT)
        @JvmField
        val DEFAULT_NOT_NULL_ONLY =
            TypeParameterAttributes(isCovariant = true, newTypeParameterAttributes = DEFAULT)
        @JvmField
        val DEFAULT_MARKED =
            TypeParameterAttributes(isCovariant = true, newTypeParameterAttributes = DEFAULT, isNullable = false)
        /**
         * Two levels deep: a flexible set whose nested set is also flexible and in turn nests
         * DEFAULT.
         */
        @JvmField
        val FLEXIBLE =
            TypeParameterAttributes(
                isMarked = false,
                isNotNull = false,
                isFlexible = true,
                newTypeParameterAttributes = TypeParameterAttributes(
                        isFlexible = true,
                        newTypeParameterAttributes = DEFAULT
                ))
    }
}
