package app.reflect

/**
 * Represents a type.
 */

public interface KTypeReference : KAnnotated {
    /**
     * The classifier of this type.
     */
    public fun getClassifier(): KClassifier
}
