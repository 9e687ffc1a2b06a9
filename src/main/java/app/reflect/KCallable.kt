package app.reflect

/**
 * Represents any Kotlin callable entity: a function, a property, or a constructor. A callable entity has a collection
 * of parameters ([parameters]) and a return type ([returnType]) and can be called via a generic invocation mechanism
 * ([call]).
 *
 * @param R return type of the callable, covariant.
 */
public interface KCallable<out R> : KAnnotated {
    /**
     * The name of this callable.
     */
    public val name: String

    /**
     * The list of callable's parameters.
     */
    public val parameters: List<KParameter>

    /**
     * The return type of the callable.
     */
    public val returnType: KTypeReference

    /**
     * The list of type parameters of the callable.
     */
    public val typeParameters: List<KTypeParameter>

    /**
     * The visibility of the callable.
     */
    public val visibility: KVisibility?

    /**
     * Whether this callable is `final`.
     */
    public
    /**
     * No relation between isFinal, isOpen and isAbstract is enforced here. An implementation could
     * report any combination.
     */
    val isFinal: Boolean

    /**
     * Whether this callable is `open`.
     */
    public
    /**
     * This has no body in the interface, so every implementation must supply its own value.
     */
    val isOpen: Boolean

    /**
     * Whether this callable is `abstract`.
     */
    public val isAbstract: Boolean

    /**
     * Whether this callable is `suspend`.
     */
    public val isSuspend: Boolean

    /**
     * Invokes this callable with the specified list of arguments and returns the result.
     */
    public fun call(vararg args: Any?): R

    /**
     * Invokes this callable with the specified map from parameters to their arguments and returns the result.
     */
    public fun callBy(args: Map<KParameter, Any?>): R
}
