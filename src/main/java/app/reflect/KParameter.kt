package app.reflect

/**
 * Represents a parameter of a function or a property with its metadata: optionality, type and name.
 */
public interface KParameter : KAnnotated {
    /**
     * The name of this parameter.
     */
    public
    /**
     * Nullable, so callers must handle parameters that report no name.
     */
    val name: String?

    /**
     * The type of this parameter.
     */
    public
    val type: KTypeReference

    /**
     * The kind of this parameter.
     */
    public
    val kind: ParameterKind

    /**
     * Whether the parameter is optional.
     */
    public
    val optional: Boolean

    /**
     * Specifies what kind of a parameter this is.
     */
    public
    /**
     * INSTANCE and EXTENSION_RECEIVER mark receivers. Only VALUE is an ordinary argument of a
     * function or constructor.
     */
    enum class ParameterKind {

        /**
         * The receiver (or instance) of the class, which declares the callable being represented.
         */
        INSTANCE,

        /**
         * The extension receiver of the function.
         */
        EXTENSION_RECEIVER,

        /**
         * An "ordinary" parameter of a function or a constructor.
         */
        VALUE
    }
}
