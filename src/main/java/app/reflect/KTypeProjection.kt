package app.reflect

/**
 * Represents a type projection: a pair of use-site variance and a type. The type can be omitted if the type projection
 * represents the star projection, for example, the type `*` in `List<*>`.
 *
 * @property variance use-site variance of the projection, `null` for the star projection
 * @property type the bound (upper or lower bound, depending on the variance) for the projection, `null` for
 *                the star projection
 */
public class KTypeProjection(private val variance: KVariance?, private val type: KTypeReference?) {
    /**
     * The factories always pair a non-null type with a variance. Only the public constructor can
     * mix a null variance with a type, or the reverse.
     */
    public companion object {
        /**
         * Creates a [KTypeProjection] which represents the contravariant use-site projection of the given type.
         *
         * For example, `T` in `MutableList<in T>`.
         */
        public fun contravariant(type: KTypeReference): KTypeProjection = KTypeProjection(KVariance.IN, type)

        /**
         * Creates a [KTypeProjection] which represents the covariant use-site projection of the given type.
         *
         * For example, `T` in `MutableList<out T>`.
         */
        public fun covariant(type: KTypeReference): KTypeProjection = KTypeProjection(KVariance.OUT, type)

        /**
         * [KTypeProjection] which represents the star projection `*`, for example, in `MutableList<*>`.
         */
        public val STAR: KTypeProjection = KTypeProjection(null, null)

        /**
         * Creates a [KTypeProjection] which represents the invariant use-site projection of the given type.
         *
         * For example, `T` in `MutableList<T>`.
         */
        public fun invariant(type: KTypeReference): KTypeProjection = KTypeProjection(KVariance.INVARIANT, type)
    }

    /**
     * Equality is structural. A separately built KTypeProjection(null, null) equals STAR, and two
     * projections with the same variance and type are equal.
     */
    override fun equals(other: Any?): Boolean =
        (this === other) ||
                (other is KTypeProjection &&
                        variance == other.variance &&
                        type == other.type)

    /**
     * Null parts count as 0, so STAR hashes to 0 * 31 + 0 = 0. It uses the same two fields as
     * equals, so equal projections hash alike.
     */
    override fun hashCode(): Int = (variance?.hashCode() ?: 0) * 31 + (type?.hashCode() ?: 0)

    /**
     * Both fields are private, so this string is the only view of them outside the class.
     */
    public override fun toString(): String = "KTypeProjection(variance=$variance, type=$type)"
}
