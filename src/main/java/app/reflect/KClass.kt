package app.reflect

/**
 * Represents a class and provides introspection capabilities.
 *
 * @param T the type of the class.
 */
public interface KClass<T : Any> : KClass2, KAnnotated, KClassifier {
    /**
     * Returns the simple name of the class.
     */
    public fun getSimpleName(): String?
}
