package app.reflect

/**
 * Visibility levels of declarations in Kotlin.
 */
public enum class KVisibility {
    /** Visible everywhere */
    PUBLIC,

    /** Visible in subclasses of the class in which the declaration is declared */
    PROTECTED,

    /** Visible everywhere in the same module */
    INTERNAL,

    /** Visible inside a class or file containing the declaration */
    PRIVATE
}
