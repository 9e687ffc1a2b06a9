package app.reflect

/**
 * Represents a type parameter of a [KClassifier] or a [KCallable].
 *
 * @see KCallable.typeParameters
 */

public interface KTypeParameter : KClassifier {
    /**
     * The list of upper bounds of this type parameter.
     */
    public val upperBounds: List<KTypeReference>
}
