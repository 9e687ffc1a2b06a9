package nullability

/** The mutability qualifier of a Java type (read-only or mutable collection). */
enum class MutabilityQualifier { READ_ONLY, MUTABLE }

/** The qualifiers found for one type position. */
data class TypeEnhancementInfo(val nullability: NullabilityQualifier?, val mutability: MutabilityQualifier? = null)
